/*
 * Passes in_2's shared instance a to the bf_2 superclass; in_2's dispatch method creates one in
 * its case 4.
 */
package com.google.android.libraries.navigation.internal.aaa;

import com.google.android.libraries.navigation.internal.acj.bf_2;
import com.google.android.libraries.navigation.internal.acj.bh_2;

public final class im_2 extends bf_2 implements bh_2 {
    public im_2() {
        super(in_2.a);
    }
}
