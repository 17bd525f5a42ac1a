package app.image.glide

import android.text.TextUtils

/**
 * Two options with the same key are equal; defaultValue and updater are ignored.
 */
class Option<T>(key: String?, defaultValue: T?, updater: KeyUpdater<T>) {

    @JvmField
    val key: String
    @JvmField
    val defaultValue: T?
    @JvmField
    val updater: KeyUpdater<T>
    /**
     * Volatile so bytes stored by one thread are seen by others.
     */
    @Volatile
    @JvmField
    var cachedBytes: ByteArray? = null

    /*
      Creates a new option with the given key, default value and [app.image.glide.KeyUpdater]. Use
      [of] to create new options
 */
    init {
        // A null or empty key throws; a key is always non-empty.
        if (TextUtils.isEmpty(key)) {
            throw IllegalArgumentException("Must not be null or empty")
        }
        this.key = key!!
        this.defaultValue = defaultValue
        this.updater = updater
    }

    override fun toString(): String {
        return "Option{key='${key}'}"
    }

    override fun equals(other: Any?): Boolean {
        if (other is Option<*>) {
            return key == other.key
        }
        return false
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }


    companion object {
        /**
         * Note the argument order: defaultValue comes before key, unlike the constructor.
         */
        fun <T> of(defaultValue: T?, key: String): Option<T> {
            return Option(key, defaultValue, DEFAULT_UPDATER as KeyUpdater<T>)
        }

        /**
         * One updater instance shared by every option built through of; it adds nothing to the
         * digest.
         */
        private val DEFAULT_UPDATER: KeyUpdater<Any?> = KeyUpdater { _, _, _ -> }
    }


}
