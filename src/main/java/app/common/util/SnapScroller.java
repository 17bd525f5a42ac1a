/*
 * RecyclerView smooth scroller that applies one fixed snap preference to both axes.
 */
package app.common.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SnapScroller extends LinearSmoothScroller {

    /**
     * Set once at construction and returned unchanged on both axes, so it is read as a
     * LinearSmoothScroller SNAP_TO value.
     */
    public final int snapPreference;

    public SnapScroller(int snapPreference, Context context) {
        super(context);
        this.snapPreference = snapPreference;
    }


    @Override
    public final int getHorizontalSnapPreference() {
        return snapPreference;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return snapPreference;
    }
}
