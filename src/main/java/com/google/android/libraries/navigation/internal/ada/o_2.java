/*
 * Holds thirty-six public bv constants, a through z and then A through J, each made once in the
 * static initializer by giving one int literal to a_2. The fields are final and assigned exactly
 * once, so every reader sees the same fixed value.
 */
package com.google.android.libraries.navigation.internal.ada;

import com.google.android.libraries.navigation.internal.acz.a_2;
import com.google.android.libraries.navigation.internal.xv.bv;

public final class o_2 {
    public static final bv a;
    /**
     * The uppercase fields are declared right after a but assigned after z; each assignment is
     * independent, so that order does not change any value.
     */
    public static final bv A;
    public static final bv B;
    public static final bv C;
    public static final bv D;
    public static final bv E;
    public static final bv F;
    public static final bv G;
    public static final bv H;
    public static final bv I;
    public static final bv J;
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
        // The consecutive literals 6080 to 6083 go to a, c, g and j rather than to adjacent
        // fields.
        a = new a_2(6080);
        b = new a_2(97353);
        c = new a_2(6081);
        // The run 73715 to 73721 is spread over d, e, f, h, i, k and n out of order, for example h
        // gets 73715 and d gets 73721, so match literals to fields one by one when editing.
        d = new a_2(73721);
        e = new a_2(73720);
        f = new a_2(73718);
        g = new a_2(6082);
        h = new a_2(73715);
        i = new a_2(73717);
        j = new a_2(6083);
        k = new a_2(73719);
        l = new a_2(52648);
        m = new a_2(52649);
        n = new a_2(73716);
        o = new a_2(74472);
        p = new a_2(5388);
        q = new a_2(5600);
        r = new a_2(47337);
        s = new a_2(47338);
        t = new a_2(71704);
        u = new a_2(40599);
        v = new a_2(13627);
        w = new a_2(5679);
        x = new a_2(5678);
        // 74110 to 74116 go to y, z, A, C, D, F and I, with B, E, G and H taking unrelated
        // literals between them.
        y = new a_2(74110);
        z = new a_2(74111);
        A = new a_2(74112);
        B = new a_2(5427);
        C = new a_2(74113);
        D = new a_2(74114);
        E = new a_2(5680);
        F = new a_2(74115);
        G = new a_2(52646);
        H = new a_2(52647);
        I = new a_2(74116);
        J = new a_2(74473);
    }
}
