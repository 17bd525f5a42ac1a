/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Selects values of a chart by tap and, when enabled, by dragging, and reports flings to the
 * chart's gesture listener. Zooming and panning are not offered by this stand-in.
 */
public class BarLineChartTouchListener implements View.OnTouchListener {
    protected final BarLineChartBase<?> mChart;
    protected final Matrix mMatrix;
    private final float dragTriggerDistance;
    private final GestureDetector gestureDetector;
    private Highlight lastHighlighted = null;
    private float downX;
    private float downY;
    private boolean dragging = false;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        mChart = chart;
        // The matrix is only stored: the library pans and zooms the chart by applying drags and
        // pinches to it, and this stub never changes it.
        mMatrix = touchMatrix;
        this.dragTriggerDistance = dragTriggerDistance;
        gestureDetector = new GestureDetector(chart.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!mChart.isHighlightPerTapEnabled()) return false;
                Highlight high = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
                // A second tap on the selected value clears the selection.
                if (high != null && lastHighlighted != null && high.getX() == lastHighlighted.getX()
                        && high.getDataSetIndex() == lastHighlighted.getDataSetIndex()) {
                    high = null;
                }
                select(high);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                OnChartGestureListener listener = mChart.getOnChartGestureListener();
                if (listener != null && e1 != null) listener.onChartFling(e1, e2, velocityX, velocityY);
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mChart.isTouchEnabled()) return false;
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > dragTriggerDistance) {
                    dragging = true;
                    if (mChart.isDragEnabled() && v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging && mChart.isDragEnabled() && mChart.isHighlightPerDragEnabled()) {
                    Highlight high = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (high != null && (lastHighlighted == null || high.getX() != lastHighlighted.getX()
                            || high.getDataSetIndex() != lastHighlighted.getDataSetIndex())) {
                        select(high);
                    }
                }
                break;
            // Lifting only ends the drag here; the library also starts fling deceleration at this
            // point when drag deceleration is enabled.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void select(Highlight high) {
        lastHighlighted = high;
        mChart.highlightValue(high, true);
    }
}
