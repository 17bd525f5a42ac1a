/*
 * Factory behind "Auth.PROXY_API"; it overrides b rather than a and builds an Ef.a_2 with null
 * options.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import lf.h_2;

import of.i_2;

public final class ProxyClientFactory extends lf.a_2.a_3 {
    @Override
    public final lf.d_2 b(Context context, Looper looper, i_2 settings, Object options, h_2 callbacks, lf.i_2 listener) {
        // Non-null options are refused with ClassCastException rather than ignored, so callers
        // must pass null.
        if (options != null) {
            throw new ClassCastException();
        }
        return new Ef.a_2(context, looper, settings, null, callbacks, listener);
    }
}
