/*
 * Pairs a tag string with an Int predicate that accepts every value by default.
 */
package app.trace

@Suppress("UNCHECKED_CAST")
internal class FeatureTag(
    val tag: String,
    val predicate: (Int) -> Boolean = FilterFunction.ALWAYS_TRUE as (Int) -> Boolean
) {
    companion object
}
