package app.collections

class LruMap {
    @JvmField
    val map: LinkedHashMap<Any, Any>

    constructor(initialCapacity: Int = 16, loadFactor: Float = 0.75f) {
        // Access-ordered, so iteration runs from least to most recently used
        this.map = LinkedHashMap(initialCapacity, loadFactor, true)
    }

    /**
     * Entries are put in the original's iteration order, least to most recently used, so the copy
     * keeps the same recency order.
     */
    constructor(original: LruMap) : this() {
        for (entry in original.map.entries) put(entry.key, entry.value)
    }

    fun put(key: Any, value: Any): Any? {
        return map.put(key, value)
    }
}
