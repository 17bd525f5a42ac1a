/*
 * Builder for the j_2 message; its constructor passes j_2's shared instance a to the protobuf
 * builder superclass.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class i_2 extends GeneratedMessageLite.Builder implements db_2 {
    public i_2() {
        super(j_2.a);
    }
}
