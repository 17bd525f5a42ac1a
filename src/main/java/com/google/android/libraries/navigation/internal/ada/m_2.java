/*
 * Holds twenty-eight public bv constants, the lowercase a through z plus A and B, each created
 * once in the static initializer from a single int literal given to a_2. Every field is final and
 * is assigned exactly once, so the values stay fixed after the class loads.
 */
package com.google.android.libraries.navigation.internal.ada;

import com.google.android.libraries.navigation.internal.acz.a_2;
import com.google.android.libraries.navigation.internal.xv.bv;

public final class m_2 {
    public static final bv a;
    /**
     * A and B are declared just after a but assigned last in the static block; each assignment
     * stands alone, so that order has no effect on the values.
     */
    public static final bv A;
    public static final bv B;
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
    public static final bv t;
    public static final bv u;
    public static final bv v;
    public static final bv w;
    public static final bv x;
    public static final bv y;
    public static final bv z;

    static {
        a = new a_2(19101);
        // Four groups of four fields, b to e, g to j, k to n and w to z, each take four
        // consecutive literals in the order highest, next highest, lowest, next lowest, for
        // example 112029, 112028, 112026, 112027 for b to e.
        b = new a_2(112029);
        c = new a_2(112028);
        d = new a_2(112026);
        e = new a_2(112027);
        f = new a_2(17304);
        g = new a_2(112025);
        h = new a_2(112024);
        i = new a_2(112022);
        j = new a_2(112023);
        k = new a_2(112021);
        l = new a_2(112020);
        m = new a_2(112018);
        n = new a_2(112019);
        // o, p and q take the consecutive literals 35325, 35326 and 35324, which is not ascending
        // field order.
        o = new a_2(35325);
        p = new a_2(35326);
        q = new a_2(35324);
        r = new a_2(35602);
        s = new a_2(48846);
        t = new a_2(48847);
        u = new a_2(48932);
        v = new a_2(185499);
        w = new a_2(112033);
        x = new a_2(112032);
        y = new a_2(112030);
        z = new a_2(112031);
        A = new a_2(27513);
        B = new a_2(68670);
    }
}
