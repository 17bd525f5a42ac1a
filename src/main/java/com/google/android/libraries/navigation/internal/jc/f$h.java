package com.google.android.libraries.navigation.internal.jc;

import android.text.TextUtils;

import com.google.android.apps.gmm.reportmapissue.resources.R;
import com.google.android.libraries.navigation.internal.elementtypes.m_2;
import com.google.android.libraries.navigation.internal.ag.d_2;
import com.google.android.libraries.navigation.internal.curvular.bc_2;
import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.bz;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.g_2;
import com.google.android.libraries.navigation.internal.ms.k_2;
import com.google.android.libraries.navigation.internal.mx.a_2;
import com.google.android.libraries.navigation.internal.mx.ai_2;
import com.google.android.libraries.navigation.internal.mx.i_2;
import com.google.android.libraries.navigation.internal.mx.o_2;
import com.google.android.libraries.navigation.internal.xv.bv;
import com.google.android.libraries.navigation.internal.z.b_2;
import com.google.android.libraries.navigation.internal.z.c_2;
import com.google.android.libraries.navigation.internal.z.e_2;

final class f$h extends bl_2<com.google.android.libraries.navigation.internal.jd.a_2> {
    public f$h() {
    }

    @Override
    public final g_2 a() {
        // Each constant is attached to exactly one button through d_2.a.
        bv voteNoType = m_2.s;
        bv voteNotSureType = m_2.t;
        bv voteYesType = m_2.u;
        // header wraps the shared f_2.b node and is the first child of the outer group, outside
        // the y_2.c.
        g_2 header = y_2.c(y_2.Q(-1), y_2.ab(-2), f_2.b);
        g_2 title = y_2.j(y_2.ab(-2), y_2.Q(-2), y_2.aq(a_2.e(12)), y_2.I(16), bz.d(an_2.a, e_2.i(), y_2.ay(com.google.android.libraries.navigation.internal.jg.c_2.a)), y_2.aA(b_2.i()), y_2.aw(az.a));
        // The same inset is used on both horizontal sides.
        ai_2 inset = o_2.d(c_2.f(), a_2.e(4));
        // description gets y_2.Y(1.0f), y_2.ad(2) and end truncation. It is the first child of
        // card, after card's own settings.
        g_2 description = y_2.j(y_2.Q(-2), y_2.ab(-2), y_2.Y(Float.valueOf(1.0f)), y_2.ad(2), y_2.C(TextUtils.TruncateAt.END), e_2.d(), y_2.aF(e_2.a), y_2.aA(b_2.g()), y_2.aw(ao.a));
        a_2 spacing = c_2.f();
        // card's last child is a y_2.d sized by a_2.e(32). Its two spacing settings, y_2.ao and
        // y_2.am, use the same c_2.f() value.
        g_2 card = y_2.f(bc_2.b(ba_2.a), y_2.Q(-2), y_2.ab(-2), y_2.I(16), y_2.ah(0), y_2.ae(c_2.c()), k_2.a(y_2.aq(inset), y_2.ak(inset)), y_2.am(c_2.e()), y_2.ag(y_2.b(bb_2.a)), y_2.v(Boolean.TRUE), description, y_2.d(y_2.m(a_2.e(32)), k_2.a(y_2.ao(spacing), y_2.am(spacing)), y_2.at(i_2.h(2130837743, b_2.g())), com.google.android.libraries.navigation.internal.ai.b_2.a(ap.a), y_2.A(aq.a)));
        // Yes / No / Not sure vote buttons share the same click handler.
        av voteAction = av.a;
        g_2 yesButton = f_2.b(ar.a, R.string.VOTE_YES);
        yesButton.e(y_2.ag(y_2.b(as.a)), y_2.u(voteAction), d_2.a(voteYesType));
        g_2 noButton = f_2.b(at.a, R.string.VOTE_NO);
        noButton.e(y_2.ag(y_2.b(au.a)), y_2.u(voteAction), d_2.a(voteNoType));
        g_2 notSureButton = f_2.b(aw.a, R.string.VOTE_NOT_SURE);
        notSureButton.e(y_2.ag(y_2.b(ax.a)), y_2.u(voteAction), d_2.a(voteNotSureType));
        // The buttons follow title and card in the innermost y_2.f, which carries y_2.am(a_2.e(8))
        // and y_2.I(16).
        g_2 layout = y_2.f(y_2.ab(-1), y_2.ae(f_2.c), y_2.ah(0), header,
                y_2.c(y_2.Q(-2), y_2.aa(a_2.e(0)), y_2.Y(Float.valueOf(1.0f)),
                        y_2.f(y_2.ab(-1), y_2.Q(-2), y_2.ah(1), title, card,
                                y_2.f(y_2.ab(-1), y_2.Q(-2), y_2.am(a_2.e(8)), y_2.ah(0), y_2.I(16), yesButton, noButton, notSureButton))));
        // These settings, including a second y_2.G from ay.a, are added to the outermost group
        // after it is built.
        layout.e(y_2.G(f_2.a_7), y_2.G(ay.a), y_2.F(Boolean.TRUE), y_2.q(com.google.android.libraries.navigation.internal.ac.a_2.c), y_2.t(b_2.e()));
        return layout;
    }
}
