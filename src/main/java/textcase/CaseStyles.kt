package textcase

/**
 * How text is cut into words: at each delimiter, and where [splitOnCaseChange] is set, where the
 * case changes ("HTMLParser" gives "HTML" and "Parser"). [digitsAsUppercase] counts digits as
 * capitals for that.
 */
class SplitConfig(
    val delimiters: Set<Char>,
    val splitOnCaseChange: Boolean,
    val digitsAsUppercase: Boolean
)

class WordSplitter(val config: SplitConfig)

object CaseStyles {
    /** Splits at spaces, hyphens, underscores and dots, and at case changes. */
    val defaultSplitter = WordSplitter(SplitConfig(setOf(' ', '-', '_', '.'), true, false))
}
