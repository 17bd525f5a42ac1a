/*
 * Runs one of several fragment-bound tasks each time it is invoked, chosen by caseIndex, which is
 * fixed at construction. Depending on the case, it returns a view state, a feature check, a
 * helper, a sensor, the sensor service or a toolbar controller, or in case 1 starts observing the
 * location. Any index other than 0 to 5 builds a ToolbarController.
 */
package app.jalbevik.state

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import androidx.core.view.isVisible
import app.model.SignalStrengthView
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.dashboard5.MapHostActivity as LocationHelper

class DeferredValueProvider(private val fragment: GuideMeFragment, private val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> SignalStrengthView(fragment.binding.showMeMyBikeButton.isVisible)
            // Each invocation registers another observer, with the fragment as owner, that copies
            // every location into guideMeView.
            1 -> fragment.statsViewModel.value.location.observe(fragment) { location -> fragment.binding.guideMeView.currentPosition = location as Location? }

            2 -> {
                val hasAccel = fragment.requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
                // The compass is only queried when an accelerometer is present.
                hasAccel && fragment.requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
            }

            // Throws if the fragment has no activity or its activity is of another type.
            3 -> (fragment.activity as LocationHelper).locationRequestHelper
            // Null when the device has no rotation vector sensor.
            4 -> fragment.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            5 -> fragment.requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
            else -> ToolbarController(fragment.binding.toolbar, HomeButtonStyle.CROSS, "", fragment.requireActivity())
        }
    }
}
