/*
 * Binds the dashboard card's speed, distance, battery and progress-wheel sections. Construction
 * styles the progress title and labels, then observes the battery state for the activity's
 * lifetime. Each battery payload is pushed into a BatteryPanel that is created lazily.
 * bindDashboard turns one dashboard status into text, wheel progress, wheel colour, label and
 * style, plus speed and unit text. onStateChanged feeds it either a default Dashboard while
 * loading or the success payload.
 */
package app.bike.ui2

import app.battery.mapping.BatteryViewModel
import telriro.BatteryPanel
import bike.cowboy.app.R
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.wheel.ProgressWheelView
import bike.cowboy.protobuf.Distance
import bike.cowboy.app.databinding.DashboardContentBinding
import card.BaseCard
import androidx.core.content.ContextCompat as ColorLookup
import app.dashboard6.DashboardConstants
import app.core2.AppHolder
import app.dashboard7.Dashboard
import app.dashboard7.AssistanceMode
import datastore.isTrue
import app.dispatch8.DelegatingLambda
import app.format.DistanceFormatter
import app.format.DurationFormatter
import app.format.UnitPreferences
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import livedata.LiveDataObservers as LiveDataObserver
import app.dashboard3.DashboardStatus as DashboardRenderer
import app.state.StateObserver
import ui.view.getRootContext
import styles.WheelStyle

class BatteryCard2(activity: androidx.activity.ComponentActivity, val binding: DashboardContentBinding, batteryViewModel: BatteryViewModel) : BaseCard(), StateObserver {
    /**
     * The panel is created through DelegatingLambda on the first read of value, which normally
     * happens when the first battery data arrives.
     */
    val renderer: Lazy<BatteryPanel> = lazy { DelegatingLambda(this, 14)() as BatteryPanel }

    init {
        val progress = binding.progress
        val titleText = progress.titleText
        titleText.setTextAppearance(R.style.TextAppearance_Adventure_MaisonNeue_Bold)
        // The size is 22 dp converted to a float pixel value by Conversions before it is applied.
        titleText.setTextSize(Conversions.dpToPxFloat(22f))
        (binding.speedSection.labelText as android.widget.TextView).setText(R.string.dashboard_label_speed)
        (binding.distanceSection.labelText as android.widget.TextView).setText(R.string.dashboard_distance_label)
        (binding.batterySection.labelText as android.widget.TextView).setText(R.string.dashboard_battery_label)
        // Colours are resolved from the binding's root context, so they follow that context's
        // theme.
        titleText.setTextColor(ColorLookup.getColor(getRootContext(binding), R.color.textPrimary))
        val subtitleColor = ColorLookup.getColor(getRootContext(binding), R.color.textTertiary)
        progress.subtitleText.setTextColor(subtitleColor)
        val observers = emptyArray<StateObserver>()
        // The observer is tied to the activity. For each State with non-null data, that data must
        // be a BatteryRenderer, otherwise the cast throws. It is then rendered into the lazily
        // created panel.
        LiveDataObserver.observe(batteryViewModel.batteryState, activity) { o: Any? ->
            val state = o as State<*>
            for (observer in observers) {
                observer.onStateChanged(state)
            }
            val data = state.tryGetData()
            if (data != null) {
                val batteryRenderer = data as BatteryRenderer
                renderer.value.render(batteryRenderer)
            }
        }
    }

