/*
 * LinearLayout that holds the tab views and paints the selection indicator drawable kept in the
 * layout's M0. updateIndicator snaps the drawable to one child's horizontal bounds, while
 * animateIndicatorTo feeds IndicatorAnimatorListener frames into updateIndicatorOffset; both write
 * the target index to the layout's b field, and animateIndicatorTo skips a request whose index is
 * already there. draw picks the vertical band and paints the drawable before the children,
 * onLayout re-syncs the indicator after every layout pass, and onMeasure can give all tabs equal
 * widths or switch X0 when they do not fit.
 */
package app.tabs;

import F1.i0_2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.WeakHashMap;

import app.util.DisplayUtils;

public final class SlidingTabIndicator extends LinearLayout {
    public static final int DEFAULT_INDICATOR_MODE;
    /**
     * Null until the first animated move creates it; the non-animated branch of animateIndicatorTo
     * dereferences it, and onLayout only takes that branch while it exists and is running.
     */
    public ValueAnimator animator;
    public final TabLayout tabLayout;

    static {
        DEFAULT_INDICATOR_MODE = 0;
    }

    public SlidingTabIndicator(TabLayout tabLayout2, Context context) {
        super(context);
        tabLayout = tabLayout2;
        // A ViewGroup is flagged not to draw by default, and the framework may then skip draw and
        // only dispatch to children, so the indicator would never paint.
        setWillNotDraw(false);
    }

    /**
     * Snaps without animation, and only when s1 is 0 or the drawable sits at left = right = -1,
     * the state updateIndicatorOffset leaves when there is no measured start view; b is updated
     * only in that branch.
     */
    public final void updateIndicator(int i) {
        TabLayout tabView = tabLayout;
        int i2 = tabView.s1;
        if (i2 == 0 || (tabView.getTabSelectedIndicator()
                .getBounds().left == -1 && tabView.getTabSelectedIndicator()
                .getBounds().right == -1)) {
            View child = getChildAt(i);
            com.google.android.material.tabs.a_2 interpolator =
                    tabView.g1;
            Drawable drawable = tabView.M0;
            // Throws NullPointerException early if g1 is null, even though the static call that
            // follows does not use it.
            interpolator.getClass();
            RectF c = com.google.android.material.tabs.a_2.a(tabView,
                    child);
            // Float edges are truncated, so bounds of 12.7 and 88.4 become left 12 and right 88;
            // top and bottom are kept.
            drawable.setBounds((int) c.left,
                    drawable.getBounds().top, (int) c.right,
                    drawable.getBounds().bottom);
            tabView.b = i;
        }
    }

    /**
     * Makes the bounds span 0 to i vertically while keeping the horizontal edges; draw later reads
     * the bounds height, so i = 6 gives a band 6 px tall.
     */
    public final void setIndicatorHeight(int i) {
        TabLayout tabLayout2 = tabLayout;
        Rect bounds = tabLayout2.M0.getBounds();
        tabLayout2.M0.setBounds(bounds.left, 0, bounds.right, i);
        requestLayout();
    }

    public final void updateIndicatorOffset(View view,
            View view2,
            float offset) {
        TabLayout tabView = tabLayout;

        // Without a start view of positive width both edges go to -1, which updateIndicator treats
        // as unplaced and which draw skips because the width is 0.
        if (view != null && view.getWidth() > 0) {
            tabView.g1.b(tabView,
                    view,
                    view2,
                    offset, tabView.M0);
        } else {
            Drawable drawable = tabView.M0;
            drawable.setBounds(-1, drawable.getBounds().top,
                    -1, tabView.M0.getBounds().bottom);
        }

        // Touches the helper class so its static state is initialized.
        WeakHashMap viewMap = i0_2.a;
        // Schedules one redraw for the next animation frame, so every animator tick leads to a
        // repaint.
        postInvalidateOnAnimation();
    }

    /**
     * With z true a new 0-to-1 animator runs for the given duration using h1 as interpolator; with
     * z false the existing animator keeps its timing and only its listener is swapped to head for
     * the new target.
     */
    public final void animateIndicatorTo(int i,
            int animation,
            boolean z) {
        TabLayout tabLayout2 = tabLayout;

        if (tabLayout2.b == i) {
            return;
        }

        // Null when the selected position is out of range, for example -1; updateIndicatorOffset
        // then parks the indicator instead of moving it.
        View view = getChildAt(tabLayout2.getSelectedTabPosition());
        View child = getChildAt(i);

        if (child == null) {
            updateIndicator(tabLayout2.getSelectedTabPosition());
            return;
        }

        // Written before the animation starts, so a repeat call for the same index during the
        // animation returns at once.
        tabLayout2.b = i;
        IndicatorAnimatorListener listener = new IndicatorAnimatorListener(this,
                view, child);

        if (z) {
            ValueAnimator valueAnimator = new ValueAnimator();
            animator = valueAnimator;
            valueAnimator.setInterpolator(tabLayout2.h1);
            // onLayout passes -1 here only together with z false, so that value never becomes an
            // animator duration.
            valueAnimator.setDuration(animation);
            valueAnimator.setFloatValues(0.0F,
                    1.0F);
            valueAnimator.addUpdateListener(listener);
            valueAnimator.start();
            return;
        }

        animator.removeAllUpdateListeners();
        animator.addUpdateListener(listener);
    }

