/*
 * Builder whose constructor hands iv's shared instance a to the protobuf builder superclass.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class iu extends GeneratedMessageLite.Builder implements db_2 {
    public iu() {
        super(iv.a);
    }
}
