/*
 * Places dividers as vertical strips beside each item, for layouts whose items run along the x
 * axis. A divider spans the parent's height minus padding and the spacing insets, sits after the
 * item's right margin, or before its left margin when the layout is reversed, and moves with the
 * child's translation so it follows item animations.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalDividerDecoration extends BaseDividerDecoration {

    /**
     * Must be assigned before the first draw, since getItemRect reads it without a null check.
     */
    public PaddingProvider spacing;

    public HorizontalDividerDecoration(DecorationBuilder builder) {
        super(builder);
    }

    @Override
    public final Rect getItemRect(int position, RecyclerView parent, View child) {
        Rect dividerRect = new Rect(0, 0, 0, 0);
        int offsetX = (int) child.getTranslationX();
        int offsetY = (int) child.getTranslationY();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        dividerRect.top = parent.getPaddingTop() + this.spacing.getStartPadding() + offsetY;
        dividerRect.bottom = (parent.getHeight() - parent.getPaddingBottom()) - this.spacing.getEndPadding() + offsetY;
        int dividerSize = getDividerSize(position, parent);
        boolean isVertical = isVertical(parent);
        if (this.orientation == 1) {
            if (isVertical) {
                int left = (child.getLeft() - layoutParams.leftMargin) + offsetX;
                dividerRect.right = left;
                dividerRect.left = left - dividerSize;
            } else {
                int right = child.getRight() + layoutParams.rightMargin + offsetX;
                dividerRect.left = right;
                dividerRect.right = right + dividerSize;
            }
        } else {
            // Centres the painted line in the reserved gap: with a width of 10 it sits 5 pixels
            // past the right margin.
            int secondDivSize = dividerSize / 2;
            if (isVertical) {
                dividerRect.left = ((child.getLeft() - layoutParams.leftMargin) - secondDivSize) + offsetX;
            } else {
                dividerRect.left = child.getRight() + layoutParams.rightMargin + secondDivSize + offsetX;
            }
            dividerRect.right = dividerRect.left;
        }
        return dividerRect;
    }

    @Override
    public final void applyItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Reserves the thickness on the left in a reversed layout and on the right otherwise,
        // matching where getItemRect places the divider.
        if (isVertical(parent)) {
            outRect.set(getDividerSize(position, parent), 0, 0, 0);
        } else {
            outRect.set(0, 0, getDividerSize(position, parent), 0);
        }
    }

    /**
     * Uses the width provider when present, else the drawable's intrinsic width; the index and
     * view are not used.
     */
    public final int getDividerSize(int i, RecyclerView recyclerView) {
        if (this.dividerSize != null) {
            return this.dividerSize.getSize();
        }
        if (this.drawableProvider != null) {
            return this.drawableProvider.getDrawable().getIntrinsicWidth();
        }
        throw new RuntimeException("failed to get size");
    }
}
