/*
 * Iterable over a jq source's entities, also carrying a reversed flag and a limit.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import com.google.android.libraries.navigation.internal.aei.jq;

import java.util.Iterator;

public final class EntityIterable implements Iterable
{
    final boolean reversed;
    final int limit;
    final jq source;

    public EntityIterable(boolean reversed, int limit, jq source) {
        this.reversed = reversed;
        this.limit = limit;
        this.source = source;
    }

    /**
     * Each call takes its iterator from source.d().a().
     */
    @Override
    public Iterator iterator() {
        return this.source.d().a();
    }
}
