/*
 * Builder over il_2's shared instance a; il_2's dispatch method returns a new one from its case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class ik_2 extends GeneratedMessageLite.Builder implements db_2 {
    public ik_2() {
        super(il_2.a);
    }
}
