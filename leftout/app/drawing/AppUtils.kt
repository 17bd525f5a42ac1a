/*
 * Stateless helpers used across the drawing and app code: number clamping, stacking and tinting
 * drawables, checking and creating notification channels, setting up a single-choice dialog list,
 * sending log messages to targets, and converting between API, model and framework types. The
 * object has no fields, so calls share no state. The two channel checks and the channel creator
 * all get the manager from the same context helper, so a channel is only created when the lookup
 * does not already find its id.
 */
package app.drawing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import androidx.compose.ui.node.e_2
import androidx.compose.ui.node.q_2
import async.Task
import app.banner2.Banner2
import app.banner2.BannerAction2
import app.banner2.BannerActionType
import app.banner2.BannerSound
import bike.cowboy.api.reponses.Banner
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position
import blending.BlendModeType
import callables.TaskCallable
import callbacks.TaskListener
import choice.SingleChoiceAdapter
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import dialog.BaseDialogFragment
import functions.DiskCacheState
import helpers.ViewDelegates
import io.reactivex.rxjava3.core.Single
import logging.InternalLogger
import logging.Target
import paint.Shape
import tinting.DrawableTinting
import trace.TraceLogger
import ui.Modifier

object AppUtils {
    /**
     * Checks min before max, so when min is above max a value below min gives min and a value
     * above max gives max, e.g. clampFloat(5f, 10f, 0f) gives 10f. NaN fails both comparisons and
     * comes back unchanged.
     */
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    /**
     * Works in the same order as clampFloat: clampInt(15, 0, 10) gives 10, clampInt(-3, 0, 10)
     * gives 0, and a value equal to a bound comes back unchanged.
     */
    fun clampInt(value: Int, min: Int, max: Int): Int {
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    // Graphics layer clipped to the given shape.
    fun applyShape(mod: Modifier, shape: Shape): Modifier =
        androidx.compose.ui.graphics.a_2.b(mod, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927)

    // Graphics layer with clipping on and no shape.
    fun removeShape(mod: Modifier): Modifier =
        androidx.compose.ui.graphics.a_2.b(mod, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)

    /**
     * Stacks topDrawable over bottomDrawable in a LayerDrawable, and a null on either side returns
     * the other one unchanged. A width or height of -1 takes the top's intrinsic value, or the
     * bottom's if the top also reports -1.
     */
    fun combineDrawables(
        bottomDrawable: Drawable?,
        topDrawable: Drawable?,
        width: Int,
        height: Int,
    ): Drawable? {
        var width = width
        var height = height
        if (bottomDrawable == null) return topDrawable
        if (topDrawable == null) return bottomDrawable

        if (width == -1) {
            width = topDrawable.intrinsicWidth
            if (width == -1) width = bottomDrawable.intrinsicWidth
        }
        if (height == -1) {
            height = topDrawable.intrinsicHeight
            if (height == -1) height = bottomDrawable.intrinsicHeight
        }
        // A requested size larger than the bottom layer in either dimension is shrunk to fit
        // inside it at the same aspect ratio. With a 100x50 bottom (ratio 2.0), a request of
        // 400x100 (ratio 4.0) takes the first branch and gives 100x25, while 200x200 (ratio 1.0)
        // takes the second and gives 50x50.
        if (width > bottomDrawable.intrinsicWidth || height > bottomDrawable.intrinsicHeight) {
            val aspectRatio = width.toFloat() / height
            val videoAspectRatio: Float =
                bottomDrawable.intrinsicWidth.toFloat() / bottomDrawable.intrinsicHeight
            if (aspectRatio >= videoAspectRatio) {
                width = bottomDrawable.intrinsicWidth
                height = (width / aspectRatio).toInt()
            } else {
                height = bottomDrawable.intrinsicHeight
                width = (aspectRatio * height).toInt()
            }
        }
        // Only the top layer, at index 1, gets an explicit size and centre gravity; the bottom
        // layer has neither set.
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(bottomDrawable, topDrawable))
        layerDrawable.setLayerSize(1, width, height)
        layerDrawable.setLayerGravity(1, Gravity.CENTER)
        return layerDrawable
    }

