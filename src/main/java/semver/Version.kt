package semver

/**
 * A firmware version as the bike reports it, such as "4.21.1-alpha.1". Two versions are equal when
 * their text is, whatever [isOfficial] says, so a version read from the bike finds its build.
 */
class Version(val value: String, val isOfficial: Boolean = false) : Comparable<Version> {

    /**
     * Semantic-versioning order: numeric parts first, then a version with a pre-release tag sorts
     * below the same version without one, and tags compare part by part.
     */
    fun compareWith(other: Version): Int {
        val (core, tag) = split()
        val (otherCore, otherTag) = other.split()
        for (i in 0 until maxOf(core.size, otherCore.size)) {
            val result = (core.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(otherCore.getOrNull(i)?.toIntOrNull() ?: 0)
            if (result != 0) return result
        }
        if (tag == null || otherTag == null) {
            return if (tag == otherTag) 0 else if (tag == null) 1 else -1
        }
        val parts = tag.split('.')
        val otherParts = otherTag.split('.')
        for (i in 0 until minOf(parts.size, otherParts.size)) {
            val number = parts[i].toIntOrNull()
            val otherNumber = otherParts[i].toIntOrNull()
            val result = if (number != null && otherNumber != null) number.compareTo(otherNumber)
            else if (number != null) -1 else if (otherNumber != null) 1 else parts[i].compareTo(otherParts[i])
            if (result != 0) return result
        }
        return parts.size.compareTo(otherParts.size)
    }

    override fun compareTo(other: Version) = compareWith(other)

    private fun split(): Pair<List<String>, String?> {
        val text = value.substringBefore('+')
        val tag = if (text.contains('-')) text.substringAfter('-') else null
        return text.substringBefore('-').split('.') to tag
    }

    override fun equals(other: Any?) = other is Version && other.value == value

    override fun hashCode() = value.hashCode()

    override fun toString() = value
}
