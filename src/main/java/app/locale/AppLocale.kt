/*
 * Wraps a locale and bases equality, hash code and string form on its language tag, so two
 * instances built from the same tag compare equal.
 */
package app.locale

import java.util.Locale

class AppLocale(val locale: BaseItem) {

    /**
     * Parses the tag with Locale.forLanguageTag before wrapping it.
     */
    constructor(languageTag: String) : this(LockBackend(Locale.forLanguageTag(languageTag)))

    override fun equals(other: Any?): Boolean {
        if (other !is AppLocale) return false
        if (this === other) return true

        // Both sides must wrap a LockBackend, or these casts throw.
        val thisLocale = (this.locale as LockBackend).locale
        val otherLocale = (other.locale as LockBackend).locale

        return thisLocale.toLanguageTag() == otherLocale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return (locale as LockBackend).locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return (locale as LockBackend).locale.toLanguageTag()
    }

    companion object
}
