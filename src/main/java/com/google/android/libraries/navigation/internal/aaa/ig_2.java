/*
 * Builder over ih_2's shared instance a; ih_2's dispatch method hands out a new one from case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class ig_2 extends GeneratedMessageLite.Builder implements db_2 {
    public ig_2() {
        super(ih_2.a);
    }
}
