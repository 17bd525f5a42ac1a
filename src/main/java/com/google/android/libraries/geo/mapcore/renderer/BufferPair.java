/*
 * Holds one or two new jq buffers in a list, with read and write indices starting at zero and a
 * front flag starting true.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import com.google.android.libraries.navigation.internal.aei.jq;

import java.util.ArrayList;

final class BufferPair {
    public final ArrayList buffers;
    boolean frontIsFirst;
    public int writeIndex;
    public int readIndex;

    public BufferPair(boolean isDouble) {
        this.buffers = new ArrayList();
        this.frontIsFirst = true;
        this.writeIndex = 0;
        this.readIndex = 0;
        jq buffer = new jq();
        this.buffers.add(buffer);
        // A double pair gets a second buffer, so the list has size two.
        if (isDouble) {
            jq buffer2 = new jq();
            this.buffers.add(buffer2);
        }
    }
}
