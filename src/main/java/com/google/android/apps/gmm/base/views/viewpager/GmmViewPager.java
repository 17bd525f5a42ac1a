/*
 * Extends ViewPager so that every position crossing its API goes through toAdapterPosition, which
 * maps it through the CallbackHolder wrapping the current adapter. notifyPageSelected spreads
 * selection notices to one settable listener and to a list filled by b and emptied by u, skipping
 * repeats of the last page. dispatchEnabled is turned off around programmatic page moves and RTL
 * refreshes, so those changes still notify listeners but are not announced to accessibility. Touch
 * handling swallows certain exceptions from the base class and reports the event as unhandled.
 */
package com.google.android.apps.gmm.base.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.libraries.navigation.internal.rtl.RtlUtil;

import java.util.ArrayList;

import pager.BaseItemList;
import pager.CallbackHolder;
import pager.Task;

public final class GmmViewPager extends ViewPager {
    public h4.a_2 adapter;
    public CallbackHolder baseItemList;
    public final boolean animateProgrammaticScroll;
    public final boolean announcePageChanges;
    public boolean dispatchEnabled;
    public int lastSelectedPage;
    public boolean rtlLayout;
    public final boolean swipeEnabled;
    public final ArrayList listeners;
    public h4.d_2 listener;

    public GmmViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.swipeEnabled = true;
        this.animateProgrammaticScroll = true;
        this.rtlLayout = false;
        this.announcePageChanges = true;
        this.dispatchEnabled = true;
        this.listeners = new ArrayList(1);
        // Registered through the base class's method, not this class's b, so the BaseItemList
        // never enters the listeners list.
        super.b(new BaseItemList(this));
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final void setCurrentItem(int position) {
        // dispatchEnabled is false only for the length of the base call, so a selection raised
        // synchronously by it skips the accessibility announcement.
        this.dispatchEnabled = false;
        if (this.animateProgrammaticScroll) {
            super.setCurrentItem(toAdapterPosition(position));
        } else {
            super.setCurrentItem(toAdapterPosition(position), false);
        }
        this.dispatchEnabled = true;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final void setCurrentItem(int position, boolean smoothScroll) {
        this.dispatchEnabled = false;
        super.setCurrentItem(toAdapterPosition(position), smoothScroll);
        this.dispatchEnabled = true;
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public final boolean canScrollHorizontally(int direction) {
        return isShown() && this.swipeEnabled && super.canScrollHorizontally(direction);
    }

    /**
     * Returns the adapter as passed to setAdapter, not the CallbackHolder that the base class
     * holds.
     */
    @Override // androidx.viewpager.widget.ViewPager
    public final h4.a_2 getAdapter() {
        return this.adapter;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final int getCurrentItem() {
        // The same mapping used on the way in is applied to the base position on the way out.
        return toAdapterPosition(super.getCurrentItem());
    }

    public final void notifyPageSelected(int position) {
        // Repeats of the last selected page are dropped; lastSelectedPage starts at 0, so a first
        // selection of page 0 notifies no one.
        if (position != this.lastSelectedPage) {
            this.lastSelectedPage = position;
            h4.d_2 pageListener = this.listener;
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }
            ArrayList arrayList = this.listeners;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((h4.d_2) arrayList.get(i)).onPageSelected(position);
            }
            // Listeners are told whatever dispatchEnabled holds; only the accessibility
            // announcement depends on it.
            if (this.announcePageChanges && this.dispatchEnabled) {
                View childAt = getChildAt(position);
                if (childAt != null) {
                    // The child is briefly made important for accessibility (1) so the focus event
                    // (8) is sent, then its previous setting is restored.
                    int importantForAccessibility = childAt.getImportantForAccessibility();
                    childAt.setImportantForAccessibility(1);
                    childAt.sendAccessibilityEvent(8);
                    childAt.setImportantForAccessibility(importantForAccessibility);
                }
            }
        }
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final void b(h4.d_2 pageListener) {
        this.listeners.add(pageListener);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // An IllegalArgumentException from the base class is treated as not intercepting the
        // touch.
        if (this.swipeEnabled) {
            try {
                return super.onInterceptTouchEvent(motionEvent);
            } catch (IllegalArgumentException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override // android.view.View
    public final void onRtlPropertiesChanged(int layoutDirection) {
        boolean rtl = RtlUtil.isRtl(this);
        // Only a real change of direction refreshes the wrapped items, with dispatch off so the
        // refresh is not announced.
        if (rtl != this.rtlLayout) {
            this.rtlLayout = rtl;
            CallbackHolder holder = this.baseItemList;
            if (holder != null) {
                this.dispatchEnabled = false;
                holder.refresh(1);
                this.dispatchEnabled = true;
            }
        }
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.swipeEnabled) {
            try {
                // A failure of these three kinds inside the base handler is not propagated; the
                // event is reported as unhandled.
                return super.onTouchEvent(motionEvent);
            } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final void setAdapter(h4.a_2 pagerAdapter) {
        // The old wrapper is detached first: its observer is unregistered from the adapter it
        // wrapped and its links are cleared, so it stops relaying changes to this pager.
        CallbackHolder holder = this.baseItemList;
        if (holder != null) {
            Task observer = holder.dataSetObserver;
            holder.wrappedAdapter.unregisterDataSetObserver(observer);
            holder.viewPager = null;
            holder.dataSetObserver = null;
            this.baseItemList = null;
        }
        this.adapter = pagerAdapter;
        if (pagerAdapter != null) {
            // A null adapter leaves baseItemList null, so the base class is given null and
            // toAdapterPosition passes positions through unchanged.
            this.baseItemList = new CallbackHolder(this, pagerAdapter);
        }
        super.setAdapter(this.baseItemList);
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final void setOnPageChangeListener(h4.d_2 pageListener) {
        // Keeps one listener apart from the list; setting it replaces the previous one, and
        // notifyPageSelected calls it before the list.
        this.listener = pageListener;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final void u(h4.d_2 pageListener) {
        this.listeners.remove(pageListener);
    }

    /**
     * Without a wrapper the position is returned unchanged.
     */
    public final int toAdapterPosition(int position) {
        CallbackHolder holder = this.baseItemList;
        return holder != null ? holder.mapPosition(position) : position;
    }
}
