/*
 * Builds the read-only map a once, when the class is initialized. The map goes from short string
 * keys to built collections of g_2 option constants, each paired with an f_2 value-type tag. A
 * single pass walks the options from g_2.a to g_2.aX in a fixed order and keeps one current em_2
 * builder. At each step the option, its tag and the current builder go to the helper w. Then the
 * builder for that step's key becomes current: the one already stored under the key when w returns
 * true, or a fresh one from er.j() otherwise. When every pair is placed, each builder goes through
 * g() and er.x, and the results are published under the same keys in an unmodifiable map.
 */
package com.google.android.libraries.navigation.internal.ach;

import com.google.android.libraries.navigation.internal.xf.em_2;
import com.google.android.libraries.navigation.internal.xf.er;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class e_2 {
    /**
     * Raw-typed and assigned only by the static initializer below. The value is an unmodifiable
     * view, so callers can read it, but put, remove or clear throw UnsupportedOperationException.
     * Iteration follows TreeMap's natural string order, for example "a", then "al", then "b". It
     * does not follow the order in which the initializer first names the keys.
     */
    public static final Map a;
    static {
        // One builder per key; each option/type pair is added to the builder of the key before it.
        TreeMap builders = new TreeMap();
        // The builder that the next option is handed to. It is reassigned after every helper call,
        // so which key an option ends up under depends only on the order of the blocks below.
        // Swapping two blocks moves options between keys.
        em_2 builder;
        // The builders map was created empty just above, so this test is false here. The else
        // branch always runs and creates the "s" builder. Only the later steps can find an
        // existing key.
        if (builders.containsKey("s")) {
            builder = (em_2) builders.get("s");
        } else {
            // Every builder stored in the map comes from a call to er.j(). A key keeps the builder
            // stored here for the rest of initialization, even if the key is named again later.
            builder = er.j();
            builders.put("s", builder);
        }
        // Every step from here down follows this shape. The option, its tag, the current builder,
        // the builders map and the step's key all go to w. The boolean from w then selects the
        // next current builder: the one already stored under the key on true, or a new one on
        // false. This first call hands g_2.a over together with the "s" builder.
        if (android.support.v4.media.g_2.w(g_2.a, f_2.INTEGER, builder, builders, "w")) {
            builder = (em_2) builders.get("w");
        } else {
            // A new builder must be put into the map as soon as it is made. The final loop builds
            // only what the map holds, so an unstored builder and every option handed with it
            // would never reach a.
            builder = er.j();
            builders.put("w", builder);
        }
        // g_2.b travels with the "w" builder, because "w" is the key named in the step before. The
        // option always goes with the previous step's key, never the key written in the same call.
        if (android.support.v4.media.g_2.w(g_2.b, f_2.INTEGER, builder, builders, "c")) {
            builder = (em_2) builders.get("c");
        } else {
            builder = er.j();
            builders.put("c", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.c, f_2.BOOLEAN, builder, builders, "d")) {
            builder = (em_2) builders.get("d");
        } else {
            builder = er.j();
            builders.put("d", builder);
        }
        // "h" is named for the first time here. That builder receives g_2.e on the next step and
        // is made current again two steps later.
        if (android.support.v4.media.g_2.w(g_2.d, f_2.BOOLEAN, builder, builders, "h")) {
            builder = (em_2) builders.get("h");
        } else {
            builder = er.j();
            builders.put("h", builder);
        }
        // The "h" builder made just above receives g_2.e. Then "s" is named a second time, and the
        // true branch makes the existing "s" builder current again. As a result, g_2.f on the next
        // step joins g_2.a under "s".
        if (android.support.v4.media.g_2.w(g_2.e, f_2.INTEGER, builder, builders, "s")) {
            builder = (em_2) builders.get("s");
        } else {
            builder = er.j();
            builders.put("s", builder);
        }
        // "h" is named again, so its builder becomes current once more. g_2.g on the next step
        // lands beside g_2.e, and "h" ends with two boolean options.
        if (android.support.v4.media.g_2.w(g_2.f, f_2.BOOLEAN, builder, builders, "h")) {
            builder = (em_2) builders.get("h");
        } else {
            builder = er.j();
            builders.put("h", builder);
        }
        // "p" is first named here and takes g_2.h next. It is named again much further down, where
        // it also takes g_2.R, an integer option.
        if (android.support.v4.media.g_2.w(g_2.g, f_2.BOOLEAN, builder, builders, "p")) {
            builder = (em_2) builders.get("p");
        } else {
            builder = er.j();
            builders.put("p", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.h, f_2.BOOLEAN, builder, builders, "pp")) {
            builder = (em_2) builders.get("pp");
        } else {
            builder = er.j();
            builders.put("pp", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.i, f_2.BOOLEAN, builder, builders, "pf")) {
            builder = (em_2) builders.get("pf");
        } else {
            builder = er.j();
            builders.put("pf", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.j, f_2.BOOLEAN, builder, builders, "n")) {
            builder = (em_2) builders.get("n");
        } else {
            builder = er.j();
            builders.put("n", builder);
        }
        // The "n" builder receives g_2.k, and then "r" is named for the first time.
        if (android.support.v4.media.g_2.w(g_2.k, f_2.BOOLEAN, builder, builders, "r")) {
            builder = (em_2) builders.get("r");
        } else {
            builder = er.j();
            builders.put("r", builder);
        }
        // "r" is named twice in a row. g_2.l goes to the "r" builder created one step earlier, and
        // the same builder stays current for g_2.m. So "r" ends holding an INTEGER option and a
        // BOOLEAN option. The tag is chosen per option, and one key can mix tags.
        if (android.support.v4.media.g_2.w(g_2.l, f_2.INTEGER, builder, builders, "r")) {
            builder = (em_2) builders.get("r");
        } else {
            builder = er.j();
            builders.put("r", builder);
        }
        // The same double naming happens for "o" over this step and the next. g_2.n and g_2.o both
        // go to the "o" builder.
        if (android.support.v4.media.g_2.w(g_2.m, f_2.BOOLEAN, builder, builders, "o")) {
            builder = (em_2) builders.get("o");
        } else {
            builder = er.j();
            builders.put("o", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.n, f_2.BOOLEAN, builder, builders, "o")) {
            builder = (em_2) builders.get("o");
        } else {
            builder = er.j();
            builders.put("o", builder);
        }
        // The "o" builder receives g_2.o with FIXED_LENGTH_BASE_64, and "j" becomes current for
        // g_2.p. The tag only travels with its option; the key step is the same for every tag.
        if (android.support.v4.media.g_2.w(g_2.o, f_2.FIXED_LENGTH_BASE_64, builder, builders, "j")) {
            builder = (em_2) builders.get("j");
        } else {
            builder = er.j();
            builders.put("j", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.p, f_2.FIXED_LENGTH_BASE_64, builder, builders, "x")) {
            builder = (em_2) builders.get("x");
        } else {
            builder = er.j();
            builders.put("x", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.q, f_2.INTEGER, builder, builders, "y")) {
            builder = (em_2) builders.get("y");
        } else {
            builder = er.j();
            builders.put("y", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.r, f_2.INTEGER, builder, builders, "z")) {
            builder = (em_2) builders.get("z");
        } else {
            builder = er.j();
            builders.put("z", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.s, f_2.INTEGER, builder, builders, "g")) {
            builder = (em_2) builders.get("g");
        } else {
            builder = er.j();
            builders.put("g", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.t, f_2.BOOLEAN, builder, builders, "e")) {
            builder = (em_2) builders.get("e");
        } else {
            builder = er.j();
            builders.put("e", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.u, f_2.INTEGER, builder, builders, "f")) {
            builder = (em_2) builders.get("f");
        } else {
            builder = er.j();
            builders.put("f", builder);
        }
        // "k" is first named here and receives g_2.w on the next step. It is named again at g_2.P,
        // where the existing builder is reused and takes g_2.Q.
        if (android.support.v4.media.g_2.w(g_2.v, f_2.STRING, builder, builders, "k")) {
            builder = (em_2) builders.get("k");
        } else {
            builder = er.j();
            builders.put("k", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.w, f_2.BOOLEAN, builder, builders, "u")) {
            builder = (em_2) builders.get("u");
        } else {
            builder = er.j();
            builders.put("u", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.x, f_2.BOOLEAN, builder, builders, "ut")) {
            builder = (em_2) builders.get("ut");
        } else {
            builder = er.j();
            builders.put("ut", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.y, f_2.BOOLEAN, builder, builders, "i")) {
            builder = (em_2) builders.get("i");
        } else {
            builder = er.j();
            builders.put("i", builder);
        }
        // "a" is first named here and takes g_2.A next. A later naming of "a" adds g_2.aa to the
        // same builder.
        if (android.support.v4.media.g_2.w(g_2.z, f_2.BOOLEAN, builder, builders, "a")) {
            builder = (em_2) builders.get("a");
        } else {
            builder = er.j();
            builders.put("a", builder);
        }
        // "b" is then named on two consecutive steps. g_2.B and g_2.C both go to the "b" builder.
        if (android.support.v4.media.g_2.w(g_2.A, f_2.BOOLEAN, builder, builders, "b")) {
            builder = (em_2) builders.get("b");
        } else {
            builder = er.j();
            builders.put("b", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.B, f_2.BOOLEAN, builder, builders, "b")) {
            builder = (em_2) builders.get("b");
        } else {
            builder = er.j();
            builders.put("b", builder);
        }
        // The second naming of "c". g_2.D, a PREFIX_HEX option, goes into the builder that already
        // received g_2.c near the top.
        if (android.support.v4.media.g_2.w(g_2.C, f_2.INTEGER, builder, builders, "c")) {
            builder = (em_2) builders.get("c");
        } else {
            builder = er.j();
            builders.put("c", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.D, f_2.PREFIX_HEX, builder, builders, "q")) {
            builder = (em_2) builders.get("q");
        } else {
            builder = er.j();
            builders.put("q", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.E, f_2.STRING, builder, builders, "fh")) {
            builder = (em_2) builders.get("fh");
        } else {
            builder = er.j();
            builders.put("fh", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.F, f_2.BOOLEAN, builder, builders, "fv")) {
            builder = (em_2) builders.get("fv");
        } else {
            builder = er.j();
            builders.put("fv", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.G, f_2.BOOLEAN, builder, builders, "fg")) {
            builder = (em_2) builders.get("fg");
        } else {
            builder = er.j();
            builders.put("fg", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.H, f_2.BOOLEAN, builder, builders, "ci")) {
            builder = (em_2) builders.get("ci");
        } else {
            builder = er.j();
            builders.put("ci", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.I, f_2.BOOLEAN, builder, builders, "rw")) {
            builder = (em_2) builders.get("rw");
        } else {
            builder = er.j();
            builders.put("rw", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.J, f_2.BOOLEAN, builder, builders, "rwu")) {
            builder = (em_2) builders.get("rwu");
        } else {
            builder = er.j();
            builders.put("rwu", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.K, f_2.BOOLEAN, builder, builders, "rwa")) {
            builder = (em_2) builders.get("rwa");
        } else {
            builder = er.j();
            builders.put("rwa", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.L, f_2.BOOLEAN, builder, builders, "nw")) {
            builder = (em_2) builders.get("nw");
        } else {
            builder = er.j();
            builders.put("nw", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.M, f_2.BOOLEAN, builder, builders, "rh")) {
            builder = (em_2) builders.get("rh");
        } else {
            builder = er.j();
            builders.put("rh", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.N, f_2.BOOLEAN, builder, builders, "no")) {
            builder = (em_2) builders.get("no");
        } else {
            builder = er.j();
            builders.put("no", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.O, f_2.BOOLEAN, builder, builders, "ns")) {
            builder = (em_2) builders.get("ns");
        } else {
            builder = er.j();
            builders.put("ns", builder);
        }
        // The second naming of "k". The "ns" builder takes g_2.P, and then the existing "k"
        // builder returns so that g_2.Q joins g_2.w.
        if (android.support.v4.media.g_2.w(g_2.P, f_2.BOOLEAN, builder, builders, "k")) {
            builder = (em_2) builders.get("k");
        } else {
            builder = er.j();
            builders.put("k", builder);
        }
        // The second naming of "p". g_2.R joins g_2.h in the builder created near the top.
        if (android.support.v4.media.g_2.w(g_2.Q, f_2.INTEGER, builder, builders, "p")) {
            builder = (em_2) builders.get("p");
        } else {
            builder = er.j();
            builders.put("p", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.R, f_2.INTEGER, builder, builders, "l")) {
            builder = (em_2) builders.get("l");
        } else {
            builder = er.j();
            builders.put("l", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.S, f_2.INTEGER, builder, builders, "v")) {
            builder = (em_2) builders.get("v");
        } else {
            builder = er.j();
            builders.put("v", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.T, f_2.INTEGER, builder, builders, "nu")) {
            builder = (em_2) builders.get("nu");
        } else {
            builder = er.j();
            builders.put("nu", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.U, f_2.BOOLEAN, builder, builders, "ft")) {
            builder = (em_2) builders.get("ft");
        } else {
            builder = er.j();
            builders.put("ft", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.V, f_2.BOOLEAN, builder, builders, "cc")) {
            builder = (em_2) builders.get("cc");
        } else {
            builder = er.j();
            builders.put("cc", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.W, f_2.BOOLEAN, builder, builders, "nd")) {
            builder = (em_2) builders.get("nd");
        } else {
            builder = er.j();
            builders.put("nd", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.X, f_2.BOOLEAN, builder, builders, "ip")) {
            builder = (em_2) builders.get("ip");
        } else {
            builder = er.j();
            builders.put("ip", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.Y, f_2.BOOLEAN, builder, builders, "nc")) {
            builder = (em_2) builders.get("nc");
        } else {
            builder = er.j();
            builders.put("nc", builder);
        }
        // The second naming of "a". g_2.aa goes to the builder that received g_2.A.
        if (android.support.v4.media.g_2.w(g_2.Z, f_2.BOOLEAN, builder, builders, "a")) {
            builder = (em_2) builders.get("a");
        } else {
            builder = er.j();
            builders.put("a", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aa, f_2.INTEGER, builder, builders, "rj")) {
            builder = (em_2) builders.get("rj");
        } else {
            builder = er.j();
            builders.put("rj", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ab, f_2.BOOLEAN, builder, builders, "rp")) {
            builder = (em_2) builders.get("rp");
        } else {
            builder = er.j();
            builders.put("rp", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ac, f_2.BOOLEAN, builder, builders, "rg")) {
            builder = (em_2) builders.get("rg");
        } else {
            builder = er.j();
            builders.put("rg", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ad, f_2.BOOLEAN, builder, builders, "pd")) {
            builder = (em_2) builders.get("pd");
        } else {
            builder = er.j();
            builders.put("pd", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ae, f_2.BOOLEAN, builder, builders, "pa")) {
            builder = (em_2) builders.get("pa");
        } else {
            builder = er.j();
            builders.put("pa", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.af, f_2.BOOLEAN, builder, builders, "m")) {
            builder = (em_2) builders.get("m");
        } else {
            builder = er.j();
            builders.put("m", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ag, f_2.INTEGER, builder, builders, "vb")) {
            builder = (em_2) builders.get("vb");
        } else {
            builder = er.j();
            builders.put("vb", builder);
        }
        // From here the tags include LONG and later FLOAT (g_2.as through g_2.av), besides
        // INTEGER, BOOLEAN, STRING and PREFIX_HEX. The builder steps are identical whatever the
        // tag.
        if (android.support.v4.media.g_2.w(g_2.ah, f_2.LONG, builder, builders, "vl")) {
            builder = (em_2) builders.get("vl");
        } else {
            builder = er.j();
            builders.put("vl", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ai, f_2.LONG, builder, builders, "lf")) {
            builder = (em_2) builders.get("lf");
        } else {
            builder = er.j();
            builders.put("lf", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aj, f_2.BOOLEAN, builder, builders, "mv")) {
            builder = (em_2) builders.get("mv");
        } else {
            builder = er.j();
            builders.put("mv", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ak, f_2.BOOLEAN, builder, builders, "id")) {
            builder = (em_2) builders.get("id");
        } else {
            builder = er.j();
            builders.put("id", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.al, f_2.BOOLEAN, builder, builders, "al")) {
            builder = (em_2) builders.get("al");
        } else {
            builder = er.j();
            builders.put("al", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.am, f_2.BOOLEAN, builder, builders, "ic")) {
            builder = (em_2) builders.get("ic");
        } else {
            builder = er.j();
            builders.put("ic", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.an, f_2.INTEGER, builder, builders, "pg")) {
            builder = (em_2) builders.get("pg");
        } else {
            builder = er.j();
            builders.put("pg", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ao, f_2.BOOLEAN, builder, builders, "mo")) {
            builder = (em_2) builders.get("mo");
        } else {
            builder = er.j();
            builders.put("mo", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ap, f_2.BOOLEAN, builder, builders, "nt0")) {
            builder = (em_2) builders.get("nt0");
        } else {
            builder = er.j();
            builders.put("nt0", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aq, f_2.STRING, builder, builders, "iv")) {
            builder = (em_2) builders.get("iv");
        } else {
            builder = er.j();
            builders.put("iv", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ar, f_2.LONG, builder, builders, "pi")) {
            builder = (em_2) builders.get("pi");
        } else {
            builder = er.j();
            builders.put("pi", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.as, f_2.FLOAT, builder, builders, "ya")) {
            builder = (em_2) builders.get("ya");
        } else {
            builder = er.j();
            builders.put("ya", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.at, f_2.FLOAT, builder, builders, "ro")) {
            builder = (em_2) builders.get("ro");
        } else {
            builder = er.j();
            builders.put("ro", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.au, f_2.FLOAT, builder, builders, "fo")) {
            builder = (em_2) builders.get("fo");
        } else {
            builder = er.j();
            builders.put("fo", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.av, f_2.FLOAT, builder, builders, "df")) {
            builder = (em_2) builders.get("df");
        } else {
            builder = er.j();
            builders.put("df", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aw, f_2.BOOLEAN, builder, builders, "mm")) {
            builder = (em_2) builders.get("mm");
        } else {
            builder = er.j();
            builders.put("mm", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ax, f_2.STRING, builder, builders, "sg")) {
            builder = (em_2) builders.get("sg");
        } else {
            builder = er.j();
            builders.put("sg", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.ay, f_2.BOOLEAN, builder, builders, "gd")) {
            builder = (em_2) builders.get("gd");
        } else {
            builder = er.j();
            builders.put("gd", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.az, f_2.BOOLEAN, builder, builders, "fm")) {
            builder = (em_2) builders.get("fm");
        } else {
            builder = er.j();
            builders.put("fm", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aA, f_2.BOOLEAN, builder, builders, "ba")) {
            builder = (em_2) builders.get("ba");
        } else {
            builder = er.j();
            builders.put("ba", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aB, f_2.INTEGER, builder, builders, "br")) {
            builder = (em_2) builders.get("br");
        } else {
            builder = er.j();
            builders.put("br", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aC, f_2.INTEGER, builder, builders, "bc")) {
            builder = (em_2) builders.get("bc");
        } else {
            builder = er.j();
            builders.put("bc", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aD, f_2.PREFIX_HEX, builder, builders, "pc")) {
            builder = (em_2) builders.get("pc");
        } else {
            builder = er.j();
            builders.put("pc", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aE, f_2.PREFIX_HEX, builder, builders, "sc")) {
            builder = (em_2) builders.get("sc");
        } else {
            builder = er.j();
            builders.put("sc", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aF, f_2.PREFIX_HEX, builder, builders, "dv")) {
            builder = (em_2) builders.get("dv");
        } else {
            builder = er.j();
            builders.put("dv", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aG, f_2.BOOLEAN, builder, builders, "md")) {
            builder = (em_2) builders.get("md");
        } else {
            builder = er.j();
            builders.put("md", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aH, f_2.BOOLEAN, builder, builders, "cp")) {
            builder = (em_2) builders.get("cp");
        } else {
            builder = er.j();
            builders.put("cp", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aI, f_2.INTEGER, builder, builders, "sm")) {
            builder = (em_2) builders.get("sm");
        } else {
            builder = er.j();
            builders.put("sm", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aJ, f_2.BOOLEAN, builder, builders, "cv")) {
            builder = (em_2) builders.get("cv");
        } else {
            builder = er.j();
            builders.put("cv", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aK, f_2.INTEGER, builder, builders, "ng")) {
            builder = (em_2) builders.get("ng");
        } else {
            builder = er.j();
            builders.put("ng", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aL, f_2.BOOLEAN, builder, builders, "il")) {
            builder = (em_2) builders.get("il");
        } else {
            builder = er.j();
            builders.put("il", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aM, f_2.BOOLEAN, builder, builders, "lo")) {
            builder = (em_2) builders.get("lo");
        } else {
            builder = er.j();
            builders.put("lo", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aN, f_2.BOOLEAN, builder, builders, "vm")) {
            builder = (em_2) builders.get("vm");
        } else {
            builder = er.j();
            builders.put("vm", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aO, f_2.BOOLEAN, builder, builders, "dc")) {
            builder = (em_2) builders.get("dc");
        } else {
            builder = er.j();
            builders.put("dc", builder);
        }
        // FIFE_SAFE_BASE_64 appears only with g_2.aP, which goes to the "dc" builder. "rf" becomes
        // current for g_2.aQ.
        if (android.support.v4.media.g_2.w(g_2.aP, f_2.FIFE_SAFE_BASE_64, builder, builders, "rf")) {
            builder = (em_2) builders.get("rf");
        } else {
            builder = er.j();
            builders.put("rf", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aQ, f_2.BOOLEAN, builder, builders, "vf")) {
            builder = (em_2) builders.get("vf");
        } else {
            builder = er.j();
            builders.put("vf", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aR, f_2.STRING, builder, builders, "ra")) {
            builder = (em_2) builders.get("ra");
        } else {
            builder = er.j();
            builders.put("ra", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aS, f_2.BOOLEAN, builder, builders, "ckm")) {
            builder = (em_2) builders.get("ckm");
        } else {
            builder = er.j();
            builders.put("ckm", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aT, f_2.BOOLEAN, builder, builders, "gm")) {
            builder = (em_2) builders.get("gm");
        } else {
            builder = er.j();
            builders.put("gm", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aU, f_2.BOOLEAN, builder, builders, "ngm")) {
            builder = (em_2) builders.get("ngm");
        } else {
            builder = er.j();
            builders.put("ngm", builder);
        }
        if (android.support.v4.media.g_2.w(g_2.aV, f_2.BOOLEAN, builder, builders, "em")) {
            builder = (em_2) builders.get("em");
        } else {
            builder = er.j();
            builders.put("em", builder);
        }
        // "cr" is the last key named, so its builder is current when this block ends. That builder
        // receives g_2.aX on the next line.
        if (android.support.v4.media.g_2.w(g_2.aW, f_2.INTEGER, builder, builders, "cr")) {
            builder = (em_2) builders.get("cr");
        } else {
            builder = er.j();
            builders.put("cr", builder);
        }
        // g_2.aX has no key after it, so it skips w. The pair is formed by d_2.a and handed
        // directly to the current builder's h. Adding, removing or reordering any step above can
        // change which key ends up with g_2.aX.
        builder.h(d_2.a(g_2.aX, f_2.BOOLEAN));
        // Freeze every builder into its built form, keyed as before.
        TreeMap built = new TreeMap();
        // This loop runs only after every option has been handed out, so each builder is complete
        // before g() is called. The loop visits keys in TreeMap order, one entry per key. A key
        // named twice above still shares one entry and one builder.
        for (Map.Entry entry : (Set<Map.Entry>) builders.entrySet()) {
            // Each builder's g() result goes through er.x before it is stored. The key string is
            // kept unchanged, so every key found in builders appears in a with the same spelling.
            built.put((String) entry.getKey(), er.x(((em_2) entry.getValue()).g()));
        }
        // Only the unmodifiable wrapper is published. built is a local variable that no other code
        // references, so nothing outside this block can change what a holds through it.
        a = Collections.unmodifiableMap(built);
    }
}
