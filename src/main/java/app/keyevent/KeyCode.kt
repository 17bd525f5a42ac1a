package app.keyevent

import androidx.compose.ui.input.key.Key

/**
 * Two KeyCode instances are equal when their keyCode values match, and hashCode follows keyCode,
 * so instances can serve as map or set keys.
 */
class KeyCode(val keyCode: Long) {
    /**
     * The init blocks and val initializers run once, top to bottom, when the companion is first
     * used. Moving a val into or out of an init block changes the order in which the Key and
     * l_2.v calls run.
     */
    companion object {
        // Codes for the other keys are computed here but not kept.
        init {
            Key(0).keyCode
            Key(1).keyCode
            Key(2).keyCode
            Key(3).keyCode
        }

        /**
         * Each kept code comes from the same Key call that the init blocks make, but its result
         * is stored here instead of dropped.
         */
        val back: Long = Key(4).keyCode

        init {
            l_2.v(259, 260, 261, 262, 263)
            l_2.v(280, 281, 282, 283, 5)
            Key(6).keyCode
        }

        val dpadUp: Long = Key(19).keyCode
        val dpadDown: Long = Key(20).keyCode
        val dpadLeft: Long = Key(21).keyCode
        val dpadRight: Long = Key(22).keyCode
        val dpadCenter: Long = Key(23).keyCode

        init {
            l_2.v(268, 269, 270, 271, 24)
            l_2.v(25, 26, 27, 28, 7)
            l_2.v(8, 9, 10, 11, 12)
            l_2.v(13, 14, 15, 16, 81)
            l_2.v(69, 17, 70, 18, 29)
            l_2.v(30, 31, 32, 33, 34)
            l_2.v(35, 36, 37, 38, 39)
            l_2.v(40, 41, 42, 43, 44)
            l_2.v(45, 46, 47, 48, 49)
            l_2.v(50, 51, 52, 53, 54)
            l_2.v(55, 56, 57, 58, 59)
            Key(60).keyCode
        }

        val tab: Long = Key(61).keyCode

        init {
            Key(62).keyCode
            Key(63).keyCode
            Key(64).keyCode
            Key(65).keyCode
        }

        val enter: Long = Key(66).keyCode

        init {
            Key(67).keyCode
            Key(112).keyCode
        }

        val escape: Long = Key(111).keyCode

        init {
            l_2.v(113, 114, 115, 116, 117)
            l_2.v(118, 119, 120, 121, 122)
            l_2.v(123, 124, 277, 278, 279)
            l_2.v(68, 71, 72, 76, 73)
            l_2.v(74, 75, 77, 78, 79)
            Key(80).keyCode
            Key(82).keyCode
            Key(83).keyCode
            Key(84).keyCode
        }

        val pageUp: Long = Key(92).keyCode
        val pageDown: Long = Key(93).keyCode

        init {
            l_2.v(94, 95, 96, 97, 98)
            l_2.v(99, 100, 101, 102, 103)
            l_2.v(104, 105, 106, 107, 108)
            l_2.v(109, 110, 188, 189, 190)
            l_2.v(191, 192, 193, 194, 195)
            l_2.v(196, 197, 198, 199, 200)
            l_2.v(201, 202, 203, 125, 131)
            l_2.v(132, 133, 134, 135, 136)
            l_2.v(137, 138, 139, 140, 141)
            l_2.v(142, 143, 144, 145, 146)
            l_2.v(147, 148, 149, 150, 151)
            l_2.v(152, 153, 154, 155, 156)
            Key(157).keyCode
            Key(158).keyCode
            Key(159).keyCode
        }

        val numpadEnter: Long = Key(160).keyCode

        init {
            l_2.v(161, 162, 163, 126, 127)
            l_2.v(85, 86, 130, 87, 88)
            l_2.v(89, 90, 128, 222, 129)
            l_2.v(226, 272, 273, 274, 275)
            l_2.v(91, 164, 165, 166, 167)
            l_2.v(168, 169, 170, 171, 172)
            l_2.v(173, 174, 175, 176, 177)
            l_2.v(178, 179, 180, 181, 182)
            l_2.v(183, 184, 185, 186, 187)
            l_2.v(204, 205, 206, 207, 208)
            l_2.v(209, 210, 211, 212, 213)
            l_2.v(214, 215, 216, 217, 218)
            l_2.v(219, 220, 221, 223, 224)
            l_2.v(276, 225, 229, 230, 231)
            l_2.v(232, 233, 234, 235, 236)
            l_2.v(237, 238, 239, 240, 241)
            l_2.v(242, 243, 244, 245, 246)
            l_2.v(247, 248, 249, 250, 251)
            l_2.v(252, 253, 254, 255, 256)
            l_2.v(257, 258, 264, 265, 266)
            l_2.v(267, 284, 285, 286, 287)
            Key(288).keyCode
        }

        /**
         * Compares raw Long codes without wrapping them in KeyCode. The result matches equals on
         * two KeyCode instances built from the same values.
         */
        fun isSameKey(first: Long, second: Long) = first == second
    }

    override fun equals(other: Any?) =
        other is KeyCode && keyCode == other.keyCode

    override fun hashCode() = keyCode.hashCode()

    override fun toString() = "Key code: $keyCode"
}

/**
 * Computes the codes of several keys at once, as the init blocks do one key at a time; the codes
 * are not kept.
 */
private object l_2 {
    fun v(vararg codes: Long) {
        for (code in codes) Key(code).keyCode
    }
}
