/*
 * Provides one-argument callbacks that keep the app's dynamic shortcuts and home-screen widgets in
 * step with app state, chosen by the integer kind and exposed as five companion instances. The
 * argument is untyped and cast to what each kind expects: a Boolean, a list of places or a number.
 * A mismatched argument throws ClassCastException. Kinds 0 to 2 add or remove the place and lock
 * shortcuts. Kinds 3 and 4 only enqueue widget work.
 */
package app.assets

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import app.core2.AppHolder
import app.integrations.PlaceType
import bike.cowboy.app.R
import bike.cowboy.app.features.home.ToggleLockActivity
import bike.cowboy.app.features.splashscreen.RoutingActivity
import bike.cowboy.business.models.Place
import kotlin.jvm.internal.Lambda
import places.render.PlaceRenderer

// The kind selects which shortcut or widget update this callback performs.
class ShortcutsUpdater(private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(updates: Any?) {
        when (kind) {
            0 -> {
                // Only false removes shortcuts; true leaves them as they are. The three ids are
                // the ones used by the place and lock shortcuts below, so turning shortcuts off
                // clears all of them.
                if (!(updates as Boolean)) {
                    val context = AppHolder.context
                    val shortcutIds = listOf("auto_unlock", "place_home", "place_work")
                    ShortcutManagerCompat.removeDynamicShortcuts(context, shortcutIds)
                }
            }

            1 -> {
                val updated = updates as List<Place>
                // Places with a missing address are dropped before the type filter. Only HOME and
                // WORK places go on to become shortcuts.
                val places = updated.map { PlaceRenderer(it) }.filterNot {
                    it.isAddressMissing
                }.filter {
                    it.place.type == PlaceType.WORK || it.place.type == PlaceType.HOME
                }.map {
                    val shortcutId =
                        if (it.place.type == PlaceType.HOME) "place_home" else "place_work"
                    val builder = ShortcutInfoCompat.Builder(AppHolder.context, shortcutId)
                    val bitmap = io.sentry.util.ContextHelpers.drawable(
                        if (it.place.type == PlaceType.WORK) R.drawable.ic_work else R.drawable.ic_home,
                        AppHolder.context
                    ).toBitmap()
                    builder.setIcon(IconCompat.createWithAdaptiveBitmap(bitmap))
                    builder.setShortLabel(it.title)
                    builder.setLongLabel(it.title)
                    builder.setIntent(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("exampleapp://geo:" + it.latLng?.latitude + "," + it.latLng?.longitude)
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    builder.build()
                }

                // When no place qualifies, an empty list is passed.
                ShortcutManagerCompat.addDynamicShortcuts(AppHolder.context, places)
            }

            2 -> {
                val value = updates as Boolean
                val builder = ShortcutInfoCompat.Builder(AppHolder.context, "auto_unlock")
                // Tracing value = true: the labels say lock, the icon is ic_unlock, and the extra
                // is false, so the shortcut locks. Tracing value = false: the labels say unlock,
                // the icon is ic_lock, and the extra is true.
                val label = if (value) R.string.cb_lock else R.string.cb_unlock
                val longLabel =
                    if (value) R.string.widget_shortcut_lock_long_label else R.string.widget_shortcut_unlock_long_label
                val bitmap = io.sentry.util.ContextHelpers.drawable(
                    if (!value) R.drawable.ic_lock else R.drawable.ic_unlock, AppHolder.context
                ).toBitmap()
                builder.setIcon(IconCompat.createWithAdaptiveBitmap(bitmap))
                builder.setShortLabel(AppHolder.context.getString(label))
                builder.setLongLabel(AppHolder.context.getString(longLabel))
                builder.setIntent(
                    Intent(
                        AppHolder.context, ToggleLockActivity::class.java
                    ).also { intent ->
                        intent.action = Intent.ACTION_VIEW
                        intent.putExtra("extra_should_unlock", !value)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    })
                builder.addCapabilityBinding("actions.intent.AUTO_UNLOCK")
                // The intent opens ToggleLockActivity, while the shortcut itself is attributed to
                // RoutingActivity.
                builder.setActivity(
                    ComponentName(
                        AppHolder.context, RoutingActivity::class.java
                    )
                )
                val shortcutInfo = builder.build()

                ShortcutManagerCompat.addDynamicShortcuts(
                    AppHolder.context, listOf(shortcutInfo)
                )
                // The same shortcut info is added and then also pushed.
                ShortcutManagerCompat.pushDynamicShortcut(
                    AppHolder.context, shortcutInfo
                )
            }

            3 -> {
                (updates as Number).toLong()
                WidgetWorkScheduler.enqueueAll()
            }

            else -> {
                // The cast only checks the argument's type; its value does not affect the enqueue.
                updates as Boolean
                WidgetWorkScheduler.enqueueAll()
            }
        }
    }

    companion object {
        val onShortcutsToggled = ShortcutsUpdater(0)
        val onPlacesChanged = ShortcutsUpdater(1)
        val onLockStateChanged = ShortcutsUpdater(2)
        val onRefreshTick = ShortcutsUpdater(3)
        val onRefreshToggle = ShortcutsUpdater(4)
    }
}
