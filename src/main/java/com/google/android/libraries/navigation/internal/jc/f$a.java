/*
 * Supplies, through a(), a single g_2 that y_2.i builds from two settings: y_2.ab given -1 and
 * y_2.P given the value returned by c_2.e().
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.curvular.bl_2;
import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.y_2;
import com.google.android.libraries.navigation.internal.ms.g_2;
import com.google.android.libraries.navigation.internal.z.c_2;

final class f$a extends bl_2<ck_2> {
    public f$a() {
    }

    @Override
    public final g_2 a() {
        return y_2.i(y_2.ab(-1), y_2.P(c_2.e()));
    }
}
