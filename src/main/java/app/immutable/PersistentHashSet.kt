/*
 * Immutable set whose size and membership delegate to the backing map's keys; iteration runs
 * through PersistentHashSetIterator starting at firstKey.
 */
package app.immutable

class PersistentHashSet internal constructor(
  val firstKey: Any,
  val lastKey: Any,
  val map: PersistentHashMap<Any, Any?>
) : AbstractSet<Any>(), PersistentSet<Any> {

  override val size: Int
    get() = map.size

  override operator fun contains(element: Any): Boolean {
    return map.containsKey(element)
  }

  override fun iterator(): Iterator<Any> {
    return PersistentHashSetIterator(firstKey, map)
  }

  companion object {
    /**
     * The empty set marks both ends with NullMarker.
     */
    val EMPTY = PersistentHashSet(NullMarker, NullMarker, PersistentHashMap.emptyOf())
  }
}
