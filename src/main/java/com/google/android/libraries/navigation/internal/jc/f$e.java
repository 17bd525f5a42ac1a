package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.elementtypes.m_2;
import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.cu;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.g_2;
import com.google.android.libraries.navigation.internal.z.b_2;
import com.google.android.libraries.navigation.internal.z.c_2;
import com.google.android.libraries.navigation.internal.z.e_2;

final class f$e extends bl_2<com.google.android.libraries.navigation.internal.jd.a_2> {
    public f$e() {
    }

    @Override
    public final g_2 a() {
        g_2 base = f_2.b;
        // The first argument pairs s_2.a with cu.a(m_2.q) through ai.b_2.b. Apart from that and
        // its bindings t_2.a and u_2.a, this child has the same settings as the one built in f$d,
        // including equal y_2.aq and y_2.ak values from c_2.e() and style constant jg.c_2.c.
        g_2 layout = f_2.d(base, y_2.j(com.google.android.libraries.navigation.internal.ai.b_2.b(s_2.a, cu.a(m_2.q)), y_2.ab(-2), y_2.aq(c_2.e()), y_2.ak(c_2.e()), bz.d(t_2.a, e_2.d(), y_2.ay(com.google.android.libraries.navigation.internal.jg.c_2.c)), y_2.aA(b_2.h()), y_2.aw(u_2.a)), base);
        layout.e(y_2.H(v_2.a));
        return layout;
    }
}
