/*
 * Groups four unrelated callbacks in one class: a merge of two dashboard snapshots, an empty tab
 * setup, an empty activity-result handler and a per-frame animation update. Only onAnimationUpdate
 * reads type, which is fixed at construction, so each instance always animates the same view
 * property. apply ignores type and keeps no state between calls. Each apply call builds a new
 * DashboardData from its two arguments.
 */
package app.dispatch7

import android.animation.ValueAnimator
import android.view.View

import androidx.activity.result.ActivityResultCallback

import bike.cowboy.protobuf.DashboardData

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Shared callback implementation; [type] selects which behaviour each callback performs.
 */
class TypeDispatcher(val type: Int) : BiFunction<Any, Any, Any>, TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<Boolean> {

    // Merges a dashboard update into the previous state, keeping old values for fields the update leaves out.
    override fun apply(o1: Any, o2: Any): Any {
        // The argument order matters: o1 is the earlier state and o2 the newer update. Both must
        // be DashboardData, or the cast throws ClassCastException.
        val previous = o1 as DashboardData
        val update = o2 as DashboardData
        // Each field takes the update's value unless that value is null. For example, if the
        // previous battery_soc is 80, an update with a null battery_soc keeps 80, and an update of
        // 75 gives 75. An update therefore cannot set a field back to null.
        return DashboardData(
            trip_uid = update.trip_uid ?: previous.trip_uid,
            unlocked_time = update.unlocked_time ?: previous.unlocked_time,
            vehicle_speed = update.vehicle_speed ?: previous.vehicle_speed,
            motor_power_percent = update.motor_power_percent ?: previous.motor_power_percent,
            trip_distance = update.trip_distance ?: previous.trip_distance,
            battery_soc = update.battery_soc ?: previous.battery_soc,
            assistance_mode = update.assistance_mode ?: previous.assistance_mode,
            light_status = update.light_status ?: previous.light_status,
            battery_voltage = update.battery_voltage ?: previous.battery_voltage,
            battery_current = update.battery_current ?: previous.battery_current,
            battery_temperature = update.battery_temperature ?: previous.battery_temperature,
            controller_fault = update.controller_fault ?: previous.controller_fault,
            throttle_voltage = update.throttle_voltage ?: previous.throttle_voltage,
            position = update.position ?: previous.position,
            trip_duration = update.trip_duration ?: previous.trip_duration,
            moving_time = update.moving_time ?: previous.moving_time,
            motor_power = update.motor_power ?: previous.motor_power,
            user_power = update.user_power ?: previous.user_power,
            total_user_energy = update.total_user_energy ?: previous.total_user_energy,
            wireless_charger_powered = update.wireless_charger_powered ?: previous.wireless_charger_powered,
            wireless_charger_status = update.wireless_charger_status ?: previous.wireless_charger_status,
            power_train_status = update.power_train_status ?: previous.power_train_status
        )
    }

    // Tabs are left as the mediator creates them.
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}

    /**
     * The Boolean result is ignored, so both outcomes do nothing.
     */
    override fun onActivityResult(result: Boolean) {}

    /**
     * The view and animator are passed in as parameters. The type fixed at construction decides
     * which single property each frame writes.
     */
    fun onAnimationUpdate(view: View, animator: ValueAnimator) {
        // Any type other than 19 to 21 animates alpha.
        when (type) {
            // animatedValue must be a Float here; any other value type throws ClassCastException.
            19 -> view.translationX = animator.animatedValue as Float
            20 -> view.translationY = animator.animatedValue as Float
            21 -> {
                val animatedValue = animator.animatedValue as Float
                // One animated value drives both axes, so scaling stays uniform.
                view.scaleX = animatedValue
                view.scaleY = animatedValue
            }
            else -> view.alpha = animator.animatedValue as Float
        }
    }
}
