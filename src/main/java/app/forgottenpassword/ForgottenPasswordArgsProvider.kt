/*
 * Supplies the forgotten-password screen's arguments on each call by reading the Parcelable extra
 * "args" from the activity's current intent and casting it to ForgottenPasswordActivity.Args.
 */
package app.forgottenpassword

import android.app.Activity
import bike.cowboy.app.features.onboarding.authentication.passwordforgotten.ForgottenPasswordActivity
import app.fragment.ParcelableArgs
import kotlin.jvm.internal.Lambda

internal class ForgottenPasswordArgsProvider(activity: Activity) : Lambda<ForgottenPasswordActivity.Args>(0), Function0<ForgottenPasswordActivity.Args> {
    private val activity: Activity

    init {
        this.activity = activity
    }

    /**
     * A missing intent or extra yields null, and the non-null cast then throws, so the activity
     * must be started with this extra.
     */
    public override operator fun invoke(): ForgottenPasswordActivity.Args {
        return activity.intent?.getParcelableExtra<ParcelableArgs>(
            "args"
        ) as ForgottenPasswordActivity.Args
    }
}
