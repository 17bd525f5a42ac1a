/*
 * Holds thirteen public bv constants, a through m, each created once during class initialization
 * by passing one int literal to the a_2 constructor; the fields are final and never change
 * afterward.
 */
package com.google.android.libraries.navigation.internal.ada;

import com.google.android.libraries.navigation.internal.acz.a_2;
import com.google.android.libraries.navigation.internal.xv.bv;

public final class n_2 {
    public static final bv a;
    public static final bv b;
    public static final bv c;
    public static final bv d;
    public static final bv e;
    public static final bv f;
    public static final bv g;
    public static final bv h;
    public static final bv i;
    public static final bv j;
    public static final bv k;
    public static final bv l;
    public static final bv m;

    static {
        // a to d, e to h and j to m each take four consecutive literals in the order highest, next
        // highest, lowest, next lowest, such as 112004, 112003, 112001, 112002.
        a = new a_2(112004);
        b = new a_2(112003);
        c = new a_2(112001);
        d = new a_2(112002);
        e = new a_2(112016);
        f = new a_2(112015);
        g = new a_2(112013);
        h = new a_2(112014);
        // i stands outside those groups with a literal far from its neighbours.
        i = new a_2(97904);
        j = new a_2(112012);
        k = new a_2(112011);
        l = new a_2(112009);
        m = new a_2(112010);
    }
}
