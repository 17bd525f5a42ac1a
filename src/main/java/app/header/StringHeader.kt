/*
 * Wraps one string so that equality, hashing and the text form all depend on that string alone,
 * compared by content.
 */
package app.header

/** Header whose value is a fixed string. */
public class StringHeader(public val value: String) {
    override fun equals(other: Any?): Boolean {
        return if (other is StringHeader) {
            value == other.value
        } else {
            false
        }
    }

    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "StringHeaderFactory{value='$value'}"
}
