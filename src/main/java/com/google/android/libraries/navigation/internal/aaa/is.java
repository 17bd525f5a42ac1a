/*
 * Builder over the it class's shared instance a; that class's dispatch method creates one in its
 * case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class is extends GeneratedMessageLite.Builder implements db_2 {
    public is() {
        super(it.a);
    }
}
