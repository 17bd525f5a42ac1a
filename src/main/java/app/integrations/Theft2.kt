/*
 * Wraps a single non-null theft URL.
 */
package app.integrations

data class Theft2(
    val theftUrl: String
) {
    /**
     * The output prints the type as Theft and includes the URL.
     */
    override fun toString(): String {
        return "Theft(theftUrl=$theftUrl)"
    }
}
