/*
 * Draws dividers between RecyclerView items and reserves space for them, choosing at construction
 * between a drawable divider and a painted line based on what the builder supplies. getItemOffsets
 * and onDraw both skip the items of the last row, map grid positions to row indices, and ask
 * hiddenPredicate about that row index before handing off to the subclass hooks applyItemOffsets
 * and getItemRect. Subclasses decide the axis and the rectangle; this class decides which items
 * get a divider and how it is painted.
 */
package app.decoration;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TaggedWrapper;
import app.di.IntMath;
import defaults.DefaultUpdater;
import util.Hashing;

public abstract class BaseDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read when the builder supplies no drawable, so the platform list divider is
     * used instead.
     */
    public static final int[] DIVIDER_ATTRS = {android.R.attr.listDivider};
    /**
     * Stroke width for painted lines; in drawable mode it is the builder's fallback and may be
     * null, in which case subclasses measure the drawable instead.
     */
    public final SizeProvider dividerSize;
    /**
     * Receives a row index (the span group in grids, the adapter position otherwise); true
     * suppresses both the reserved space and the drawing for that row.
     */
    public final HiddenPredicate hiddenPredicate;
    // Divider kind: 1 draws a drawable, 3 draws a painted line.
    public int orientation;
    /**
     * Created only in painted-line mode and reused across draws, with color and width set again on
     * every draw.
     */
    public Paint paint;
    public DrawableProvider drawableProvider;
    /**
     * Set only in painted-line mode; its getThreshold value is used as the line color.
     */
    public IntMath sizeProvider;

    public BaseDividerDecoration(DecorationBuilder builder) {
        this.orientation = 1;
        // A builder size provider selects painted-line mode; without one the drawable mode is
        // used.
        IntMath intMath = builder.sizeProvider;
        if (intMath != null) {
            this.orientation = 3;
            this.sizeProvider = intMath;
            this.paint = new Paint();
            IntMath intMath2 = builder.fallbackSizeProvider;
            if (intMath2 != null) {
                this.dividerSize = intMath2;
            } else {
                // A DefaultUpdater serves as the width source when the builder gives none.
                this.dividerSize = new DefaultUpdater(10);
            }
        } else {
            this.orientation = 1;
            DrawableProvider multiAdapter = builder.drawableProvider;
            if (multiAdapter == null) {
                // Reads the theme's list divider and recycles the TypedArray at once, since
                // TypedArray instances are pooled and must be returned.
                TypedArray array = builder.context.obtainStyledAttributes(DIVIDER_ATTRS);
                Drawable drawable = array.getDrawable(0);
                array.recycle();
                this.drawableProvider = new TaggedWrapper(drawable, 15);
            } else {
                this.drawableProvider = multiAdapter;
            }
            this.dividerSize = builder.fallbackSizeProvider;
        }
        this.hiddenPredicate = builder.hiddenPredicate;
    }

    /**
     * Counts the items forming the last row: a grid is scanned backward to the last position with
     * span index 0, returning the items from there to the end. Example with 3 spans of size 1: 6
     * items give 6 - 3 = 3, 7 items give 7 - 6 = 1. Non-grid layouts and an empty grid return 1.
     */
    public static int getTrailingItemCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            int itemCount = recyclerView.getAdapter().getItemCount();
            for (int position = itemCount - 1; position >= 0; position--) {
                if (spanSizeLookup.getSpanIndex(position, spanCount) == 0) {
                    return itemCount - position;
                }
            }
        }
        return 1;
    }

    // True when a linear layout is laid out in reverse.
    public static boolean isVertical(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getReverseLayout();
        }
        return false;
    }

    public abstract Rect getItemRect(int i, RecyclerView recyclerView, View view);

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position;
        // Items in the last row get no extra space, as no divider is drawn for them.
        int position2 = parent.getChildAdapterPosition(view);
        if (position2 >= parent.getAdapter().getItemCount() - getTrailingItemCount(parent)) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Grids use the row index so that every item in a row shares one hidden decision and
        // subclasses size by row.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            position = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position2, layoutManager.getSpanCount());
        } else {
            position = position2;
        }
        if (this.hiddenPredicate.isHidden(position)) {
            return;
        }
        applyItemOffsets(outRect, position, parent);
    }

    public abstract void applyItemOffsets(Rect rect, int i, RecyclerView recyclerView);

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // With no adapter nothing is drawn.
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int trailingItemCount = getTrailingItemCount(parent);
        int childCount = parent.getChildCount();
        // A child is processed only when its adapter position is not below the last one processed,
        // so a child reporting a lower position, such as NO_POSITION (-1) after a valid child, is
        // skipped.
        int position = -1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position0 = parent.getChildAdapterPosition(child);
            if (position0 >= position) {
                GridLayoutManager layoutManager;
                // Only the first item of each grid row draws the divider.
                if (position0 < itemCount - trailingItemCount && (!(parent.getLayoutManager() instanceof GridLayoutManager)
                        || (layoutManager = (GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(position0, layoutManager.getSpanCount()) <= 0)) {
                    RecyclerView.LayoutManager manager = parent.getLayoutManager();
                    int virtualPosition;
                    if (manager instanceof GridLayoutManager) {
                        GridLayoutManager layoutManager2 = (GridLayoutManager) parent.getLayoutManager();
                        virtualPosition = layoutManager2.getSpanSizeLookup().getSpanGroupIndex(position0, layoutManager2.getSpanCount());
                    } else {
                        virtualPosition = position0;
                    }

                    if (!this.hiddenPredicate.isHidden(virtualPosition)) {
                        Rect dividerRect = getItemRect(virtualPosition, parent, child);
                        // The divider kind picks the painting path: the drawable path stretches
                        // the drawable over the rectangle, the line path draws from its top-left
                        // to its bottom-right corner.
                        int k = Hashing.ordinal(this.orientation);
                        if (k == 0) {
                            Drawable drawable = this.drawableProvider.getDrawable();
                            drawable.setBounds(dividerRect);
                            drawable.draw(canvas);
                        } else {
                            if (k == 1) {
                                throw null;
                            }
                            if (k == 2) {
                                Paint paint = this.paint;
                                // In this mode the size provider's threshold is used as the line
                                // color, and dividerSize gives the stroke width.
                                paint.setColor(this.sizeProvider.getThreshold());
                                paint.setStrokeWidth(this.dividerSize.getSize());
                                // Subclasses make the rectangle zero-width or zero-height in this
                                // mode, so this corner-to-corner line is straight along one axis.
                                canvas.drawLine(dividerRect.left, dividerRect.top, dividerRect.right, dividerRect.bottom, paint);
                            }
                        }
                    }
                }
                position = position0;
            }
        }
    }
}
