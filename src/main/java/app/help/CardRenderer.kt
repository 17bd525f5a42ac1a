/*
 * Value holder for one help card: a string id, title and icon resource ints, and a badge count
 * that defaults to 0. Equality and hashing cover all four fields.
 */
package app.help

class CardRenderer(
    val identifier: String,
    val title: Int,
    val icon: Int,
    val countIndicator: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardRenderer) return false
        val a1 = other
        val a2 = a1.identifier
        if (identifier != a2) return false
        if (title != a1.title) return false
        if (icon != a1.icon) return false
        if (countIndicator != a1.countIndicator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + title
        result = 31 * result + icon
        // For identifier hash h, title t, icon i and count c, the result is ((h*31+t)*31+i)*31+c,
        // with Int overflow wrapping. CardItem uses this value as its stable id.
        result = 31 * result + countIndicator.hashCode()

        return result
    }

    override fun toString(): String {
        val joined = "CardRenderer(identifier=$identifier, title=$title, icon=$icon, countIndicator=$countIndicator)"

        return joined
    }
}
