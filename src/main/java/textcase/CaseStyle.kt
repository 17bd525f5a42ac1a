package textcase

/**
 * How words are joined: [separator] between them (none when null), and which words start with a
 * capital, or whether all letters are capitals.
 */
class JoinConfig(
    val separator: String?,
    val uppercaseAll: Boolean,
    val capitalizeFirstWord: Boolean,
    val capitalizeWords: Boolean
)

class WordJoiner(val config: JoinConfig)

enum class CaseStyle(val joiner: WordJoiner) {
    /** "camelCase": no separator, every word but the first capitalized. */
    CAMEL(WordJoiner(JoinConfig(null, false, false, true)))
}
