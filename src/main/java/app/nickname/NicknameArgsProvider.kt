/*
 * Reads the BikeNicknameActivity arguments from the activity intent's "args" extra. A missing
 * intent or extra makes the cast throw.
 */
package app.nickname

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameActivity

class NicknameArgsProvider(private val activity: Activity): () -> BikeNicknameActivity.Args {
    override fun invoke(): BikeNicknameActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as BikeNicknameActivity.Args
}
