/*
 * Builds the hf.i_2 behind "Auth.GOOGLE_SIGN_IN_API" in AuthApis. It passes context, looper,
 * settings, callbacks and listener straight through and casts options to GoogleSignInOptions; a
 * null options value passes that cast.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import lf.h_2;

import of.i_2;

public final class GoogleSignInClientFactory extends lf.a_2.a_3 {
    @Override
    public final lf.d_2 a(Context context, Looper looper, i_2 settings, Object options, h_2 callbacks, lf.i_2 listener) {
        return new hf.i_2(context, looper, settings, (GoogleSignInOptions) options, callbacks, listener);
    }
}
