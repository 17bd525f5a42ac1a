/*
 * Builds the Ff.w_2 behind "Auth.CREDENTIALS_API" in AuthApis. It casts the options object to
 * AuthOptions, so any other non-null type throws ClassCastException.
 */
package app.auth;

import Ff.w_2;

import android.content.Context;
import android.os.Looper;

import lf.h_2;

import of.i_2;

public final class CredentialsClientFactory extends lf.a_2.a_3 {
    @Override
    public final lf.d_2 a(Context context, Looper looper, i_2 settings, Object options, h_2 callbacks, lf.i_2 listener) {
        return new w_2(context, looper, settings, (AuthOptions) options, callbacks, listener);
    }
}
