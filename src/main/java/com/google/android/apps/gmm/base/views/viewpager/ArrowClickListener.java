/*
 * Turns a click on either arrow view of an ArrowViewPager into a one-page move of its inner pager,
 * tagged with the matching scroll reason.
 */
package com.google.android.apps.gmm.base.views.viewpager;

import android.view.View;

import pager.ChatType;

public final class ArrowClickListener implements View.OnClickListener {
    public final ArrowViewPager pager;

    public ArrowClickListener(ArrowViewPager arrowViewPager) {
        this.pager = arrowViewPager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrowViewPager arrowViewPager = this.pager;
        // scrollReason is set before setCurrentItem so the selection callback fired by the move
        // reports the arrow as its cause; a view that is neither arrow does nothing.
        if (view == arrowViewPager.previousArrow) {
            arrowViewPager.scrollReason = ChatType.USER_ARROW_CLICK_PREVIOUS;
            GmmViewPager gmmViewPager = arrowViewPager.viewPager;
            gmmViewPager.setCurrentItem(gmmViewPager.getCurrentItem() - 1);
        }
        if (view == arrowViewPager.nextArrow) {
            arrowViewPager.scrollReason = ChatType.USER_ARROW_CLICK_NEXT;
            GmmViewPager gmmViewPager2 = arrowViewPager.viewPager;
            gmmViewPager2.setCurrentItem(gmmViewPager2.getCurrentItem() + 1);
        }
    }
}
