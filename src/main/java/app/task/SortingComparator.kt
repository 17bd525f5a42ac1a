/*
 * A single Comparator whose ordering is chosen by the id passed to the constructor; compare
 * switches on id and casts both arguments to the type that case expects. Each case orders one kind
 * of value, such as byte arrays, files, sort records, layout nodes or timeline placements.
 * Arguments that don't match the id fail with ClassCastException. Case 16 reuses cases 18 and 19
 * by creating new instances, and any id outside 0 to 24 falls to the else branch for histogram
 * buckets.
 */
package app.task

import androidx.compose.ui.node.LayoutNode
import app.dispatch5.Timeline
import app.entries.ItemInfo
import app.entries.TimedEntry
import app.stats.Measure
import app.ui.click.SortRecord
import catalog.Catalog
import comparison.ComparatorChain
import comparison.ComparatorFactory
import histogram.Histogram
import io.sentry.TrackedSpan
import labels.Label
import ranking.RankedItem
import reports.ReportFiles
import tuples.Pair2
import java.io.File
import java.util.Collections
import java.util.Comparator

class SortingComparator(val id: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (id) {
            0 -> {
                val b1 = o1 as ByteArray
                val b2 = o2 as ByteArray
                // Shorter arrays sort first whatever their content, so [9] comes before [0, 0].
                // Equal-length arrays are compared byte by byte as signed values, so a byte of
                // -128 sorts before 1.
                if (b1.size != b2.size) {
                    b1.size - b2.size
                } else {
                    for (i in b1.indices) {
                        if (b1[i] != b2[i]) {
                            return b1[i] - b2[i]
                        }
                    }
                    0
                }
            }
            1 -> {
                (o1 as ItemInfo).source.order.compareTo((o2 as ItemInfo).source.order)
            }
            2 -> {
                (o1 as TimedEntry).time.compareTo((o2 as TimedEntry).time)
            }
            3 -> {
                val e1 = o1 as LayoutNode
                val e2 = o2 as LayoutNode
                // Lower zIndex sorts first, and nodes with equal zIndex fall back to placeOrder.
                val zIndex1 = e1.layoutDelegate.measurePassDelegate.zIndex
                val zIndex2 = e2.layoutDelegate.measurePassDelegate.zIndex
                if (zIndex1 == zIndex2) {
                    e1.placeOrder.compareTo(e2.placeOrder)
                } else {
                    zIndex1.compareTo(zIndex2)
                }
            }
            4 -> {
                val p1 = o1 as SortRecord
                val p2 = o2 as SortRecord
                // Higher rank first, because p2 is compared to p1, then name ascending, then label
                // ascending.
                var result = p2.rank.compareTo(p1.rank)
                if (result == 0) {
                    result = p1.name.compareTo(p2.name)
                    if (result == 0) {
                        result = p1.label.compareTo(p2.label)
                    }
                }
                result
            }
            5 -> {
                val p1 = o1 as SortRecord
                val p2 = o2 as SortRecord
                // Unlike case 4, every key here is descending: score, then name, then label.
                var result = p2.score.compareTo(p1.score)
                if (result == 0) {
                    result = p2.name.compareTo(p1.name)
                    if (result == 0) {
                        result = p2.label.compareTo(p1.label)
                    }
                }
                result
            }
            // Newest file first by lastModified.
            6 -> {
                (o2 as File).lastModified().compareTo((o1 as File).lastModified())
            }
            7 -> {
                (o1 as Catalog.CatalogEntry).name().compareTo((o2 as Catalog.CatalogEntry).name())
            }
            8 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                // File names in reverse lexicographic order.
                file2.name.compareTo(file1.name)
            }
            9 -> {
                val file1Name = (o1 as File).name
                val file2Name = (o2 as File).name
                // Only the first PREFIX_LENGTH characters are compared, so each name must be at
                // least that long or substring throws StringIndexOutOfBoundsException.
                file1Name.substring(0, ReportFiles.PREFIX_LENGTH)
                    .compareTo(file2Name.substring(0, ReportFiles.PREFIX_LENGTH))
            }
            10 -> {
                val r1 = o1 as Pair2<*, *>
                val r2 = o2 as Pair2<*, *>
                // The span is second minus first after truncation to Int, and smaller spans sort
                // first: (2, 5) with span 3 comes before (0, 10) with span 10.
                val span1 = (r1.second as Number).toInt() - (r1.first as Number).toInt()
                val span2 = (r2.second as Number).toInt() - (r2.first as Number).toInt()
                (span1 - span2)
            }
            11 -> {
                // Higher rank sorts first.
                val item1 = o1 as RankedItem
                (o2 as RankedItem).rank - item1.rank
            }
            12 -> {
                val i1 = o1 as Int
                val i2 = o2 as Int
                // -1 marks a missing value and sorts before any present one
                when {
                    // For example, -1 against 4 gives -1, 4 against -1 gives 1, and 3 against 7
                    // gives -4.
                    i1 == -1 -> if (i2 == -1) 0 else -1
                    i2 != -1 -> i1 - i2
                    else -> 1
                }
            }
            // Every pair counts as equal, so a stable sort keeps the input order.
            13 -> 0
            14 -> {
                // Only the first element of each list is compared, so both lists must be
                // non-empty.
                val seg1 = (o1 as List<Timeline.Segment>)[0]
                val seg2 = (o2 as List<Timeline.Segment>)[0]
                seg1.startIndex.compareTo(seg2.startIndex)
            }
            15 -> {
                val max1 = o1 as List<Timeline.Candidate>
                val max2 = o2 as List<Timeline.Candidate>
                // Compares the largest Candidate of each list by its natural order; an empty list
                // makes Collections.max throw NoSuchElementException.
                Collections.max(max1).compareWith(Collections.max(max2))
            }
            16 -> {
                val list1 = o1 as List<Timeline.Placement>
                val list2 = o2 as List<Timeline.Placement>
                // Case 18 picks each list's top placement using Placement.compare.
                val first1 = Collections.max(list1, SortingComparator(18))
                val first2 = Collections.max(list2, SortingComparator(18))

                // Keys in this order: the two top placements, then list size, then each list's
                // maximum under case 19.
                ComparatorChain.fromResult(Timeline.Placement.compare(first1, first2))
                    .compareInt(list1.size, list2.size)
                    .compare(
                        Collections.max(list1, SortingComparator(19)),
                        Collections.max(list2, SortingComparator(19)),
                        SortingComparator(19)
                    )
                    .result()
            }
            17 -> {
                val slot1 = (o1 as List<Timeline.Slot>)[0]
                val slot2 = (o2 as List<Timeline.Slot>)[0]
                slot1.compareWith(slot2)
            }
            18 -> {
                Timeline.Placement.compare(o1 as Timeline.Placement, o2 as Timeline.Placement)
            }
            19 -> {
                val p1 = o1 as Timeline.Placement
                val p2 = o2 as Timeline.Placement
                // Distance and the second priority key use sortOrder only when the placement is
                // both fixed and active, and the reversed order otherwise; the first priority key
                // always uses baseOrder.
                val direction = if (p1.fixed && p1.active) {
                    Timeline.sortOrder
                } else {
                    Timeline.sortOrder.reverse()
                }

                ComparatorFactory.chain
                    .compare(p1.priority, p2.priority, Timeline.baseOrder)
                    .compare(p1.distance, p2.distance, direction)
                    .compare(p1.priority, p2.priority, direction)
                    .result()
            }
            // Smaller value sorts first.
            20 -> {
                (o1 as Measure).value - (o2 as Measure).value
            }
            21 -> {
                (o1 as Measure).weight.compareTo((o2 as Measure).weight)
            }
            22 -> {
                (o1 as Label).text.compareTo((o2 as Label).text)
            }
            23 -> {
                val s1 = o1 as TrackedSpan
                val s2 = o2 as TrackedSpan
                // When start dates tie, the span id decides.
                val result = s1.startDate().compareWith(s2.startDate())
                if (result == 0) {
                    s1.spanContext().spanId.value.compareTo(s2.spanContext().spanId.value)
                } else {
                    result
                }
            }
            // Oldest file first, the reverse of case 6.
            24 -> {
                (o1 as File).lastModified().compareTo((o2 as File).lastModified())
            }
            else -> {
                (o2 as Histogram.Bucket).count.compareTo((o1 as Histogram.Bucket).count)
            }
        }
    }
}
