/*
 * Holds nineteen public bv constants, a through s, each built once in the static initializer from
 * a single int literal passed to a_2. The fields are final, so their values are fixed for the life
 * of the class.
 */
package com.google.android.libraries.navigation.internal.ada;

import com.google.android.libraries.navigation.internal.acz.a_2;
import com.google.android.libraries.navigation.internal.xv.bv;

public final class k_2 {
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
    public static final bv n;
    public static final bv o;
    public static final bv p;
    public static final bv q;
    public static final bv r;
    public static final bv s;

    static {
        a = new a_2(5266);
        // b through e use the consecutive literals 112046 to 112049 in the order 49, 48, 46, 47,
        // and n through q repeat that order with 112050 to 112053, so each literal must stay with
        // its own field.
        b = new a_2(112049);
        c = new a_2(112048);
        d = new a_2(112046);
        e = new a_2(112047);
        f = new a_2(38343);
        g = new a_2(12964);
        h = new a_2(118140);
        i = new a_2(118036);
        j = new a_2(118037);
        k = new a_2(118038);
        l = new a_2(118039);
        m = new a_2(4989);
        n = new a_2(112053);
        o = new a_2(112052);
        p = new a_2(112050);
        q = new a_2(112051);
        r = new a_2(45018);
        s = new a_2(199869);
    }
}
