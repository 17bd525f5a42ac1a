package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.g_2;
import com.google.android.libraries.navigation.internal.z.b_2;
import com.google.android.libraries.navigation.internal.z.c_2;
import com.google.android.libraries.navigation.internal.z.e_2;

final class f$d extends bl_2<com.google.android.libraries.navigation.internal.jd.a_2> {
    public f$d() {
    }

    @Override
    public final g_2 a() {
        g_2 base = f_2.b;
        // Unlike the children that use jg.c_2.b, this one takes y_2.aq and y_2.ak from the same
        // c_2.e() value and uses style constant jg.c_2.c, binding p_2.a.
        g_2 layout = f_2.d(base, y_2.j(y_2.ab(-2), y_2.aq(c_2.e()), y_2.ak(c_2.e()), bz.d(p_2.a, e_2.d(), y_2.ay(com.google.android.libraries.navigation.internal.jg.c_2.c)), y_2.aA(b_2.h()), y_2.aw(q_2.a)), base);
        layout.e(y_2.H(r_2.a));
        return layout;
    }
}
