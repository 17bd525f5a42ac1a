package com.google.android.libraries.navigation.internal.jc;

import android.text.TextUtils;

import com.google.android.libraries.navigation.internal.elementtypes.m_2;
import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.cu;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.g_2;
import com.google.android.libraries.navigation.internal.mx.a_2;
import com.google.android.libraries.navigation.internal.mx.i_2;
import com.google.android.libraries.navigation.internal.mx.o_2;
import com.google.android.libraries.navigation.internal.z.b_2;
import com.google.android.libraries.navigation.internal.z.c_2;
import com.google.android.libraries.navigation.internal.z.e_2;

final class f$f extends bl_2<com.google.android.libraries.navigation.internal.jd.a_2> {
    public static final int a = 0;

    public f$f() {
    }

    @Override
    public final g_2 a() {
        // One a_2 value serves as all four arguments to y_2.ai in describedLayout.
        a_2 inset = c_2.e();
        // y_2.aa and y_2.P both receive o_2.d(c_2.j(), a_2.e(32)), so the two settings are equal.
        // The CONTENT_DESCRIPTION attribute reads jg.b_2.c through i_2.d.
        g_2 describedLayout = y_2.d(y_2.H(w_2.a), y_2.aa(o_2.d(c_2.j(), a_2.e(32))), y_2.P(o_2.d(c_2.j(), a_2.e(32))), y_2.ai(inset, inset, inset, inset), bz.g(com.google.android.libraries.navigation.internal.mn.c_2.CONTENT_DESCRIPTION, i_2.d(com.google.android.libraries.navigation.internal.jg.b_2.c)), y_2.q(com.google.android.libraries.navigation.internal.ac.a_2.c), y_2.ag(y_2.b(aj_2.a)), y_2.at(i_2.h(com.google.android.libraries.navigation.internal.g.d_2.h, b_2.h())));
        g_2 marginLayout = y_2.d(y_2.aa(c_2.j()), y_2.P(c_2.j()), bz.g(com.google.android.libraries.navigation.internal.mn.c_2.LAYOUT_MARGIN, c_2.e()), y_2.as(x_2.a));
        // The bindings are read once into locals and then reused. labelBinding and actionBinding
        // each appear twice in their own child: inside bz.a under y_2.G, and again as that child's
        // y_2.aw value.
        ac_2 styleBinding = ac_2.a;
        aa_2 labelBinding = aa_2.a;
        ad_2 actionBinding = ad_2.a;
        // styleId is shared by the last four children. The first child instead pairs e_2.i() with
        // jg.c_2.e.
        int styleId = com.google.android.libraries.navigation.internal.jg.c_2.b;
        return f_2.d(marginLayout,
                y_2.f(y_2.ab(-1), y_2.Q(-2), y_2.ah(1), y_2.aq(c_2.e()),
                        y_2.g(y_2.G(com.google.android.libraries.navigation.internal.jc.y_2.a_6), y_2.aa(c_2.j()), y_2.P(c_2.j()), y_2.N(17)),
                        y_2.f(y_2.G(f_2.a_7), y_2.ah(1), y_2.ab(-1), y_2.Q(-2),
                                y_2.j(y_2.ab(-2), bz.d(styleBinding, e_2.i(), y_2.ay(com.google.android.libraries.navigation.internal.jg.c_2.e)), y_2.aA(b_2.h()), y_2.aw(z_2.a)),
                                y_2.j(y_2.ab(-1), y_2.ax(5), y_2.G(bz.a(labelBinding)), y_2.ad(3), y_2.C(TextUtils.TruncateAt.END), y_2.M(Boolean.FALSE), bz.d(styleBinding, e_2.d(), y_2.ay(styleId)), y_2.aA(b_2.h()), y_2.aw(labelBinding)),
                                y_2.j(y_2.ab(-2), y_2.G(bz.a(actionBinding)), com.google.android.libraries.navigation.internal.ag.d_2.a(m_2.r), y_2.ag(y_2.b(ab_2.a)), y_2.v(Boolean.TRUE), bz.d(styleBinding, e_2.d(), y_2.ay(styleId)), y_2.aA(b_2.b()), y_2.aw(actionBinding)),
                                y_2.j(y_2.ab(-2), bz.d(styleBinding, e_2.d(), y_2.ay(styleId)), y_2.aA(b_2.h()), y_2.aw(ae_2.a), com.google.android.libraries.navigation.internal.ai.b_2.b(af_2.a, cu.a(m_2.o)), y_2.G(ag_2.a)),
                                y_2.j(y_2.ab(-2), bz.d(styleBinding, e_2.d(), y_2.ay(styleId)), y_2.aA(b_2.h()), y_2.aw(ah_2.a), y_2.H(ai_2.a)))),
                describedLayout);
    }
}
