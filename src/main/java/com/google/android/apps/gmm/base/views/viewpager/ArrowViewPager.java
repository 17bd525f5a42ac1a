/*
 * Wraps a GmmViewPager in a frame together with optional previous and next arrow views, which it
 * adopts as they are added as children. Arrow taps, caught either by click listeners or by touch
 * helpers in dispatchTouchEvent, move the inner pager one page and set scrollReason, which
 * ArrowPageChangeListener reads when it reports the selected page and then resets. updateArrows
 * derives arrow visibility from the current page, the adapter's item count and arrowsEnabled, and
 * is called after each such change by the binding handler, the listeners and the arrow setters.
 */
package com.google.android.apps.gmm.base.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.libraries.navigation.internal.descriptor.TradeInViewModel;
import com.google.android.libraries.navigation.internal.pageradapter.ListPagerAdapter;
import com.google.android.libraries.navigation.internal.pageradapter.RaceRenderer;
import com.google.android.libraries.navigation.internal.touch.TouchBounds;
import com.google.android.libraries.navigation.internal.viewdata.ViewData;
import com.google.android.libraries.navigation.internal.viewinfo.ViewInfo;

import pager.ArrowTouchHelper;
import pager.ChatType;
import pager.PageSelectedListener;
import pager.PagerPageListener;

public class ArrowViewPager extends FrameLayout {
    public static final ArrowBindingHandler bindingHandler = new ArrowBindingHandler();

    final PagerPageListener pageListener;
    private final ArrowHierarchyListener hierarchyListener;
    private final ArrowClickListener arrowClickListener;
    public View nextArrow;
    private ArrowTouchHelper nextArrowTouch;
    public View previousArrow;
    private ArrowTouchHelper previousArrowTouch;
    public RaceRenderer adapter;
    public PageSelectedListener pageSelectedListener;
    /**
     * Created in initViews, so the constructors run it before anything can reach the pager.
     */
    GmmViewPager viewPager;
    boolean arrowsEnabled;
    /**
     * Cause of the next page change, read by ArrowPageChangeListener; it rests at PROGRAMMATIC and
     * is set to a user cause just before an arrow move or a release.
     */
    public ChatType scrollReason;
    public boolean userScrolling;