    /**
     * Creates the channel only when no channel with channelId exists, and returns true only in
     * that case. For an existing channel it returns false and ignores name, description and block.
     */
    fun createNotificationChannel2(
        ctx: Context,
        channelId: String,
        name: String,
        description: String,
        block: (NotificationChannel.() -> Unit)? = null,
    ): Boolean {
        var createdNotificationChannel = false
        if (!notificationChannelExists(ctx, channelId)) {
            val channel =
                NotificationChannel(
                    channelId,
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            // block runs before the description is assigned, so any description set inside block
            // is replaced by the description argument.
            block?.let {
                channel.let { block.invoke(it) }
            }
            channel.description = description

            io.sentry.util.c_2.q(ctx).createNotificationChannel(channel)
            createdNotificationChannel = true
        }
        return createdNotificationChannel
    }

    /**
     * Returns null for a null drawable and the same instance when tint is null. Only when a tint
     * is given is the drawable mutated and tinted, and blendMode is applied only together with a
     * tint.
     */
    fun tintDrawable(
        drawable: Drawable?,
        tint: ColorStateList?,
        blendMode: PorterDuff.Mode?,
    ): Drawable? {
        var d = drawable
        return if (d == null) {
            null
        } else {
            if (tint != null) {
                // mutate() gives this drawable its own state, so the tint and tint mode set next do
                // not reach other drawables sharing the same constant state.
                d = d.mutate()
                d.setTintList(tint)
                if (blendMode != null) {
                    DrawableTinting.setTintMode(d, blendMode)
                }
            }
            d
        }
    }

    fun withCheckedState(states: IntArray): IntArray {
        // Reuse the array if it is already checked, else fill the first empty slot.
        var index = 0
        val size = states.size
        while (index < size) {
            val state = states[index]
            if (state == android.R.attr.state_checked) {
                return states
            }
            // Scanning stops at the first 0, so entries after it are not inspected. The clone
            // leaves the caller's array unchanged, e.g. [a, 0, 0] becomes a new [a, checked, 0].
            if (state == 0) {
                val stateSet = states.clone()
                stateSet[index] = android.R.attr.state_checked
                return stateSet
            }
            ++index
        }
        // With no checked entry and no 0 slot, the array grows by one, e.g. [a, b] becomes [a, b,
        // checked].
        val stateSet = states.copyOf(states.size + 1)
        stateSet[states.size] = android.R.attr.state_checked
        return stateSet
    }

    /**
     * Returns a single-colour list for a ColorDrawable, the drawable's own list for a
     * ColorStateListDrawable on Android Q or later, and null for anything else, including null.
     */
    fun extractColorStateList(drawable: Drawable?): ColorStateList? {
        if (drawable is ColorDrawable) {
            return ColorStateList.valueOf(drawable.color)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            drawable is ColorStateListDrawable
        ) {
            return drawable.colorStateList
        }
        return null
    }

    /**
     * The loop stops at the first node whose s() result or its A0 is null. The result is J0() on
     * that node's U0.c, and the !! throws NullPointerException if J0() yields null.
     */
    fun findRootCoordinator(coordinator: q_2): q_2 {
        var node: e_2 = coordinator.G0.G0
        // Step upwards as long as the parent leads to a further node.
        while (node.s()?.A0 != null) {
            node.s()?.A0!!
            node = node.s()!!.A0!!
        }
        return node.U0.c.J0()!!
    }

    fun notificationChannelExists(context: Context, channelId: String): Boolean {
        val notificationManager: NotificationManager =
            io.sentry.util.c_2.q(context)
        return notificationManager.getNotificationChannel(channelId) != null
    }

    /**
     * Returns true only for a channel that exists and whose importance is not IMPORTANCE_NONE; a
     * missing channel counts as disabled.
     */
    fun isNotificationChannelEnabled(context: Context, channelId: String): Boolean {
        val notificationManager: NotificationManager =
            io.sentry.util.c_2.q(context)
        val channel = notificationManager.getNotificationChannel(channelId)
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Items come from items when it is given, otherwise from the string array resource res, and
     * passing neither throws IllegalArgumentException. emptyItems holds that resolved list.
     * initialSelection must lie between -1 and the item count minus one, where -1 means nothing is
     * preselected.
     */
    fun showSingleChoiceList(
        dialog: BaseDialogFragment,
        res: Int? = null,
        items: List<String>? = null,
        initialSelection: Int,
        callback: DiskCacheState,
    ) {
        if (res != null || items != null) {
            val context = dialog.context
            val emptyItems = if (items != null) items else if (res != null) {
                context.resources.getStringArray(res).toList()
            } else {
                listOf()
            }

            // With three items, -1, 0, 1 and 2 pass while -2 and 3 throw; an empty list accepts
            // only -1.
            if (initialSelection < -1 || initialSelection >= emptyItems.size) {
                throw IllegalArgumentException(
                    buildString {
                        append("Initial selection ")
                        append(initialSelection)
                        append(" must be between -1 and the size of your items array ")
                        append(emptyItems.size)
                    }
                )
            }

            // An adapter already set on the dialog is reused: its items are replaced and it is
            // notified. On this path neither initialSelection nor the positive button state is
            // applied.
            val adapter = UiHelpers.getListAdapter(dialog)
            if (adapter != null) {
                Log.w(
                    "MaterialDialogs",
                    "Prefer calling updateListItemsSingleChoice(...) over " +
                        "listItemsSingleChoice(...) again.",
                )

                require(!(res == null && items === null)) { "updateListItemsSingleChoice: You must specify a resource ID or literal value" }

                val updatedItems =
                    when {
                        items != null -> items
                        res != null ->
                            context.resources.getStringArray(res).toList()

                        else -> listOf()
                    }

                // Throws IllegalStateException when the existing adapter is some other type; by
                // then the warning has already been logged.
                check(adapter is SingleChoiceAdapter) {
                    "updateListItemsSingleChoice(...) can't be used before you've created a single choice list dialog."
                }

                val ad = adapter
                // Update items and selection
                ad.items = updatedItems
                ad.selection = callback
                ad.notifyDataSetChanged()
            } else {
                // Enable the positive button only when something is preselected
                ViewDelegates.setPositiveButtonEnabled(
                    dialog,
                    initialSelection > -1,
                )

                // A new adapter gets the resolved items, initialSelection and callback, and is
                // then set on the dialog.
                val a = SingleChoiceAdapter(
                    dialog,
                    emptyItems,
                    null,
                    initialSelection,
                    true,
                    callback,
                    -1,
                    -1,
                )

                UiHelpers.setListAdapter(dialog, a)
            }
        } else {
            throw IllegalArgumentException("listItemsSingleChoice: You must specify a resource ID or literal value")
        }
    }


    /**
     * Logs the same message once per target, in list order, and an empty list logs nothing. logger
     * must be a TraceLogger, otherwise the cast throws ClassCastException.
     */
    fun logMessageToAll(
        logger: InternalLogger,
        level: Int,
        targets: List<Target>,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
    ) {
        val traceLogger = logger as TraceLogger
        targets.forEach { target ->
            traceLogger.log(level, target, messageBuilder, throwable, false, null)
        }
    }

    /**
     * Does the same for a single target, with the same TraceLogger cast and the same fixed
     * trailing arguments.
     */
    fun logMessage(
        logger: InternalLogger,
        level: Int,
        target: Target,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
    ) {
        (logger as TraceLogger).log(level, target, messageBuilder, throwable, false, null)
    }


    /**
     * Maps by ordinal, so the result depends on the declaration order of BlendModeType. Ordinal 3
     * gives SRC_OVER, 13 gives MULTIPLY, and any ordinal from 18 up gives null.
     */
    fun BlendModeType.toPorterDuffMode(): PorterDuff.Mode? {
        return when (this.ordinal) {
            0 -> PorterDuff.Mode.CLEAR
            1 -> PorterDuff.Mode.SRC
            2 -> PorterDuff.Mode.DST
            3 -> PorterDuff.Mode.SRC_OVER
            4 -> PorterDuff.Mode.DST_OVER
            5 -> PorterDuff.Mode.SRC_IN
            6 -> PorterDuff.Mode.DST_IN
            7 -> PorterDuff.Mode.SRC_OUT
            8 -> PorterDuff.Mode.DST_OUT
            9 -> PorterDuff.Mode.SRC_ATOP
            10 -> PorterDuff.Mode.DST_ATOP
            11 -> PorterDuff.Mode.XOR
            12 -> PorterDuff.Mode.ADD
            13 -> PorterDuff.Mode.MULTIPLY
            14 -> PorterDuff.Mode.SCREEN
            15 -> PorterDuff.Mode.OVERLAY
            16 -> PorterDuff.Mode.DARKEN
            17 -> PorterDuff.Mode.LIGHTEN
            else -> null
        }
    }


    /**
     * Compares exact strings, so only uppercase "GET" and "HEAD" return false; "POST" returns
     * true, and so does "get".
     */
    fun isMutatingMethod(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }


    fun Outline.setOutlinePath(path: Path) {
        // From Android R, any path goes to setPath; lower levels can only use setConvexPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setPath(path)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                setConvexPath(path)
            } catch (e: IllegalArgumentException) {
                // A path that cannot be set is ignored.
            }
        } else {
            // Only convex paths are set here.
            if (path.isConvex) {
                setConvexPath(path)
            }
        }
    }


