/*
 * Holds the picture-in-picture view binding, the activity and the view models that the dashboard
 * handlers read from. It also builds the picture-in-picture parameters that PipStateHandler
 * applies on every lock state change.
 */
package app.dashboard5

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity
import app.battery.mapping.BatteryViewModel
import app.dashboard3.TrackingViewModel
import app.cybenia.PairingViewModel
import app.navigation.NavigationViewModel
import bike.cowboy.app.databinding.HomePictureInPictureBinding as SnickersBinding
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import compat.PipCompat

class DashboardController(
    val binding: SnickersBinding,
    val activity: ComponentActivity,
    val lockViewModel: PairingViewModel,
    val navigationViewModel: NavigationViewModel,
    val dashboardViewModel: TrackingViewModel,
    val uiViewModel: UiStateViewModel,
    val batteryViewModel: BatteryViewModel,
) {
    companion object {
        /**
         * The aspect ratio is fixed at 177:91. Auto-enter and seamless resize are set only on API
         * 31 (S) and above, so on older devices allowAutoEnter has no effect. PipStateHandler
         * passes true only when the bike is unlocked.
         */
        fun buildPipParams(allowAutoEnter: Boolean): PictureInPictureParams =
            PictureInPictureParams.Builder()
                .setAspectRatio(Rational(177, 91))
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PipCompat.setAutoEnterEnabled(this, allowAutoEnter)
                        PipCompat.setSeamlessResizeEnabled(this)
                    }
                }.build()
    }
}