    public ArrowViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The listeners are created before initViews because it installs hierarchyListener and
        // pageListener; the second constructor keeps the same order.
        this.pageListener = new PagerPageListener(this);
        this.hierarchyListener = new ArrowHierarchyListener(this);
        this.arrowClickListener = new ArrowClickListener(this);
        initViews();
    }

    public ArrowViewPager(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.pageListener = new PagerPageListener(this);
        this.hierarchyListener = new ArrowHierarchyListener(this);
        this.arrowClickListener = new ArrowClickListener(this);
        initViews();
    }

    /**
     * Follows the first child of each ViewGroup downward and returns the ViewInfo of the first
     * view that has both a descriptor and view info; reaching a view with no children gives null,
     * and later siblings are never looked at.
     */
    public static ViewInfo findLeafInfo(View view) {
        TradeInViewModel descriptor = ViewData.getDescriptor(view);
        ViewInfo info = ViewData.getViewInfo(view);
        if (descriptor != null && info != null) {
            return info;
        }
        if ((view instanceof ViewGroup) && ((ViewGroup) view).getChildCount() > 0) {
            return findLeafInfo(((ViewGroup) view).getChildAt(0));
        }
        return null;
    }

    public final int getCurrentItem() {
        return this.viewPager.getCurrentItem();
    }

    public final void initViews() {
        this.viewPager = new GmmViewPager(getContext(), null);
        // Index 0 puts the pager beneath every child added later, so arrow views draw over it.
        addView(this.viewPager, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registered before pageListener, so on each selection the arrows and scroll reason are
        // handled before PagerPageListener runs.
        this.viewPager.b(new ArrowPageChangeListener(this));
        this.scrollReason = ChatType.PROGRAMMATIC;
        this.arrowsEnabled = true;
        updateArrows(this.viewPager.getCurrentItem());
        // Installed after the pager is added, so only children added later, such as arrow views,
        // reach the listener.
        setOnHierarchyChangeListener(this.hierarchyListener);
        this.viewPager.b(this.pageListener);
    }

    @Override // android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is a down event; returning false for a down that TouchBounds.contains rejects
        // means this view receives none of the rest of that gesture.
        if (event.getAction() == 0 && !TouchBounds.contains(this, event.getX(), event.getY())) {
            return false;
        }
        // A touch on an arrow turns the page and is passed on to the pager as a cancel.
        ArrowTouchHelper previousTouch = this.previousArrowTouch;
        // Both helpers see every event, since the two checks run separately; if both report a hit,
        // the previous arrow wins.
        boolean onPrevious = previousTouch != null && previousTouch.handleTouch(event);
        ArrowTouchHelper nextTouch = this.nextArrowTouch;
        boolean onNext = nextTouch != null && nextTouch.handleTouch(event);
        if (onPrevious) {
            this.scrollReason = ChatType.USER_ARROW_CLICK_PREVIOUS;
            GmmViewPager gmmViewPager = this.viewPager;
            gmmViewPager.setCurrentItem(gmmViewPager.getCurrentItem() - 1);
            event.setAction(3);
        } else if (onNext) {
            this.scrollReason = ChatType.USER_ARROW_CLICK_NEXT;
            GmmViewPager gmmViewPager2 = this.viewPager;
            gmmViewPager2.setCurrentItem(gmmViewPager2.getCurrentItem() + 1);
            event.setAction(3);
        } else if (event.getAction() == 1) {
            this.scrollReason = ChatType.USER_SWIPE;
        }
        boolean handled = this.viewPager.dispatchTouchEvent(event);
        // Reset after dispatch so a selection raised outside any touch reports PROGRAMMATIC.
        this.scrollReason = ChatType.PROGRAMMATIC;
        return handled;
    }

    public final void updateArrows(int position) {
        ListPagerAdapter pagerAdapter = this.adapter;
        // With no adapter the count is 0, which shows the next arrow at any position; with 5 items
        // at position 4 the previous arrow shows and the next one hides, since 4 < 4 fails.
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        boolean showPrevious = this.arrowsEnabled && position > 0;
        boolean showNext = this.arrowsEnabled && (position < count + (-1) || count == 0);
        View view = this.previousArrow;
        if (view != null) {
            // 4 makes the arrow invisible while it keeps its space in the layout; 0 makes it
            // visible.
            view.setVisibility(!showPrevious ? 4 : 0);
        }
        View view2 = this.nextArrow;
        if (view2 != null) {
            view2.setVisibility(!showNext ? 4 : 0);
        }
    }

    /**
     * Passing the current arrow again does nothing; otherwise the old arrow is removed from this
     * frame, the new one gets its own touch helper and the shared click listener, and it is
     * brought above the pager. The view must not be null, since a listener is set on it.
     */
    public final void setNextArrow(View view) {
        View view2 = this.nextArrow;
        if (view2 == view) {
            return;
        }
        if (view2 != null) {
            removeView(view2);
        }
        this.nextArrow = view;
        View view3 = this.nextArrow;
        this.nextArrowTouch = new ArrowTouchHelper(this, view3);
        view3.setOnClickListener(this.arrowClickListener);
        bringChildToFront(this.nextArrow);
    }

    /**
     * Same steps as setNextArrow, for the previous arrow.
     */
    public final void setPreviousArrow(View view) {
        View view2 = this.previousArrow;
        if (view2 == view) {
            return;
        }
        if (view2 != null) {
            removeView(view2);
        }
        this.previousArrow = view;
        View view3 = this.previousArrow;
        this.previousArrowTouch = new ArrowTouchHelper(this, view3);
        view3.setOnClickListener(this.arrowClickListener);
        bringChildToFront(this.previousArrow);
    }
}
