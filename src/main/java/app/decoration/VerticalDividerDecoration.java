/*
 * Places dividers as horizontal strips below each item, or above it when the layout is reversed,
 * for layouts whose items run down the y axis. Each spans the parent's width minus padding and the
 * spacing insets, and follows the child's translation so it stays attached during item animations.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalDividerDecoration extends BaseDividerDecoration {

    /**
     * Must be assigned before the first draw, since getItemRect reads it without a null check.
     */
    public EdgeSize spacing;

    public VerticalDividerDecoration(DecorationBuilder builder) {
        super(builder);
    }

    @Override
    public final Rect getItemRect(int position, RecyclerView parent, View child) {
        Rect dividerRect = new Rect(0, 0, 0, 0);
        int offsetX = (int) child.getTranslationX();
        int offsetY = (int) child.getTranslationY();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        dividerRect.left = parent.getPaddingLeft() + this.spacing.getStart() + offsetX;
        dividerRect.right = (parent.getWidth() - parent.getPaddingRight()) - this.spacing.getEnd() + offsetX;
        int dividerSize = getDividerSize(position, parent);
        boolean isVertical = isVertical(parent);
        if (this.orientation == 1) {
            if (isVertical) {
                int offset = (child.getTop() - layoutParams.topMargin) + offsetY;
                dividerRect.bottom = offset;
                dividerRect.top = offset - dividerSize;
            } else {
                int offset2 = child.getBottom() + layoutParams.bottomMargin + offsetY;
                dividerRect.top = offset2;
                dividerRect.bottom = offset2 + dividerSize;
            }
        } else {
            // Centres the painted line in the reserved gap: a width of 8 puts it 4 pixels below
            // the bottom margin.
            int secondDivSize = dividerSize / 2;
            if (isVertical) {
                dividerRect.top = ((child.getTop() - layoutParams.topMargin) - secondDivSize) + offsetY;
            } else {
                dividerRect.top = child.getBottom() + layoutParams.bottomMargin + secondDivSize + offsetY;
            }
            dividerRect.bottom = dividerRect.top;
        }
        return dividerRect;
    }

    @Override
    public final void applyItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (isVertical(parent)) {
            outRect.set(0, getDividerSize(position, parent), 0, 0);
        } else {
            outRect.set(0, 0, 0, getDividerSize(position, parent));
        }
    }

    /**
     * Uses the width provider when set, otherwise the drawable's intrinsic height; throws if
     * neither exists.
     */
    public final int getDividerSize(int i, RecyclerView recyclerView) {
        if (this.dividerSize != null) {
            return this.dividerSize.getSize();
        }
        if (this.drawableProvider != null) {
            return this.drawableProvider.getDrawable().getIntrinsicHeight();
        }
        throw new RuntimeException("failed to get size");
    }
}
