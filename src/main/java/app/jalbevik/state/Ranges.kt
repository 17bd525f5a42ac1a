/*
 * Holds two adjacent inclusive ranges, -90..-81 and -80..-55, that share no value.
 */
package app.jalbevik.state

class Ranges {
    companion object {
        @JvmField
        val NARROW = -90..-81
        @JvmField
        val WIDE = -80..-55
    }
}
