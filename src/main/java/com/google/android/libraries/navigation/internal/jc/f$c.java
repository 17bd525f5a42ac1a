package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.g_2;
import com.google.android.libraries.navigation.internal.z.b_2;
import com.google.android.libraries.navigation.internal.z.e_2;

final class f$c extends bl_2<com.google.android.libraries.navigation.internal.jd.a_2> {
    public f$c() {
    }

    @Override
    public final g_2 a() {
        g_2 base = f_2.b;
        // This is the f$b pattern with only one text child between the two f_2.b references. It
        // uses style jg.c_2.b.
        g_2 layout = f_2.d(base, y_2.j(y_2.ab(-2), bz.d(m_2.a, e_2.d(), y_2.ay(com.google.android.libraries.navigation.internal.jg.c_2.b)), y_2.aA(b_2.h()), y_2.aw(n_2.a)), base);
        // Only one property is attached afterwards, where f$b attaches three.
        layout.e(y_2.H(o_2.a));
        return layout;
    }
}
