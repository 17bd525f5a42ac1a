/*
 * Turns rotation vector sensor events into a compass heading for the guide view. Each event
 * becomes a rotation matrix, then orientation angles, and the first angle, the azimuth in radians,
 * is set on guideMeView. Events from other sensor types and accuracy changes are ignored.
 */
package app.jalbevik.state

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class CompassListener(private val fragment: GuideMeFragment) : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ROTATION_VECTOR) return

        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)

        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotationMatrix, orientation)

        fragment.binding.guideMeView.azimuthInRadians = orientation[0]
    }
}
