/*
 * Implements a lite protocol-buffer message built on bg_2, answering integer-coded requests
 * through its dispatch method a. The shared instance a is registered with GeneratedMessageLite at
 * class load; the method returns it, makes new in_2 messages and im_2 builders, and lazily caches
 * one be_2 parser in b.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.android.libraries.navigation.internal.abo.al_2;
import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.android.libraries.navigation.internal.acj.bg_2;
import com.google.android.libraries.navigation.internal.acj.bh_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.di_2;

public final class in_2 extends bg_2 implements bh_2 {
    private static volatile di_2 b;
    public static final in_2 a = new in_2();
    private int c;
    private al_2 d;
    private mz e;
    private byte f = 2;

    static {
        // Follows the initializer of a in textual order, so the instance registered here is never
        // null.
        GeneratedMessageLite.registerDefaultInstance(in_2.class, a);
    }

    private in_2() {
    }

    // Operation 0 reads the flag, 2 builds the message info, 3 and 4 create new instances,
    // 5 returns the shared instance, 6 the lazily created parser; any other value sets the flag.
    @Override
    public final Object a(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return f;
            case 2:
                return GeneratedMessageLite.newMessageInfo(a, "", new Object[] {"", "", ""});
            case 3:
                return new in_2();
            case 4:
                return new im_2();
            case 5:
                return a;
            case 6: {
                di_2 parser = b;
                // Only the first call, or racing first calls, reach the lock; the inner re-check
                // stops a second be_2 from replacing the first.
                if (parser == null) {
                    synchronized (in_2.class) {
                        parser = b;
                        if (parser == null) {
                            parser = new be_2(a);
                            b = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Stores 0 for a null argument and 1 otherwise; a(1, x) returns 2 until this
                // branch has run.
                f = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
