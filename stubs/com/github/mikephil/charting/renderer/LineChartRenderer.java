/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each data set as a line through its entries, in the set's mode, with optional circles. */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            if (count == 0) continue;
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = trans.pixelX(entry.getX());
                float y = trans.pixelY(entry.getY() * mAnimator.getPhaseY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else {
                    // Both bezier modes: a smooth curve with level tangents at every entry.
                    float midX = (prevX + x) / 2f;
                    // The library draws this midpoint curve only for HORIZONTAL_BEZIER, and bends
                    // CUBIC_BEZIER through neighbouring entries by the set's cubic intensity.
                    path.cubicTo(midX, prevY, midX, y, x, y);
                }
                prevX = x;
                prevY = y;
            }
            // The fill settings are not read here, so a filled set shows only its line; the
            // library also fills beneath it in the set's fill colour and alpha.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            paint.setPathEffect(set.getDashPathEffect());
            // A set of one entry is its circle alone.
            if (count > 1) c.drawPath(path, paint);
            if (set.isDrawCirclesEnabled()) drawCircles(c, set, count, trans);
        }
    }

    private void drawCircles(Canvas c, LineDataSet set, int count, Transformer trans) {
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(set.getCircleColor());
        Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The hole is always white and half the circle's radius here; the library takes the hole's
        // colour and radius from the set.
        holePaint.setColor(Color.WHITE);
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            float x = trans.pixelX(entry.getX());
            float y = trans.pixelY(entry.getY() * mAnimator.getPhaseY());
            c.drawCircle(x, y, set.getCircleRadius(), circlePaint);
            if (set.isDrawCircleHoleEnabled()) c.drawCircle(x, y, set.getCircleRadius() / 2f, holePaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (Highlight high : indices) {
            LineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry entry = set.getEntryForXValue(high.getX());
            if (entry == null) continue;
            float x = trans.pixelX(entry.getX());
            float y = trans.pixelY(entry.getY() * mAnimator.getPhaseY());
            high.setDraw(x, y);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
            }
        }
    }
}
