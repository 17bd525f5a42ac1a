/*
 * Holds the tuning values for file persistence, each with a default, and compares, hashes and
 * prints them by value the way a data class would. Two configs with the same seven values are
 * equal and have the same hash. Nothing checks the values, so zero or negative numbers are kept as
 * given.
 */
package app.io

class FilePersistenceConfig(
    val recentDelayMs: Long = 5000L,
    val maxBatchSize: Long = 4194304L,
    val maxItemSize: Long = 524288L,
    val maxItemsPerBatch: Int = 500,
    val oldFileThreshold: Long = 64800000L,
    val maxDiskSpace: Long = 536870912L,
    val cleanupFrequencyThreshold: Long = 1000L
) {
    /**
     * Compares all seven fields. Any other class, a subclass instance included, never equals a
     * config, because the type check runs first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FilePersistenceConfig) {
            return false
        }
        val other2 = other
        return this.recentDelayMs == other2.recentDelayMs && this.maxBatchSize == other2.maxBatchSize && this.maxItemSize == other2.maxItemSize && this.maxItemsPerBatch == other2.maxItemsPerBatch && this.oldFileThreshold == other2.oldFileThreshold && this.maxDiskSpace == other2.maxDiskSpace && this.cleanupFrequencyThreshold == other2.cleanupFrequencyThreshold
    }

    /**
     * Folds each field with the factor 31 in declaration order. The Int field is added directly,
     * while the Long fields go through their own hashCode. Overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = this.recentDelayMs.hashCode()
        result = result * 31 + this.maxBatchSize.hashCode()
        result = result * 31 + this.maxItemSize.hashCode()
        result = result * 31 + this.maxItemsPerBatch
        result = result * 31 + this.oldFileThreshold.hashCode()
        result = result * 31 + this.maxDiskSpace.hashCode()
        return result * 31 + this.cleanupFrequencyThreshold.hashCode()
    }

    /**
     * Lists every field by name in declaration order, so two equal configs print the same text.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("FilePersistenceConfig(recentDelayMs=")
        builder.append(this.recentDelayMs)
        builder.append(", maxBatchSize=")
        builder.append(this.maxBatchSize)
        builder.append(", maxItemSize=")
        builder.append(
            this.maxItemSize
        )
        builder.append(", maxItemsPerBatch=")
        builder.append(this.maxItemsPerBatch)
        builder.append(", oldFileThreshold=")
        builder.append(
            this.oldFileThreshold
        )
        builder.append(", maxDiskSpace=")
        builder.append(this.maxDiskSpace)
        builder.append(", cleanupFrequencyThreshold=")
        builder.append(this.cleanupFrequencyThreshold)
        builder.append(")")
        return builder.toString()
    }

    companion object
}
