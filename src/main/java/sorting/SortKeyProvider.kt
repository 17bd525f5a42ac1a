package sorting

/** Gives the number a value is sorted by. */
fun interface SortKeyProvider {
    fun sortKey(value: Any?): Int
}
