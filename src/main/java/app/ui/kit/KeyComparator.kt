/*
 * Compares values by a rule chosen by comparisonKind: kind 0 delegates to a PriorityComparator,
 * kind 2 orders by a SortKeyProvider key, kind 3 compares selector results in turn, and kind 1 and
 * every other kind call a two-argument function and take its numeric result.
 */
package app.ui.kit

import java.util.Comparator
import sorting.SortKeyProvider

/**
 * A [Comparator] whose ordering is chosen by [comparisonKind] and backed by [target].
 */
@Suppress("UNCHECKED_CAST")
class KeyComparator : Comparator<Any?> {
   val comparisonKind: Int
   val target: Any

   constructor(target: Any, comparisonKind: Int) {
      this.comparisonKind = comparisonKind
      this.target = target
   }

   override fun compare(setting1: Any?, setting2: Any?): Int {
      return when (comparisonKind) {
         // Both arguments are cast to NotificationRequest2, so other element types throw
         // ClassCastException.
         0 -> (target as PriorityComparator).invoke(
            setting1 as NotificationRequest2, setting2 as NotificationRequest2
         )
         1 -> ((target as (Any?, Any?) -> Any?).invoke(setting1, setting2) as Number).toInt()
         2 -> {
            val provider = target as SortKeyProvider
            // Larger keys sort first: keys 5 and 2 give 2 - 5 = -3, so the element with key 5
            // comes first.
            provider.sortKey(setting2) - provider.sortKey(setting1)
         }
         3 -> {
            // Compares by each selector in turn until one tells the values apart
            val selectors = target as Array<(Any?) -> Comparable<*>?>
            var result = 0
            for (selector in selectors) {
               val diff = compareValues(selector(setting1), selector(setting2))
               if (diff != 0) {
                  result = diff
                  break
               }
            }
            // Stays 0 when every selector returns equal values or the array is empty.
            result
         }
         else -> ((target as (Any?, Any?) -> Any?).invoke(setting1, setting2) as Number).toInt()
      }
   }
}
