/*
 * Thrown when an enum with no entries is used as a preference.
 */
package bike.cowboy.common.prefs

class EmptyEnumPreferenceException(enumName: String) : Exception("Enum $enumName has no entries and thus cannot be used as a preference.")
