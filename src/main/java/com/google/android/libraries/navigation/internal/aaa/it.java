/*
 * Implements a lite protocol-buffer message with an int, an al_2 and a byte flag e, served through
 * the integer-coded dispatch method a. Class loading creates the shared instance a and registers
 * it as the default; the method returns it, makes new it messages and is builders, and builds one
 * be_2 parser over a on first request.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.android.libraries.navigation.internal.abo.al_2;
import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;
import com.google.android.libraries.navigation.internal.acj.dl_2;

public final class it extends GeneratedMessageLite implements db_2 {
    private static volatile di_2 b;
    public static final it a = new it();
    private int c;
    private al_2 d;
    private byte e = 2;

    static {
        // Runs after a is assigned, since static initializers run in textual order, so the default
        // is non-null.
        GeneratedMessageLite.registerDefaultInstance(it.class, a);
    }

    private it() {
        // The value is read but not kept.
        dl_2 defaultValue = dl_2.b;
    }

    // Operation 0 reads the flag, 2 builds the message info, 3 and 4 create new instances,
    // 5 returns the shared instance, 6 the lazily created parser; any other value sets the flag.
    @Override
    public final Object a(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return e;
            case 2:
                return GeneratedMessageLite.newMessageInfo(a, "", new Object[] {"", ""});
            case 3:
                return new it();
            case 4:
                return new is();
            case 5:
                return a;
            case 6: {
                di_2 parser = b;
                // Threads that see b already set skip the lock, and the re-read under it ensures
                // only one be_2 is ever stored.
                if (parser == null) {
                    synchronized (it.class) {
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
                // Only 0 or 1 is written: a(2, null) stores 0, and a later a(1, null) returns 0
                // instead of the starting 2.
                e = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
