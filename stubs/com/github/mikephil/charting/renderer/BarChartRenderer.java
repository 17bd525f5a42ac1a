/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each entry as a bar from zero to its value, barWidth wide and centred on its x. */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    private final RectF barRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (BarDataSet set : data.getDataSets()) {
            mRenderPaint.setColor(set.getColor());
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            for (int i = 0; i < count; i++) {
                if (prepareBar(set.getEntryForIndex(i), data.getBarWidth())) {
                    drawBar(c, barRect, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Highlight high : indices) {
            BarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry entry = set.getEntryForXValue(high.getX());
            if (entry == null || !prepareBar(entry, data.getBarWidth())) continue;
            paint.setColor(set.getHighLightColor());
            paint.setAlpha(set.getHighLightAlpha());
            drawBar(c, barRect, paint);
            high.setDraw(barRect.centerX(), barRect.top);
        }
    }

    /** Draws one bar; [bar] is in pixels. */
    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }

    /** Puts the entry's bar, in pixels, into barRect; false when it lies outside the view port. */
    private boolean prepareBar(BarEntry entry, float barWidth) {
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float y = entry.getY() * mAnimator.getPhaseY();
        float left = trans.pixelX(entry.getX() - barWidth / 2f);
        float right = trans.pixelX(entry.getX() + barWidth / 2f);
        float top = trans.pixelY(Math.max(y, 0f));
        float bottom = trans.pixelY(Math.min(y, 0f));
        barRect.set(left, top, right, bottom);
        return mViewPortHandler.isInBoundsX(left) || mViewPortHandler.isInBoundsX(right);
    }
}
