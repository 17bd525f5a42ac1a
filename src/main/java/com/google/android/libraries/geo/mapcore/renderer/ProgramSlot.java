/*
 * Pairs a ProgramOwner with a mutable use count starting at zero.
 */
package com.google.android.libraries.geo.mapcore.renderer;

final class ProgramSlot {
    public final ProgramOwner owner;
    public int useCount;

    public ProgramSlot(ProgramOwner programOwner) {
        this.useCount = 0;
        this.owner = programOwner;
    }
}
