/*
 * Exception with an optional message that toString appends, printing null when absent.
 */
package bike.cowboy.bike.exceptions

class InvalidResponseException(override val message: String? = null) : Exception() {

    override fun toString(): String {
        return "${super.toString()} $message"
    }
}
