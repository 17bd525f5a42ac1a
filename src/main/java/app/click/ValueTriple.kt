/*
 * Holds three nullable values and compares them value by value. A null value hashes as 0, so equal
 * triples always give equal hash codes.
 */
package app.click

class ValueTriple(val first: Any?, val second: Any?, val third: Any?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ValueTriple) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        if (third != other.third) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is (h1*31 + h2)*31 + h3, so (1, 2, 3) hashes to 1026.
        var result = (first?.hashCode() ?: 0) * 31
        result = (result + (second?.hashCode() ?: 0)) * 31
        return result + (third?.hashCode() ?: 0)
    }

    override fun toString(): String = "Triple(first=$first, second=$second, third=$third)"
}
