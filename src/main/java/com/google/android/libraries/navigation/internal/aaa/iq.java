/*
 * Builder over ir's shared instance a; ir's dispatch method creates a new one in its case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class iq extends GeneratedMessageLite.Builder implements db_2 {
    public iq() {
        super(ir.a);
    }
}
