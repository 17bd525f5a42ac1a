/*
 * Bundles several unrelated callbacks for media extraction, analytics and tabs into one class
 * whose type field picks the behavior of each method. createExtractors returns a one-element
 * extractor array, and apply builds a Session or a ComponentTracker. invoke forwards playback
 * errors or events to its argument, and shouldLog is false whatever the type.
 */
package app.ui.tabs

import analytics.ComponentTracker
import analytics.PlaybackTracker
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import bike.cowboy.protobuf.Session
import callbacks.EventCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.e_2
import extractor.Extractor
import extractor.ExtractorFactory
import formats.FormatExtractor
import io.reactivex.rxjava3.functions.Function
import listeners.ListenerEvent
import media.LoggingOption
import media.MediaComponent
import parsing.ParserFactory
import playback.PlaybackErrorSink
import player.PlayerCore
import widgets.WidgetListFragment

class SwitchAction(val type: Int) : ExtractorFactory, ListenerEvent, Function<Any?, Any?>, EventCallback, LoggingOption,
    e_2 {
    /**
     * Types 0 to 4 choose a specific extractor; any other type, negative values included, gets a
     * FormatExtractor.
     */
    override fun createExtractors(): Array<Extractor> {
        when (type) {
            0 -> return arrayOf(ChatType())
            1 -> return arrayOf(IdentifierCounter())
            2 -> return arrayOf(Task())
            3 -> return arrayOf(BlockExtractor())
            4 -> return arrayOf(ModeExtractor(1, ParserFactory.DEFAULT))
            else -> return arrayOf(FormatExtractor())
        }
    }

    override val shouldLog: Boolean
        get() {
            when (type) {
                else -> return false
            }
        }

    /**
     * Type 7 ignores the argument; every other type requires a MediaComponent and throws
     * ClassCastException otherwise.
     */
    override fun apply(t: Any?): Any? = when (type) {
        7 -> Session()
        else -> ComponentTracker(t as MediaComponent)
    }

    /**
     * Only types 18 and 19 act on the argument; the others only cast it to PlaybackTracker, so an
     * argument of the wrong type still throws.
     */
    override fun invoke(p0: Any?) = when (type) {
        18 -> {
            val playerFlag = PlayerCore.FLAG
            // type "unexpected" with a release timeout (1) and error code 1003
            (p0 as PlaybackErrorSink).onPlayerError(
                ExoPlaybackException.createForUnexpected(
                    ExoTimeoutException(1),
                    1003
                )
            )
        }

        19 -> (p0 as PlaybackErrorSink).onPlaybackEvent()
        21 -> {
            val tracker = p0 as PlaybackTracker
        }
        22 -> {
            val tracker = p0 as PlaybackTracker
        }
        23 -> {
            val tracker = p0 as PlaybackTracker
        }
        24 -> {
            val tracker = p0 as PlaybackTracker
        }
        25 -> {
            val tracker = p0 as PlaybackTracker
        }
        26 -> {
            val tracker = p0 as PlaybackTracker
        }
        27 -> {
            val tracker = p0 as PlaybackTracker
        }
        28 -> {
            val tracker = p0 as PlaybackTracker
        }
        else -> {
            val tracker = p0 as PlaybackTracker
        }
    }

    override fun d(tab: TabLayout.Tab?) {
        val properties = WidgetListFragment.PROPERTIES
    }
}