    /**
     * A null layout gives false. Otherwise the result is true when any button is visible or when
     * io.sentry.vendor.b_2.E returns true for checkBoxPrompt.
     */
    fun DialogActionButtonLayout?.hasVisibleButtons(): Boolean {
        return if (this == null) {
            return false
        } else {
            visibleButtons.isNotEmpty() || io.sentry.vendor.b_2.E(checkBoxPrompt)
        }
    }



    /**
     * Copies each field across one to one, with latitude and longitude wrapped into a Coordinates
     * value.
     */
    fun bike.cowboy.api.models.Position.toModelPosition(): Position {
        return Position(
            coordinates = Coordinates(
                latitude = this@toModelPosition.latitude,
                longitude = this@toModelPosition.longitude,
            ),
            accuracyHdop = this@toModelPosition.accuracyHdop,
            address = this@toModelPosition.address,
            createdAt = this@toModelPosition.createdAt,
            receivedAt = this@toModelPosition.receivedAt,
            adjustedAccuracyInMeters = this@toModelPosition.adjustedAccuracyInMeters,
        )
    }

    /**
     * sound stays null unless the banner's sound string equals "double_ding". durationInSecs
     * becomes milliseconds through a Long product, e.g. 5 becomes 5000L.
     */
    fun Banner.toBannerModel(): Banner2 {
        val bannerSound = BannerSound.values().find { "double_ding" == this.sound }

        // A banner without an action maps to a null action. For any action type other than
        // "start_trip_sharing", first throws NoSuchElementException.
        val actionModel = this.action?.let { ac ->
            BannerAction2(
                type = BannerActionType.values().first { "start_trip_sharing" == ac.type },
                content = ac.content,
            )
        }

        return Banner2(
            title = this.title,
            body = this.body,
            category = this.category,
            type = this.type,
            sound = bannerSound,
            priority = this.priority,
            durationInMillis = durationInSecs * 1000L,
            action = actionModel,
        )
    }

    /**
     * A task that is already complete is wrapped by Single.fromCallable through TaskCallable, so
     * the callable runs on subscription. Any other task goes through Single.create with an emitter
     * built from listener.
     */
    fun Task<*>.toSingle(): Single<*> {
        val listener = TaskListener(this, 10)
        return if (isComplete()) {
            Single.fromCallable(TaskCallable(this, 8))
        } else {
            Single.create(io.sentry.android.core.e_2(listener, 10))
        }
    }

    // Values are stored as ordinal + 1; 1 is the fallback.
    fun Int.findMatchingValue(): Int {
        // For example, 2 gives 3 and 5 gives 6, while 6 or -1 fall through to 1; 0 also gives 1,
        // but by matching the first entry.
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (entry in values) {
            if (entry - 1 == this) {
                return entry
            }
        }
        return 1
    }
}
