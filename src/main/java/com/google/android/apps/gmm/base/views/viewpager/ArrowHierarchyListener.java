/*
 * Watches children added to an ArrowViewPager, adopts any ArrowViewPrevious or ArrowViewNext child
 * as the matching arrow and refreshes arrow visibility for the current page; removals are ignored.
 */
package com.google.android.apps.gmm.base.views.viewpager;

import android.view.View;
import android.view.ViewGroup;

public final class ArrowHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ArrowViewPager pager;

    public ArrowHierarchyListener(ArrowViewPager arrowViewPager) {
        this.pager = arrowViewPager;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        ArrowViewPager arrowViewPager = this.pager;
        // Only direct children of the pager count; the inner GmmViewPager is added before this
        // listener is installed and is neither arrow type.
        if (parent == arrowViewPager) {
            if (child instanceof ArrowViewPrevious) {
                arrowViewPager.setPreviousArrow(child);
                arrowViewPager.updateArrows(arrowViewPager.viewPager.getCurrentItem());
            } else if (child instanceof ArrowViewNext) {
                arrowViewPager.setNextArrow(child);
                arrowViewPager.updateArrows(arrowViewPager.viewPager.getCurrentItem());
            }
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
    }
}
