package bike.cowboy.app.features.auto_unlock.receivers

import app.dispatch4.CombinedLambda

import app.settings.di.BikeSettingsStreams

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bumptech.glide.RxHelpers

import io.reactivex.rxjava3.disposables.CompositeDisposable

class AutoUnlockSystemReceiver : BroadcastReceiver() {
    private val disposables = CompositeDisposable()

    override fun onReceive(context: Context, intent: Intent) {
        // Reads the rider's enabled setting once (enabledWithDefault would give its leading false).
        // firstOrError makes an empty stream an error instead of a silent completion.
        val d =
            RxHelpers.subscribeSingleLoggingErrors(
                BikeSettingsStreams.enabledStream
                    .firstOrError(),
                CombinedLambda(14, intent, this)
            )

        disposables.add(d)
    }
}
