package app.jalbevik.state

internal class Ranges {
    companion object {
        @JvmField
        val NARROW = -90..-81
        @JvmField
        val WIDE = -80..-55
    }
}
