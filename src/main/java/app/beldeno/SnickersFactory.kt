/*
 * Builds styled BannerData banners in five styles: info, error, neutral, success and warning.
 * Every create function ends in buildSnickers, which creates a SnickersBuilder, lets an optional
 * callback configure it, and returns its backing BannerData. The style function then applies text
 * and theme colors on top. Colors are assigned after the callback runs, so colors set there are
 * always overwritten. Text set there survives only when the text argument is null.
 */
package app.beldeno

import bike.cowboy.app.R
import android.content.Context
import app.core2.AppHolder
import androidx.core.content.ContextCompat
import io.sentry.util.ContextHelpers
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object SnickersFactory {

    /**
     * The background is the Bluetooth fill. When inverted, text and subtitle use the inverse
     * primary text color. For example, inverted false makes background, text and subtitle all the
     * same Bluetooth fill.
     */
    @JvmStatic
    @JvmOverloads
    fun createInfo(
        context: Context,
        text: String?,
        tag: String,
        duration: Long,
        inverted: Boolean,
        onClick: ((SnickersBuilder) -> Unit)? = null,
    ): BannerData {
        val snickers = buildSnickers(onClick, tag, duration)
        return snickers.apply {
            // A null text keeps whatever the callback wrote, or else the BannerData default.
            if (text != null) this.text = text
            backgroundColor = ContextHelpers.themeColor(R.attr.cby_colorFillBluetooth, context)
            subtitleColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorTextPrimaryInverse else R.attr.cby_colorFillBluetooth,
                context
            )
            textColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorTextPrimaryInverse else R.attr.cby_colorFillBluetooth,
                context
            )
        }
    }

    /**
     * Passes duration -1L, unlike the 3000L default of the other resource variants, and never
     * inverts. The builder callback is kept.
     */
    @JvmStatic
    @JvmOverloads
    fun createInfoWithResource(
        context: Context,
        resId: Int,
        tag: String,
        onClick: ((SnickersBuilder) -> Unit)? = null,
    ): BannerData {
        // getString throws Resources.NotFoundException for an id that does not exist.
        val text = context.getString(resId)
        return createInfo(context, text, tag, -1L, false, onClick)
    }

    /**
     * Only this style takes inverted text and subtitle from a color resource through ContextCompat
     * instead of a theme attribute. When not inverted, both labels match the error fill of the
     * background.
     */
    @JvmStatic
    @JvmOverloads
    fun createError(
        context: Context,
        text: String?,
        tag: String,
        duration: Long,
        inverted: Boolean,
        onClick: ((SnickersBuilder) -> Unit)? = null,
    ): BannerData {
        val snickers = buildSnickers(onClick, tag, duration)
        return snickers.apply {
            if (text != null) this.text = text
            backgroundColor = ContextHelpers.themeColor(R.attr.cby_colorFillError, context)
            textColor = if (inverted) {
                ContextCompat.getColor(context, R.color.cby_selector_primary_text_dark)
            } else {
                ContextHelpers.themeColor(R.attr.cby_colorFillError, context)
            }
            subtitleColor = if (inverted) {
                ContextCompat.getColor(context, R.color.cby_selector_primary_text_dark)
            } else {
                ContextHelpers.themeColor(R.attr.cby_colorFillError, context)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun createErrorWithResource(
        context: Context,
        resId: Int,
        tag: String,
        duration: Long = 3000L,
    ): BannerData = createError(context, context.getString(resId), tag, duration, false, null)

    /**
     * Same as createErrorWithResource but takes text directly. A null text leaves the banner text
     * as BannerData sets it.
     */
    @JvmStatic
    @JvmOverloads
    fun createErrorWithText(
        context: Context,
        text: String?,
        tag: String,
        duration: Long = 3000L,
    ): BannerData = createError(context, text, tag, duration, false, null)

    /**
     * Inverted swaps the surface background for the primary text color and uses inverse primary
     * text for both labels. When not inverted, text uses the subtle border color while subtitle
     * uses primary text, so the two labels differ.
     */
    @JvmStatic
    @JvmOverloads
    fun createNeutral(
        context: Context,
        text: String?,
        tag: String,
        duration: Long,
        inverted: Boolean,
        onClick: ((SnickersBuilder) -> Unit)? = null,
    ): BannerData {
        val snickers = buildSnickers(onClick, tag, duration)
        return snickers.apply {
            if (text != null) this.text = text
            backgroundColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorTextPrimary else R.attr.cby_colorBgSurface,
                context
            )
            textColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorTextPrimaryInverse else R.attr.cby_colorBorderSubtle,
                context
            )
            subtitleColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorTextPrimaryInverse else R.attr.cby_colorTextPrimary,
                context
            )
        }
    }

    /**
     * Keeps the caller's builder callback, unlike the error and success resource variants, and
     * always passes inverted false.
     */
    @JvmStatic
    @JvmOverloads
    fun createNeutralWithResource(
        context: Context,
        resId: Int,
        tag: String,
        duration: Long = 3000L,
        onClick: ((SnickersBuilder) -> Unit)? = null,
    ): BannerData = createNeutral(context, context.getString(resId), tag, duration, false, onClick)

    @JvmStatic
    @JvmOverloads
    fun createNeutralWithText(
        context: Context,
        text: String?,
        tag: String,
        duration: Long,
        onClick: ((SnickersBuilder) -> Unit)? = null,
    ): BannerData = createNeutral(context, text, tag, duration, false, onClick)

    /**
     * Follows the same scheme as createInfo with the success fill. Inverted false gives
     * background, text and subtitle all the success fill, while inverted true switches the labels
     * to inverse primary text.
     */
    @JvmStatic
    @JvmOverloads
    fun createSuccess(
        context: Context,
        text: String?,
        tag: String,
        duration: Long,
        inverted: Boolean,
        onClick: ((SnickersBuilder) -> Unit)? = null,
    ): BannerData {
        val snickers = buildSnickers(onClick, tag, duration)
        return snickers.apply {
            if (text != null) this.text = text
            backgroundColor = ContextHelpers.themeColor(R.attr.cby_colorFillSuccess, context)
            textColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorTextPrimaryInverse else R.attr.cby_colorFillSuccess,
                context
            )
            subtitleColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorTextPrimaryInverse else R.attr.cby_colorFillSuccess,
                context
            )
        }
    }

    /**
     * Uses a 3000L default duration, no inversion and no builder callback.
     */
    @JvmStatic
    @JvmOverloads
    fun createSuccessWithResource(
        context: Context,
        resId: Int,
        tag: String,
        duration: Long = 3000L,
    ): BannerData = createSuccess(context, context.getString(resId), tag, duration, false, null)

    /**
     * When inverted, the labels take the surface background color rather than an inverse text
     * color. Otherwise they match the warning fill.
     */
    @JvmStatic
    @JvmOverloads
    fun createWarning(
        context: Context,
        text: String?,
        tag: String,
        duration: Long,
        inverted: Boolean,
        onClick: ((SnickersBuilder) -> Unit)? = null,
    ): BannerData {
        val snickers = buildSnickers(onClick, tag, duration)
        return snickers.apply {
            if (text != null) this.text = text
            backgroundColor = ContextHelpers.themeColor(R.attr.cby_colorFillWarning, context)
            textColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorBgSurface else R.attr.cby_colorFillWarning,
                context
            )
            subtitleColor = ContextHelpers.themeColor(
                if (inverted) R.attr.cby_colorBgSurface else R.attr.cby_colorFillWarning,
                context
            )
        }
    }

    /**
     * onClick here configures the builder and runs once, synchronously. The tap handler is set
     * through SnickersBuilder.onClick instead.
     */
    fun buildSnickers(
        onClick: ((SnickersBuilder) -> Unit)?,
        tag: String,
        duration: Long,
    ): BannerData {
        // BannerData is created here from tag and duration, so the callback can only adjust fields
        // through the builder's setters.
        val builder = SnickersBuilder(tag, duration)
        onClick?.invoke(builder)
        return builder.snickers
    }

    /**
     * This is a write-only view over a single BannerData. Every setter forwards to snickers and
     * every getter throws UnsupportedOperationException, so reads and compound assignments like
     * text += x fail.
     */
    class SnickersBuilder(tag: String, duration: Long) {
        /**
         * This is the single banner that every setter writes into and that buildSnickers returns
         * once the callback has run.
         */
        val snickers: BannerData = BannerData(tag, duration)

        /**
         * Each delegate is an anonymous object that captures this builder's snickers, so the
         * write-through is per builder instance.
         */
        var text: CharSequence by object : ReadWriteProperty<Any?, CharSequence> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence =
                throw UnsupportedOperationException("Non readable property.")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence) {
                snickers.text = value
            }
        }

        var subtitle: CharSequence by object : ReadWriteProperty<Any?, CharSequence> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence =
                throw UnsupportedOperationException("Non readable property.")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence) {
                snickers.subtitle = value
            }
        }

        var textColor: Int by object : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
                throw UnsupportedOperationException("Non readable property.")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
                snickers.textColor = value
            }
        }

        var backgroundColor: Int by object : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
                throw UnsupportedOperationException("Non readable property.")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
                snickers.backgroundColor = value
            }
        }

        var isDismissable: Boolean by object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
                throw UnsupportedOperationException("Non readable property.")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
                snickers.isDismissable = value
            }
        }

        var priority: Int by object : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
                throw UnsupportedOperationException("Non readable property.")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
                snickers.priority = value
            }
        }

        /**
         * Only stores the handler on the banner. Nothing here invokes it.
         */
        var onClick: () -> Unit by object : ReadWriteProperty<Any?, () -> Unit> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): () -> Unit =
                throw UnsupportedOperationException("Non readable property.")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: () -> Unit) {
                snickers.onClick = value
            }
        }

        var actionTextResId: Int by object : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
                throw UnsupportedOperationException("Non readable property.")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
                // The resource is resolved at assignment time through AppHolder.context, so the
                // banner keeps a String from the application context rather than from the caller's
                // context. An unknown id throws here.
                snickers.actionText = AppHolder.context.getString(value)
            }
        }
    }
}
