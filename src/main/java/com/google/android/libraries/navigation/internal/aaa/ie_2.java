/*
 * Builder over if__2's shared instance a, created anew by if__2's dispatch method in its case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class ie_2 extends GeneratedMessageLite.Builder implements db_2 {
    public ie_2() {
        super(if__2.a);
    }
}