    fun bindDashboard(status: DashboardRenderer) {
        // The same formatted string is written both to the speed section and to statusText further
        // down.
        val s = status.formatValue(true)
        (binding.speedSection.valueText as android.widget.TextView).setText(s)
        val tripValue = binding.distanceSection.valueText as android.widget.TextView
        val timeZone = DurationFormatter.utcTimeZone
        val dashboard = status.dashboard
        val movingTime = dashboard.movingTimeInSecs
        // A missing moving time is shown as a zero duration rather than left blank.
        tripValue.setText(DurationFormatter.formatDuration(movingTime ?: 0, true))
        val batteryValue = binding.batterySection.valueText as android.widget.TextView
        // The normalised energy is passed as an Int, so any fraction is dropped; for example, 57.9
        // appears as 57.
        val string = AppHolder.context.getString(
                R.string.dashboard_battery_range_value,
                dashboard.getNormalizedEnergy().toInt())
        batteryValue.setText(string)
        binding.statusText.setText(s)

        val wheel = binding.progressWheel
        val rideMode = dashboard.rideMode

        // Any ride mode other than OFF shows the boost power percentage, while OFF shows the pedal
        // gain. A null in either field falls back to 0.
        val intValue = if (rideMode != AssistanceMode.OFF) {
            (dashboard.boostPowerPercent ?: 0)
        } else {
            (dashboard.pedalGainInPercent ?: 0)
        }
        wheel.setProgress(intValue.toFloat(), true)
        val defaultValue = ProgressWheelView.DEFAULT_VALUE

        val context = getRootContext(binding)
        val isActiveMode = rideMode.isBoostMode()
        val flatEarthActive = dashboard.isFlatEarthActive
        // The checks run in order and the first match wins: boost mode with flat-earth active,
        // then any boost mode, then adaptive eco (US or EU) with flat-earth active, then the
        // default colour. For example, ADAPTIVE_ECO_EU with flat-earth false or null falls through
        // to the default.
        wheel.setProgressColor(ContextHelpers.themeColor(
                if (isActiveMode && isTrue(flatEarthActive)) R.attr.wheelProgressEbikeOnFlat else if (rideMode.isBoostMode()) R.attr.wheelProgressBoost else if ((rideMode == AssistanceMode.ADAPTIVE_ECO_US || rideMode == AssistanceMode.ADAPTIVE_ECO_EU) && isTrue(flatEarthActive)) R.attr.wheelProgressEcoOnFlat else R.attr.wheelProgressDefault,
                context))

        wheel.setSecondaryProgressToFull(false)
        // OFF and every mode that is neither boost nor adaptive eco get the pedal-assist label.
        val string1 = if (rideMode.isBoostMode()) {
            AppHolder.context.getString(R.string.dashboard_boost_mode)
        } else if (rideMode == AssistanceMode.ADAPTIVE_ECO_US || rideMode == AssistanceMode.ADAPTIVE_ECO_EU) {
            AppHolder.context.getString(R.string.dashboard_eco_mode)
        } else {
            AppHolder.context.getString(R.string.dashboard_pedal_assist)
        }
        wheel.text = string1

        // The wheel is drawn as an arc for the boost and adaptive eco modes, and in the
        // full-bottom style for all others.
        val wheelStyle = if (rideMode.isBoostMode() || rideMode == AssistanceMode.ADAPTIVE_ECO_US || rideMode == AssistanceMode.ADAPTIVE_ECO_EU) {
            WheelStyle.ARC
        } else {
            WheelStyle.FULL_BOTTOM
        }
        wheel.style = wheelStyle

        // A null speed is formatted as 0.
        binding.limitText.setText(DistanceFormatter.formatSpeed(false, dashboard.speedInKmh?.toFloat() ?: 0f, false))
        // Only the MILES preference selects the imperial speed unit; every other distance unit
        // shows the metric one.
        val string2 = AppHolder.context.getString(
                if (UnitPreferences.unitDistance == Distance.MILES) R.string.cby_common_unit_imperial_miles_speed else R.string.cby_common_unit_metric_km_speed)
        binding.unitText.setText(string2)
    }

    override fun onStateChanged(state: State<*>) {
        // Only Loading and Success change the views. Any other state leaves whatever was bound
        // last.
        if (state is State.Loading) {
            // While loading, show a dashboard built from defaults
            val stateLazy = DashboardConstants.stateLazy
            val dashboard = Dashboard()
            // A freshly constructed Dashboard provides the default values, so nullable fields take
            // the fallbacks used in bindDashboard.
            bindDashboard(DashboardRenderer(dashboard))
        } else if (state is State.Success<*>) {
            val data = state.data
            // A Success payload that is not a DashboardRenderer makes this cast throw.
            bindDashboard(data as DashboardRenderer)
        }
    }
}
