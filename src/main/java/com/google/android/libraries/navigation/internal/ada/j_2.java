/*
 * Holds twenty-two public bv constants, a through v, each created once when the class initializes
 * by passing one int literal to the a_2 constructor. Because the fields are final and set only in
 * the static block, callers read them as shared values that are never reassigned.
 */
package com.google.android.libraries.navigation.internal.ada;

import com.google.android.libraries.navigation.internal.acz.a_2;
import com.google.android.libraries.navigation.internal.xv.bv;

public final class j_2 {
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
    public static final bv t;
    public static final bv u;
    public static final bv v;

    static {
        // The static block runs before any field is first read, so readers never see a null; if an
        // a_2 constructor throws here, the class fails to initialize and every later access to it
        // fails too.
        a = new a_2(112057);
        b = new a_2(112056);
        c = new a_2(112054);
        d = new a_2(112055);
        e = new a_2(36877);
        // f through l take seven consecutive literals, 154446 to 154452, in field order, and r
        // through u do the same with 199508 to 199511.
        f = new a_2(154446);
        g = new a_2(154447);
        h = new a_2(154448);
        i = new a_2(154449);
        j = new a_2(154450);
        k = new a_2(154451);
        l = new a_2(154452);
        m = new a_2(129305);
        n = new a_2(40600);
        o = new a_2(17317);
        p = new a_2(121285);
        q = new a_2(64153);
        r = new a_2(199508);
        s = new a_2(199509);
        t = new a_2(199510);
        u = new a_2(199511);
        v = new a_2(189369);
    }
}
