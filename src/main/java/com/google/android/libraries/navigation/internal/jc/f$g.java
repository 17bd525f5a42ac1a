package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.g_2;
import com.google.android.libraries.navigation.internal.z.b_2;
import com.google.android.libraries.navigation.internal.z.e_2;

final class f$g extends bl_2<com.google.android.libraries.navigation.internal.jd.a_2> {
    public f$g() {
    }

    @Override
    public final g_2 a() {
        g_2 base = f_2.b;
        g_2 layout = f_2.d(base, y_2.j(y_2.ab(-2), y_2.ae(f_2.c), y_2.I(16), bz.d(ak_2.a, e_2.i(), y_2.ay(com.google.android.libraries.navigation.internal.jg.c_2.a)), y_2.aA(b_2.i()), y_2.aw(al_2.a)), base);
        // These settings, including the y_2.H binding am_2.a, go on the combined node rather than
        // on the inner child.
        layout.e(y_2.G(f_2.a_7), y_2.F(Boolean.TRUE), y_2.q(com.google.android.libraries.navigation.internal.ac.a_2.c), y_2.t(b_2.e()), y_2.H(am_2.a));
        return layout;
    }
}
