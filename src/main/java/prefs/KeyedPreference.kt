package prefs

/** An enum stored in preferences under [key]. */
interface KeyedPreference {
    val key: String
}
