/*
 * Read-only collection of AppLocale backed by a list. Size, iteration, membership and equality all
 * delegate to that list.
 */
package app.locale

class LocaleList2(val locales: List<AppLocale>) : Collection<AppLocale> {

    /**
     * Size is read once here, at construction.
     */
    override val size: Int = locales.size

    constructor(vararg localeArray: AppLocale) : this(localeArray.toList())

    /**
     * Splits on commas and trims each part, so "en-US, fr" gives two locales.
     */
    constructor(s: String) : this(s.split(",").map { AppLocale(it.trim()) })


    override fun toString(): String = "LocaleList(localeList=${locales})"
    override fun isEmpty(): Boolean = locales.isEmpty()
    override fun iterator(): Iterator<AppLocale> = locales.iterator()
    override fun containsAll(elements: Collection<AppLocale>): Boolean = locales.containsAll(elements)
    override fun contains(element: AppLocale): Boolean = locales.contains(element)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocaleList2) return false
        // List equality is order-sensitive, so the same locales in another order are not equal.
        if (locales != other.locales) return false
        return true
    }

    override fun hashCode(): Int = locales.hashCode()

    companion object
}
