/*
 * Holds fourteen public bv constants, a through n, each made once during class initialization by
 * handing one int literal to the a_2 constructor and then never reassigned.
 */
package com.google.android.libraries.navigation.internal.ada;

import com.google.android.libraries.navigation.internal.acz.a_2;
import com.google.android.libraries.navigation.internal.xv.bv;

public final class l_2 {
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

    static {
        a = new a_2(31603);
        // b through e take 112045, 112044, 112042, 112043, and k through n take 112041, 112040,
        // 112038, 112039, the same high, high minus one, low, low plus one order.
        b = new a_2(112045);
        c = new a_2(112044);
        d = new a_2(112042);
        e = new a_2(112043);
        f = new a_2(52988);
        g = new a_2(157332);
        h = new a_2(157331);
        i = new a_2(66767);
        j = new a_2(19983);
        k = new a_2(112041);
        l = new a_2(112040);
        m = new a_2(112038);
        n = new a_2(112039);
    }
}
