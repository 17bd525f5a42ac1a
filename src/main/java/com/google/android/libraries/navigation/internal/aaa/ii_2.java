/*
 * Builder over ij_2's shared instance a; ij_2's dispatch method creates a new one from its case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class ii_2 extends GeneratedMessageLite.Builder implements db_2 {
    public ii_2() {
        super(ij_2.a);
    }
}
