/*
 * Holds one data field whose meaning changes with kind: 0 is a keyframe list, 2 is a bounded
 * ArrayDeque of queued events, 3 is an x0_2 context, and any other kind from the int constructor
 * is an h0_2. The keyframe methods read data as a List and the accessors read fields of x0_2. The
 * player methods cast this to H_2 and pass data as the h0_2 window to timeline.m. Every seek path
 * ends in the abstract seekToInternal. Each method suits only the kind whose data it casts, and
 * any other kind fails with ClassCastException.
 */
package app.animation;

import B2.N_2;
import B2.d0_2;
import B2.g0_2;
import B2.h0_2;
import B2.i0_2;

import E2.E_2;

import I2.H_2;
import I2.J_2;
import I2.c0_2;
import I2.e0_2;
import I2.j0_2;

import P2.T_2;
import P2.x_2;
import P2.z_2;

import Tf.F_2;
import Tf.H0_2;
import Tf.Q_2;
import Tf.Y1_2;
import Tf.b0_2;
import Tf.q0_2;
import Tf.x0_2;

import Yg.M_2;
import Yg.l0_2;

import android.content.Context;

import androidx.media3.common.IllegalSeekPositionException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import com.google.android.gms.common.internal.Preconditions;

public abstract class BaseKeyframes implements AnimatableValue, d0_2, H0_2 {
    // Tells what data holds; 0 means a keyframe list.
    public final int kind;
    public final Object data;

    /**
     * Stores kind and data without checks; the keyframe subclasses pass a List with kind 0.
     */
    public BaseKeyframes(Object obj, int i) {
        this.kind = i;
        this.data = obj;
    }

    /**
     * Always kind 3; the context goes through Preconditions.checkNotNull before it is stored.
     */
    public BaseKeyframes(x0_2 measurementContext) {
        this.kind = 3;
        Preconditions.checkNotNull(measurementContext);
        this.data = measurementContext;
    }

    /**
     * Valid only for kind 3, where data is the x0_2.
     */
    @Override
    public Context I() {
        return ((x0_2) this.data).a;
    }

    @Override
    public uf.d_2 L() {
        return ((x0_2) this.data).n;
    }

