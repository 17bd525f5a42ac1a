/*
 * Tracks the inner pager's scrolling and page selections for an ArrowViewPager: it raises
 * userScrolling while the pager moves, and on each selection refreshes the arrows and reports the
 * page, the scroll reason and the leaf view info to the pager's listener.
 */
package com.google.android.apps.gmm.base.views.viewpager;

import androidx.viewpager.widget.ViewPager;

import pager.ChatType;

public final class ArrowPageChangeListener extends ViewPager.c_2 {
    public final ArrowViewPager pager;

    public ArrowPageChangeListener(ArrowViewPager arrowViewPager) {
        this.pager = arrowViewPager;
    }

    @Override // androidx.viewpager.widget.ViewPager.c_2, h4.d_2
    public final void onPageScrollStateChanged(int state) {
        // State 0 is the idle state, so userScrolling falls back to false only once the pager
        // settles.
        this.pager.userScrolling = state != 0;
    }

    @Override // androidx.viewpager.widget.ViewPager.c_2, h4.d_2
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        if (offset > 0.0f) {
            this.pager.userScrolling = true;
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.c_2, h4.d_2
    public final void onPageSelected(int position) {
        ArrowViewPager arrowViewPager = this.pager;
        arrowViewPager.updateArrows(position);
        if (arrowViewPager.pageSelectedListener != null) {
            arrowViewPager.pageSelectedListener.onPageSelected(position, arrowViewPager.scrollReason, ArrowViewPager.findLeafInfo(arrowViewPager.viewPager));
        }
        // Resetting after the report means a later selection that sets no reason is reported as
        // PROGRAMMATIC.
        arrowViewPager.scrollReason = ChatType.PROGRAMMATIC;
    }
}
