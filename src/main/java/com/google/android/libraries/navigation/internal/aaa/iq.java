package com.google.android.libraries.navigation.internal.aaa;

import com.google.android.libraries.navigation.internal.acj.bd_2;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class iq extends bd_2 implements db_2 {
    public iq() {
        super(ir.a);
    }
}
