package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.g_2;
import com.google.android.libraries.navigation.internal.mx.a_2;
import com.google.android.libraries.navigation.internal.z.b_2;
import com.google.android.libraries.navigation.internal.z.e_2;

final class f$b extends bl_2<com.google.android.libraries.navigation.internal.jd.a_2> {
    public f$b() {
    }

    @Override
    public final g_2 a() {
        g_2 base = f_2.b;
        // The two 16-unit sizes both come from a_2.e(16). The inner y_2.j binds h_2.a through bz.d
        // with e_2.d() and style constant jg.c_2.b, and takes its y_2.aw value from i_2.a.
        g_2 layout = f_2.d(base, y_2.f(y_2.ah(0), y_2.d(y_2.aa(a_2.e(16)), y_2.P(a_2.e(16)), y_2.as(com.google.android.libraries.navigation.internal.jc.g_2.a)), y_2.j(y_2.ab(-2), y_2.Q(-2), y_2.N(8388627), bz.d(h_2.a, e_2.d(), y_2.ay(com.google.android.libraries.navigation.internal.jg.c_2.b)), y_2.aA(b_2.b()), y_2.U(a_2.e(8)), y_2.aw(i_2.a))), base);
        layout.e(y_2.ag(y_2.b(j_2.a)), y_2.u(k_2.a), y_2.H(l_2.a));
        return layout;
    }
}
