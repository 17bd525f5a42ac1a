/*
 * Stateless Android helpers grouped in one object: number clamping, layering and tinting
 * drawables, adding the checked state to a state array, and creating and querying notification
 * channels. It also sets outline paths by API level, maps API models for positions and banners
 * onto business models, and adapts a Play services Task into an RxJava Single. The methods share
 * no state. createNotificationChannel2 first asks notificationChannelExists, so an existing
 * channel is never rebuilt.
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
import android.view.Gravity
import com.google.android.gms.tasks.Task
import app.banner2.Banner2
import app.banner2.BannerAction2
import app.banner2.BannerActionType
import app.banner2.BannerSound
import bike.cowboy.api.reponses.Banner
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position
import app.tasks.BackgroundTask as TaskCallable
import io.reactivex.rxjava3.core.Single
import androidx.core.graphics.drawable.DrawableCompat as DrawableTinting

object AppUtils {
    /**
     * min is tested before max, so clampFloat(5f, 0f, 3f) gives 3f and clampFloat(-1f, 0f, 3f)
     * gives 0f; a NaN value fails both comparisons and comes back as NaN.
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
     * Same order of checks as clampFloat: clampInt(-2, 0, 10) gives 0 and clampInt(12, 0, 10)
     * gives 10.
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

    /**
     * If either drawable is null the other is returned as is. Otherwise a width or height of -1
     * takes the top drawable's intrinsic size, falling back to the bottom's. The top layer is then
     * shrunk to fit inside the bottom one and centered over it.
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
        if (width > bottomDrawable.intrinsicWidth || height > bottomDrawable.intrinsicHeight) {
            // Example: a requested 200x100 over a 100x100 bottom gives aspect 2.0 >= 1.0, so width
            // becomes 100 and height 100 / 2.0 = 50.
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
        // Index 0 is the bottom drawable and index 1 the top, so size and gravity are set on the
        // top layer only.
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(bottomDrawable, topDrawable))
        layerDrawable.setLayerSize(1, width, height)
        layerDrawable.setLayerGravity(1, Gravity.CENTER)
        return layerDrawable
    }

    /**
     * Returns true only when this call created the channel. For an id that already exists it
     * returns false without running block or touching the description.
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
            block?.let {
                channel.let { block.invoke(it) }
            }
            // Set after block runs, so this description replaces any description the block
            // assigned.
            channel.description = description

            io.sentry.util.ContextHelpers.notificationManager(ctx).createNotificationChannel(channel)
            createdNotificationChannel = true
        }
        return createdNotificationChannel
    }

    /**
     * A null drawable gives null, and a null tint returns the drawable untouched; blendMode is
     * applied only together with a tint.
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
                // mutate() gives this drawable its own state, so the tint set next does not
                // reach other drawables sharing the same constant state.
                d = d.mutate()
                DrawableTinting.setTintList(d, tint)
                if (blendMode != null) {
                    DrawableTinting.setTintMode(d, blendMode)
                }
            }
            d
        }
    }

    /**
     * The input array is never written. Example: [a, 0, 0] gives a copy [a, checked, 0], [a, b]
     * gives [a, b, checked], and an array already holding checked is returned as the same
     * instance.
     */
    fun withCheckedState(states: IntArray): IntArray {
        // Reuse the array if it is already checked, else fill the first empty slot.
        var index = 0
        val size = states.size
        while (index < size) {
            val state = states[index]
            if (state == android.R.attr.state_checked) {
                return states
            }
            if (state == 0) {
                val stateSet = states.clone()
                stateSet[index] = android.R.attr.state_checked
                return stateSet
            }
            ++index
        }
        val stateSet = states.copyOf(states.size + 1)
        stateSet[states.size] = android.R.attr.state_checked
        return stateSet
    }

    /**
     * A plain ColorDrawable becomes a single-color list; a ColorStateListDrawable is read only on
     * Q and later, and anything else, null included, yields null.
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

    fun notificationChannelExists(context: Context, channelId: String): Boolean {
        val notificationManager: NotificationManager =
            io.sentry.util.ContextHelpers.notificationManager(context)
        return notificationManager.getNotificationChannel(channelId) != null
    }

    /**
     * A channel counts as enabled when it exists and its importance is anything but
     * IMPORTANCE_NONE, so a missing channel is never enabled.
     */
    fun isNotificationChannelEnabled(context: Context, channelId: String): Boolean {
        val notificationManager: NotificationManager =
            io.sentry.util.ContextHelpers.notificationManager(context)
        val channel = notificationManager.getNotificationChannel(channelId)
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }




    /**
     * The comparison is exact and case-sensitive, so "get" or "Head" count as mutating; only "GET"
     * and "HEAD" do not.
     */
    fun isMutatingMethod(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }


    /**
     * When the path is not set, whether rejected below Q or ignored on Q, the outline stays as it
     * was before this call.
     */
    fun Outline.setOutlinePath(path: Path) {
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
     * A field-by-field copy, except that latitude and longitude are wrapped together in one
     * Coordinates value.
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
     * The sound is matched by its value and becomes null when no BannerSound matches. The 1000L
     * factor makes the duration a Long, so 5 seconds becomes 5000 ms.
     */
    fun Banner.toBannerModel(): Banner2 {
        val bannerSound = BannerSound.values().find { it.value == this.sound }

        // A null action, or one whose type no BannerActionType matches, gives a null action model.
        val actionModel = this.action?.let { ac ->
            BannerAction2(
                type = BannerActionType.values().firstOrNull { it.value == ac.type } ?: return@let null,
                content = ac.content,
            )
        }

        return Banner2(
            title = this.title,
            body = this.body,
            category = this.category,
            bannerType = this.type,
            sound = bannerSound,
            priority = this.priority,
            durationInMillis = durationInSecs * 1000L,
            action = actionModel,
        )
    }

    /**
     * A finished task is wrapped in fromCallable, so it is read only when subscribed. A pending
     * one goes through Single.create, whose emitter RxBridge receives on each subscription.
     */
    fun Task<*>.toSingle(): Single<*> {
        return if (isComplete) {
            Single.fromCallable(TaskCallable(this, 8))
        } else {
            Single.create(io.sentry.android.core.RxBridge(this, 10))
        }
    }

    // Values are stored as ordinal + 1; 1 is the fallback.
    fun Int.findMatchingValue(): Int {
        // Receivers 0 through 5 map to 1 through 6, so 2 gives 3; any other receiver, such as 6 or
        // -1, gives 1.
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (entry in values) {
            if (entry - 1 == this) {
                return entry
            }
        }
        return 1
    }
}
