package deeplinking

import android.content.Intent

/**
 * A deep link's screen, with the link it falls back to: the screen opened beneath it, or alone
 * when this link gives no intent.
 */
abstract class DeepLink {
    abstract val fallback: DeepLink?

    abstract fun toIntent(): Intent?

    /**
     * The intents to start, the fallback's first so that they sit beneath this one. toIntent runs
     * before fallback is read, since a route may change its fallback there.
     */
    fun build(): List<Intent> {
        val intent = toIntent()
        return fallback?.build().orEmpty() + listOfNotNull(intent)
    }
}