    @Override
    public final void draw(Canvas canvas) {
        TabLayout tabLayout2 = tabLayout;
        // A negative bounds height falls back to the drawable's intrinsic height.
        int i = tabLayout2.M0.getBounds().height();

        if (i < 0) {
            i = tabLayout2.M0.getIntrinsicHeight();
        }

        // From here i holds the bottom edge; for a 48 px view and a 4 px band, case 0 gives 44 to
        // 48, case 1 gives 22 to 26, case 2 gives 0 to 4, case 3 gives 0 to 48 and any other value
        // gives 0 to 0.
        int i2 = tabLayout2.Z0;
        int height = getHeight();
        int top;

        // Vertical placement of the indicator: bottom, center, top or full height.
        switch (i2) {
            default:
                top = 0;
                i = 0;
                break;
            case 0:
                top = height - i;
                i = getHeight();
                break;
            case 1:
                top = (height - i) / 2;
                i = (height + i) / 2;
                break;
            case 2:
                top = 0;
                break;
            case 3:
                i = getHeight();
                top = 0;
                break;
        }

        // Skipped while the width is zero, such as in the parked -1/-1 state; painting before
        // super.draw puts the children on top of the indicator.
        if (tabLayout2.M0.getBounds().width() > 0) {
            Rect bounds = tabLayout2.M0.getBounds();
            tabLayout2.M0.setBounds(bounds.left,
                    top, bounds.right, i);
            tabLayout2.M0.draw(canvas);
        }

        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean z,
            int i,
            int i2,
            int i3,
            int i4) {
        super.onLayout(z, i, i2, i3, i4);
        ValueAnimator valueAnimator = animator;
        TabLayout tabLayout2 = tabLayout;

        // With no running animation the indicator snaps to b, first taking b from the selected tab
        // if it is still -1; during an animation the current selection goes to animateIndicatorTo
        // without a new animator, which does nothing if b already equals it.
        if (valueAnimator == null || !animator.isRunning()) {
            if (tabLayout2.b == -1) {
                tabLayout2.b = tabLayout2.getSelectedTabPosition();
            }

            updateIndicator(tabLayout2.b);
            return;
        }

        animateIndicatorTo(tabLayout2.getSelectedTabPosition(),
                -1, false);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);

        // 1073741824 is MeasureSpec.EXACTLY; widths are equalized only when the parent fixes this
        // view's width.
        if (View.MeasureSpec.getMode(i) != 1073741824) {
            return;
        }

        TabLayout tabLayout2 = tabLayout;
        int i3 = tabLayout2.X0;
        boolean z = false;

        // Continues only when X0 is 1 or a1 is 2.
        if (i3 != 1 && tabLayout2.a1 != 2) {
            return;
        }

        int childCount = getChildCount();
        int i4 = 0;

        // Only visible children count toward the widest width, but the fit test below multiplies
        // by every child, visible or not.
        for (int i5 = 0; i5 < childCount; i5++) {
            View childAt = getChildAt(i5);

            if (childAt.getVisibility() == View.VISIBLE) {
                i4 = Math.max(i4,
                        childAt.getMeasuredWidth());
            }
        }

        if (i4 <= 0) {
            return;
        }

        // A 16 dp margin converted by DisplayUtils.dpToPx; at 2x density it is 32 px, so a 500 px
        // row leaves 436 px and four 120 px tabs (480) do not fit.
        int i6 = (int) DisplayUtils.dpToPx(16,
                getContext());

        // Tabs that do not fit at equal width fall back to another layout mode.
        if (i4 * childCount > (getMeasuredWidth() - (i6 * 2))) {
            // When the tabs do not fit, X0 is set to 0, p(false) is called and the row is measured
            // again under the new settings.
            tabLayout2.X0 = 0;
            tabLayout2.p(false);
            super.onMeasure(i, i2);
        } else {
            int childCount2 = getChildCount();

            for (int i7 = 0; i7 < childCount2; i7++) {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) getChildAt(i7).getLayoutParams();

                // Every child gets the widest width and zero weight; remeasuring happens only if
                // some params actually changed, which avoids an extra pass once widths are stable.
                if (layoutParams.width != i4 ||
                        layoutParams.weight != 0.0F) {
                    layoutParams.width = i4;
                    layoutParams.weight = 0.0F;
                    z = true;
                }
            }

            if (z) {
                super.onMeasure(i, i2);
            }

            return;
        }
    }
}
