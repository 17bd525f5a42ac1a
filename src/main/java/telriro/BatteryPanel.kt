/*
 * Sizes a progress-wheel battery widget once at construction, then repaints its icon, range text,
 * unit and wheel colors from a BatteryRenderer each time render is called. The compact flag fixes
 * sizes in init only, while showWhenOff is read on every render to decide whether content and real
 * progress appear when the mode is off.
 */
package telriro

import android.view.View
import app.ui.binding.ProgressBinding3
import bike.cowboy.app.R
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.rootContext

class BatteryPanel(
    val binding: ProgressBinding3,
    compact: Boolean,
    private val showWhenOff: Boolean,
    fontSize: Float = 24f,
) {

    /**
     * Compact gives a 48dp minimum size, 18sp title, 10sp subtitle and 1dp wheel; otherwise 64dp,
     * fontSize (24sp by default), 13sp and 3dp. Render sets the wheel size to 1.2dp on every call,
     * so the wheel size set here lasts only until the first render.
     */
    init {
        val size = if (compact) Conversions.dpToPx(48) else Conversions.dpToPx(64)
        binding.rootView.run {
            setMinHeight(size)
            setMinWidth(if (compact) Conversions.dpToPx(48) else Conversions.dpToPx(64))
        }
        binding.titleText.setTextSize(if (compact) 18f else fontSize)
        binding.subtitleText.setTextSize(if (compact) 10f else 13f)
        binding.progressWheel.setWheelSize(Conversions.dpToPxFloat(if (compact) 1f else 3f))
    }

    fun render(renderer: BatteryRenderer) {
        val hasBattery = renderer.battery != null
        // Example: battery present and not empty, mode off, showWhenOff false gives showContent
        // false, so the icon shows and the text hides.
        val showContent = hasBattery &&
                !renderer.isEmpty &&
                (!renderer.isModeOff || showWhenOff)

        // Icon
        val iconRes = if (hasBattery && !renderer.isEmpty)
            R.drawable.ic_battery_white_24
        else
            R.drawable.ic_battery_off_white_24

        // Icon and content are always shown in opposite states: exactly one of them is visible.
        binding.iconImage.setVisibility(if (showContent) View.GONE else View.VISIBLE)
        binding.iconImage.setImageResource(iconRes)

        // Content
        binding.contentLayout.setVisibility(if (showContent) View.VISIBLE else View.GONE)
        binding.titleText.run {
            setVisibility(if (showContent) View.VISIBLE else View.GONE)
            // The range text is assigned even when hidden, so it is current once content becomes
            // visible.
            text = renderer.getRangeText(false)
        }

        // Unit
        val rangeUnit = renderer.getRangeUnit().lowercase()

        binding.subtitleText.text = rangeUnit
        // Passing 0 as a resource clears that side, so the eco icon on the right disappears when
        // eco mode ends.
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            /* left = */ 0,
            /* top = */ 0,
            /* right = */ if (renderer.isModeEco) R.drawable.ic_power_eco_24 else 0,
            /* bottom = */ 0
        )

        // Wheel progress
        val context = binding.rootContext
        val batteryColor = renderer.getBatteryColor(context)

        binding.progressWheel.apply {
            // In off mode without showWhenOff, the wheel is drawn full in the neutral control
            // color instead of showing the battery percentage.
            if (!showWhenOff && renderer.isModeOff) {
                setProgressColor(ContextHelpers.themeColor(R.attr.theme_widget_control_normal, context))
                setProgress(100f, false)
            } else {
                setProgress(renderer.percentageLevel.toFloat(), false)
                setProgressColor(batteryColor)
            }
            // The secondary track is always full; it is tinted with the battery color at 30% alpha
            // when the battery is usable, otherwise with the base theme color.
            setSecondaryProgressToFull(false)
            setSecondaryProgressColor(if (hasBattery && !renderer.isEmpty) {
                Conversions.withAlpha(.3f, batteryColor)
            } else {
                ContextHelpers.themeColor(R.attr.theme_widget_color_base, context)
            })
            setWheelSize(Conversions.dpToPxFloat(1.2f))
            setProgressSize(Conversions.dpToPxFloat(1.2f))
        }
    }
}
