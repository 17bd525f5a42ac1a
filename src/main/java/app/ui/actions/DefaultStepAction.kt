package app.ui.actions

import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.core2.AppHolder
import app.state.StateObserver
import app.util.BleScanner
import bike.cowboy.app.features.home.HomeActivity

/**
 * The last step: the setup is done and the home screen replaces it, as the start opens it for a
 * rider with a bike (RoutingDispatcher).
 */
internal class DefaultStepAction : StepAction {
    override fun execute(activity: AppCompatActivity, observers: List<StateObserver>) {
        val intent = Intent(AppHolder.context, HomeActivity::class.java)
        intent.putExtra("args", null as Parcelable?)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        BleScanner.startActivityAndFinish(intent, activity)
    }
}
