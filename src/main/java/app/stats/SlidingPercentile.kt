package app.stats

import java.util.Collections

/**
 * A sliding percentile. Old values are automatically dropped when new values are added.
 */
open class SlidingPercentile(val maxWeight: Int) {

    companion object {

        private const val MAX_RECYCLED_SAMPLES = 5

        private const val SORT_MODE_NONE = -1

        private const val SORT_MODE_BY_VALUE = 0

        private const val SORT_MODE_BY_INDEX = 1

        private val indexComparator = Comparator { a: Sample, b: Sample -> a.index - b.index }

        private val valueComparator =
            Comparator { a: Sample, b: Sample -> a.value.compareTo(b.value) }

    }

    private val samples = ArrayList<Sample>()

    /**
     * Up to five removed samples are kept for reuse; any further removals are simply dropped.
     */
    private val recycledSamples = arrayOfNulls<Sample>(MAX_RECYCLED_SAMPLES)

    private var recycledCount = 0

    private var totalWeight = 0

    private var nextIndex = 0

    private var sortMode = SORT_MODE_NONE

    /**
     * Adds a new value to the sliding percentile.
     *
     * @param value The value to add.
     * @param initialWeight The weight for the added value.
     */
    fun addSample(value: Float, initialWeight: Int) {
        var weight = initialWeight

        // New samples go at the end and eviction takes from the front, so the list must be in
        // arrival order here.
        if (sortMode != SORT_MODE_BY_INDEX) {
            Collections.sort(samples, indexComparator)

            sortMode = SORT_MODE_BY_INDEX
        }

        val newSample: Sample

        if (recycledCount > 0) {
            newSample = recycledSamples[--recycledCount]!!
        } else {
            newSample = Sample()
        }

        // The index records arrival order, which restores that order after a sort by value.
        newSample.index = nextIndex++

        newSample.weight = weight

        newSample.value = value

        samples.add(newSample)

        totalWeight += weight

        // Evicts the oldest weight until the total fits maxWeight, dropping the oldest sample
        // whole or trimming it by the excess. Example: maxWeight 10, weights 4 and 5, adding 3
        // gives 12, so the 4 is trimmed to 2.
        while (true) {
            if (totalWeight <= maxWeight) {
                return
            }

            val excessWeight = totalWeight - maxWeight

            weight = samples[0].weight

            if (weight <= excessWeight) {
                totalWeight -= weight

                val removedSample = samples.removeAt(0)

                if (recycledCount < MAX_RECYCLED_SAMPLES) {
                    recycledSamples[recycledCount++] = removedSample
                }
            } else {
                weight -= excessWeight

                samples[0].weight = weight

                totalWeight -= excessWeight
            }
        }
    }

    /**
     * Computes the 0.5 percentile (the median) for the current dataset.
     *
     * @return The requested percentile, or NaN if there are no samples.
     */
    fun getPercentile(): Float {
        if (sortMode != SORT_MODE_BY_VALUE) {
            Collections.sort(samples, valueComparator)

            sortMode = SORT_MODE_BY_VALUE
        }

        // Median is the first sample in value order whose running weight reaches half the total.
        // Example: values 1, 2, 3 with weights 1, 1, 2 give half 2, reached at value 2.
        val desiredWeight = 0.5f * totalWeight

        var accumulatedWeight = 0

        for (i in samples.indices) {
            val currentSample = samples[i]

            accumulatedWeight += currentSample.weight

            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value
            }
        }

        // With no samples this yields NaN.
        return samples.lastOrNull()?.value ?: Float.NaN
    }

    /** One added value, its remaining weight and its arrival index. */
    private class Sample {
        var index = 0
        var weight = 0
        var value = 0f
    }
}
