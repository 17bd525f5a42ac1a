/*
 * Builder over id_2's shared instance a; id_2's dispatch method returns a new one from its case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class ic_2 extends GeneratedMessageLite.Builder implements db_2 {
    public ic_2() {
        super(id_2.a);
    }
}