    /**
     * Clears every entry in ren.p and puts the converted sources from mediaSourceItem in their
     * place. It rebuilds the shuffle order to match, recomputes the playback state, posts message
     * 17 through ren.l.F0 and then publishes the new info through g0.
     */
    public void addMediaSources(N_2 mediaSourceItem) {
        l0_2 source = M_2.J(mediaSourceItem);
        H_2 ren = (H_2) this;
        ren.i0();
        ArrayList list = new ArrayList();
        for (int ix = 0; ix < source.B0; ix++) {
            // Each item is converted by ren.r.d before any existing entry is removed.
            list.add(ren.r.d(((N_2) source.get(ix))));
        }
        ren.i0();
        ren.J(ren.h0);
        ren.E();
        ren.H++;
        ArrayList arrayList = ren.p;
        if (!arrayList.isEmpty()) {
            int removedCount = arrayList.size();
            // Removing from the end means no later entries shift on each removal.
            for (int indexFrom = removedCount - 1; indexFrom >= 0; indexFrom--) {
                arrayList.remove(indexFrom);
            }
            // Drop the removed entries from the shuffle order and shift the rest down.
            T_2 oldShuffleOrder = ren.M;
            int[] shuffled = oldShuffleOrder.b;
            int[] remaining = new int[shuffled.length - removedCount];
            int skipped = 0;
            for (int ix = 0; ix < shuffled.length; ix++) {
                int index = shuffled[ix];
                // Example: with 2 removed, shuffled {2, 0, 1} becomes {0}. Entries 0 and 1 are
                // dropped and 2 shifts down to 0, while negative entries are kept as they are.
                if (index >= 0 && index < removedCount) {
                    skipped++;
                } else {
                    int target = ix - skipped;
                    if (index >= 0) {
                        index -= removedCount;
                    }
                    remaining[target] = index;
                }
            }
            ren.M = new T_2(remaining, new Random(oldShuffleOrder.a.nextLong()));
        }
        ArrayList arrayList2 = new ArrayList();
        for (int ix = 0; ix < list.size(); ix++) {
            c0_2.c_2 holder = new c0_2.c_2((z_2) list.get(ix), ren.q);
            arrayList2.add(holder);
            // New entries go to the front of ren.p, keeping their given order.
            arrayList.add(ix, new H_2.a_2(holder.b, holder.a));
        }
        ren.M = ren.M.a(arrayList2.size());
        j0_2 source2 = new j0_2(arrayList, ren.M);
        boolean empty = source2.p();
        int windowCount = source2.f;
        if (!empty && -1 >= windowCount) {
            throw new IllegalSeekPositionException(source2, -1, -9223372036854775807L);
        }
        int startIndex = source2.a(ren.G);
        e0_2 playerInfo = ren.Q(ren.h0, source2, ren.R(source2, startIndex, -9223372036854775807L));
        int playbackState = playerInfo.e;
        // State 1 is kept, and so is any state when startIndex is -1. Otherwise the state becomes
        // 2 when startIndex falls inside a non-empty timeline, and 4 when it does not. Example: 3
        // windows, startIndex 1 and state 3 give 2.
        if (startIndex != -1 && playbackState != 1) {
            if (!source2.p() && startIndex < windowCount) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        e0_2 newPlayerInfo = playerInfo.g(playbackState);
        long startPositionUs = E_2.H(-9223372036854775807L);
        T_2 shuffleOrder = ren.M;
        // Message 17 carries the new holders, the shuffle order, the start index and the converted
        // start position; b() sends it.
        ren.l.F0.a(17, new J_2(arrayList2, shuffleOrder, startIndex, startPositionUs)).b();
        // The fourth argument is true only when the period uid changed and the old timeline was
        // not empty.
        ren.g0(newPlayerInfo, 0, 1, !ren.h0.b.a.equals(newPlayerInfo.b.a) && !ren.h0.a.p(), 4, ren.F(newPlayerInfo), -1, false);
    }

    @Override
    public List getKeyframes() {
        // Kind 0 only. The same List object is returned, so changes to it show in data.
        return (List) this.data;
    }

    @Override
    public boolean isStatic() {
        // Static when the list is empty, or when its single keyframe's c() is true; two or more
        // keyframes are never static here.
        List list = (List) this.data;
        return list.isEmpty() || (list.size() == 1 && ((Hc.a_2) list.get(0)).c());
    }

    /**
     * Returns the sentinel -9223372036854775807L for an empty timeline. Otherwise it fills data as
     * the current window and converts that window's n with E_2.S.
     */
    public long getDuration() {
        H_2 ren = (H_2) this;
        i0_2 timeline = ren.G();
        return timeline.p() ? -9223372036854775807L : E_2.S(timeline.m(ren.C(), (h0_2) data, 0L).n);
    }

    /**
     * Reads bit rendererIndex of ren.N.a.a after ren.i0().
     */
    public boolean isRendererEnabled(int rendererIndex) {
        H_2 ren = (H_2) this;
        ren.i0();
        return ren.N.a.a.get(rendererIndex);
    }

    /**
     * The dynamic, seekable and live checks share one pattern: false for an empty timeline,
     * otherwise a flag of the current window filled into data.
     */
    public boolean isCurrentWindowDynamic() {
        H_2 ren = (H_2) this;
        i0_2 timeline = ren.G();
        return !timeline.p() && timeline.m(ren.C(), (h0_2) data, 0L).i;
    }

    public boolean isCurrentWindowSeekable() {
        H_2 ren = (H_2) this;
        i0_2 timeline = ren.G();
        return !timeline.p() && timeline.m(ren.C(), (h0_2) data, 0L).a();
    }

    public boolean isCurrentWindowLive() {
        H_2 ren = (H_2) this;
        i0_2 timeline = ren.G();
        return !timeline.p() && timeline.m(ren.C(), (h0_2) data, 0L).h;
    }

    /**
     * Kind 2 only. The queue holds at most 20 events; once it is full, new events are dropped and
     * older ones stay.
     */
    public void enqueueEvent(Oc.l_2 queuedEvent) {
        ArrayDeque queue = (ArrayDeque) this.data;
        if (queue.size() < 20) {
            queue.offer(queuedEvent);
        }
    }

    /**
     * Seeks item id to positionMs. The seek helpers pass true for b only when the target item is
     * the current one.
     */
    public abstract void seekToInternal(long positionMs, boolean b, int id);

    /**
     * The seek targets the current item from C() at positionMs.
     */
    public void seekTo(int mediaItemIndex, long positionMs) {
        this.seekToInternal(positionMs, false, ((H_2) this).C());
    }

    /**
     * Does nothing when the timeline is empty or ren.P() is true. If there is a previous item, it
     * seeks to it with the sentinel position, passing true when the lookup returns the current
     * item. If there is none, it seeks within the current item only when that item is both
     * seekable and dynamic.
     */
    public void seekToPrevious() {
        H_2 ren = (H_2) this;
        if (!ren.G().p() && !ren.P()) {
            i0_2 timeline = ren.G();
            boolean hasPrevious;
            int previousIndex;
            int selfseekIndex;
            int previousIndex2;
            if (timeline.p()) {
                hasPrevious = false;
            } else {
                selfseekIndex = ren.C();
                ren.i0();
                previousIndex2 = ren.F;
                // A mode value of 1 is turned into 0 before the lookup, and every lookup below
                // repeats this mapping.
                if (previousIndex2 == 1) {
                    previousIndex2 = 0;
                }
                ren.i0();
                previousIndex = timeline.e(selfseekIndex, previousIndex2, ren.G);
                hasPrevious = false;
                if (previousIndex != -1) {
                    hasPrevious = true;
                }
            }
            if (hasPrevious) {
                i0_2 timeline2 = ren.G();
                if (timeline2.p()) {
                    previousIndex2 = -1;
                } else {
                    selfseekIndex = ren.C();
                    ren.i0();
                    previousIndex2 = ren.F;
                    if (previousIndex2 == 1) {
                        previousIndex2 = 0;
                    }
                    ren.i0();
                    previousIndex2 = timeline2.e(selfseekIndex, previousIndex2, ren.G);
                }
                if (previousIndex2 != -1) {
                    if (previousIndex2 == ren.C()) {
                        this.seekToInternal(-9223372036854775807L, true, ren.C());
                    } else {
                        this.seekToInternal(-9223372036854775807L, false, previousIndex2);
                    }
                }
            } else if (isCurrentWindowSeekable()) {
                if (isCurrentWindowDynamic()) {
                    this.seekToInternal(-9223372036854775807L, false, ren.C());
                }
            }
        }
    }

    /**
     * Adds positionMs to the current position from ren.E(), caps the result at the duration when
     * one is known, and never lets it go below zero. Example: at 9000, adding 5000 with duration
     * 12000 seeks to 12000; at 2000, adding -5000 seeks to 0.
     */
    public void seekToRelative(int windowIndex, long positionMs) {
        H_2 ren = (H_2) this;
        long seekPosition = ren.E() + positionMs;
        ren.i0();
        long duration;
        // When P() is true, the duration comes from the current period's entry (b, c) in ren.o
        // instead of getDuration().
        if (ren.P()) {
            e0_2 playbackInfo = ren.h0;
            x_2 periodId = playbackInfo.b;
            Object periodUid = periodId.a;
            i0_2 timeline = playbackInfo.a;
            g0_2 period = ren.o;
            timeline.g(periodUid, period);
            duration = E_2.S(period.a(periodId.b, periodId.c));
        } else {
            duration = ren.getDuration();
        }
        // With the sentinel, only the zero floor applies.
        if (duration != -9223372036854775807L) {
            seekPosition = Math.min(seekPosition, duration);
        }
        this.seekTo(windowIndex, Math.max(seekPosition, 0L));
    }

    @Override
    public F_2 o() {
        return ((x0_2) this.data).f;
    }

    /**
     * Each x0_2 accessor reads one field. p, q, consentSettings and propertyConverter first pass
     * that field to x0_2.d or x0_2.b.
     */
    @Override
    public q0_2 p() {
        q0_2 eventLogger = ((x0_2) this.data).j;
        x0_2.d(eventLogger);
        return eventLogger;
    }

    @Override
    public Q_2 q() {
        Q_2 component = ((x0_2) this.data).i;
        x0_2.d(component);
        return component;
    }

    /**
     * Skips an empty timeline and the case where P() is true. For a seekable, non-live item it
     * moves to the next item if there is one, and otherwise does nothing. In all other cases it
     * moves to the next item only when one exists and the position is at most 3000, and otherwise
     * seeks the current item to 0. Example: a live item at 5000 with a next item seeks to 0.
     */
    public void seekToNext() {
        H_2 ren = (H_2) this;
        if (!ren.G().p() && !ren.P()) {
            i0_2 timeline = ren.G();
            int nexw;
            int nextIndex;
            int selfseekIndex;
            int nextIndex2;
            if (timeline.p()) {
                nexw = -1;
            } else {
                selfseekIndex = ren.C();
                ren.i0();
                nextIndex2 = ren.F;
                if (nextIndex2 == 1) {
                    nextIndex2 = 0;
                }
                ren.i0();
                nexw = timeline.k(selfseekIndex, nextIndex2, ren.G);
            }
            if (nexw != -1) {
                nextIndex = 1;
            } else {
                nextIndex = 0;
            }
            if (isCurrentWindowSeekable() && !isCurrentWindowLive()) {
                if (nextIndex != 0) {
                    i0_2 timeline2 = ren.G();
                    if (timeline2.p()) {
                        nextIndex2 = -1;
                    } else {
                        selfseekIndex = ren.C();
                        ren.i0();
                        nextIndex2 = ren.F;
                        if (nextIndex2 == 1) {
                            nextIndex2 = 0;
                        }
                        ren.i0();
                        nextIndex2 = timeline2.k(selfseekIndex, nextIndex2, ren.G);
                    }
                    if (nextIndex2 != -1) {
                        if (nextIndex2 == ren.C()) {
                            this.seekToInternal(-9223372036854775807L, true, ren.C());
                        } else {
                            this.seekToInternal(-9223372036854775807L, false, nextIndex2);
                        }
                    }
                }
            } else {
                int nextwindowIndex;
                if (nextIndex != 0) {
                    long currentPosition = ren.E();
                    ren.i0();
                    if (currentPosition <= 3000L) {
                        i0_2 timeline2 = ren.G();
                        if (timeline2.p()) {
                            nextwindowIndex = -1;
                        } else {
                            selfseekIndex = ren.C();
                            ren.i0();
                            nextwindowIndex = ren.F;
                            if (nextwindowIndex == 1) {
                                nextwindowIndex = 0;
                            }
                            ren.i0();
                            nextwindowIndex = timeline2.k(selfseekIndex, nextwindowIndex, ren.G);
                        }
                        if (nextwindowIndex == -1) {
                            return;
                        }
                        if (nextwindowIndex == ren.C()) {
                            this.seekToInternal(-9223372036854775807L, true, ren.C());
                            return;
                        }
                        this.seekToInternal(-9223372036854775807L, false, nextwindowIndex);
                        return;
                    }
                }
                // Seeks the current item to 0, since seekTo targets C().
                this.seekTo(7, 0L);
            }
        }
    }

    public b0_2 consentSettings() {
        b0_2 settings = ((x0_2) this.data).h;
        x0_2.b(settings);
        return settings;
    }

    /**
     * Kind 0 prints values=[...] for a non-empty list and an empty string for an empty one; other
     * kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder stringBuilder = new StringBuilder();
                List list = (List) this.data;
                if (!list.isEmpty()) {
                    stringBuilder.append("values=");
                    stringBuilder.append(Arrays.toString(list.toArray()));
                }
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    public Y1_2 propertyConverter() {
        Y1_2 converter = ((x0_2) this.data).l;
        x0_2.b(converter);
        return converter;
    }

    /**
     * Checks the logger the same way p() does, then calls its v().
     */
    public void checkEventLogger() {
        q0_2 eventLogger = ((x0_2) this.data).j;
        x0_2.d(eventLogger);
        eventLogger.v();
    }

    /**
     * Kind 2 gets an ArrayDeque sized to the 20-event cap of enqueueEvent. Every other kind gets a
     * new h0_2, including kind 0, whose data is then not a List.
     */
    public BaseKeyframes(int i) {
        this.kind = i;
        switch (this.kind) {
            case 2:
                char[] chars = gd.m_2.a;
                this.data = new ArrayDeque(20);
                return;
            default:
                this.data = new h0_2();
                return;
        }
    }
}
