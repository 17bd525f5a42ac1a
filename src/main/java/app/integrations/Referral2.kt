/*
 * Holds whether referral is enabled, plus an optional URL.
 */
package app.integrations

data class Referral2(
    val isEnabled: Boolean,
    val url: String?
) {
    /**
     * The output names the type Referral rather than Referral2.
     */
    override fun toString(): String {
        return "Referral(isEnabled=$isEnabled, url=$url)"
    }
}
