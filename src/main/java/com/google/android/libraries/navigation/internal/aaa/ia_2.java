/*
 * Builder over ib_2's shared instance a, which ib_2's dispatch method creates in its case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class ia_2 extends GeneratedMessageLite.Builder implements db_2 {
    public ia_2() {
        super(ib_2.a);
    }
}
