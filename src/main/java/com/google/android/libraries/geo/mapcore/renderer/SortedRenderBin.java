/*
 * Keeps render entities in a list and draws them in order, sorting lazily when a comparator is
 * given. add and onEntityChanged mark the list dirty; drawAll sorts it once if dirty, calling
 * prepareSort on every entity first, then draws each ready entity with its list neighbours so that
 * runs of entities can share GL setup. With no comparator the list keeps insertion order and the
 * dirty flag is never set. drainDone removes and returns entities that are not one-shot and places
 * a hold on those that stay.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import metrics.Counters;

import com.google.android.libraries.navigation.internal.tracing.TraceNames;
import com.google.android.libraries.navigation.internal.xf.ht;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class SortedRenderBin implements RenderBin {
    /**
     * Set by markDirty and cleared after a sort, always under this object's monitor.
     */
    private boolean sortPending = false;
    private final Comparator comparator;
    public final ArrayList entities;

    /**
     * Builds a bin with no comparator, kept in insertion order.
     */
    public SortedRenderBin(String debugName) {
        this((Comparator) null);
    }

    public SortedRenderBin(Comparator comparator) {
        this.comparator = comparator;
        this.entities = ht.d();
    }

    /**
     * Collecting first and removing afterwards avoids shifting the list while indexing it. E.g. [A
     * one-shot, B not, C one-shot] leaves [A, C], each with a hold, and returns [B].
     */
    public final ArrayList drainDone(GlRenderContext renderContext) {
        ArrayList<RenderEntity> removed = ht.d();
        ArrayList<RenderEntity> e = this.entities;
        int size = e.size();
        for (int i = 0; i < size; ++i) {
            RenderEntity entity = e.get(i);
            if (!entity.isOneShot()) {
                removed.add(entity);
            } else {
                entity.hold(renderContext);
            }
        }
        int removedSize = removed.size();
        for (int i = 0; i < removedSize; ++i) {
            // remove(Object) deletes the first equal element, so each collected entity comes out
            // once.
            e.remove(removed.get(i));
        }
        return removed;
    }

    public final void add(RenderEntity entity) {
        this.entities.add(entity);
        this.markDirty();
    }

    public final void drawAll(FrameContext frame) {
        if (comparator != null) {
            synchronized (this) {
                // prepareSort reaches every entity, and only when a change has been marked since
                // the last sort.
                if (this.sortPending) {
                    for (int i = 0; i < this.entities.size(); ++i) {
                        ((RenderEntity) this.entities.get(i)).prepareSort();
                    }
                    Collections.sort(entities, this.comparator);
                    this.sortPending = false;
                }
            }
        }

        int entitiesSize = this.entities.size();
        RenderEntity entity;
        RenderEntity next;
        RenderEntity previous;
        int drawnEntities = 0;
        for (int i = 0; i < entitiesSize; i++) {
            // Neighbours come from list position regardless of readiness, so previous or next may
            // be an entity skipped below.
            previous = i == 0 ? null : (RenderEntity) this.entities.get(i - 1);
            entity = (RenderEntity) this.entities.get(i);
            next = i == this.entities.size() - 1 ? null : (RenderEntity) this.entities.get(i + 1);
            if (entity.isReady()) {
                entity.draw(previous, next, frame);
                ++drawnEntities;
            }
        }
        String[] traceNames = TraceNames.names;
        // Counts only the entities that were ready and drawn.
        Counters.record(drawnEntities, "drawnEntities");
    }

    public final void onEntityChanged(RenderEntity entity) {
        this.markDirty();
    }

    public final void resetAll() {
        ArrayList<RenderEntity> a = this.entities;
        int size = a.size();
        for (int i = 0; i < size; ++i) {
            // Releases each hold with cancel true; the entities stay in the list.
            a.get(i).releaseHold(true);
        }
    }

    public final void updateAll(long millis) {
        ArrayList<RenderEntity> a = this.entities;
        int size = a.size();
        for (int i = 0; i < size; ++i) {
            a.get(i).update(millis);
        }
    }

    /**
     * Does not mark dirty, since removal keeps the remaining order.
     */
    public final boolean remove(RenderEntity entity) {
        return this.entities.remove(entity);
    }

    /**
     * Without a comparator there is nothing to sort, so this does nothing.
     */
    public final void markDirty() {
        if (this.comparator != null) {
            synchronized (this) {
                this.sortPending = true;
            }
        }
    }

    public final String toString() {
        return "SortedRenderBin";
    }
}
