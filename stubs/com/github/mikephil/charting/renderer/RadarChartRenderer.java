/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each data set as a polygon whose corner i lies on axis i, at the value's distance. */
public class RadarChartRenderer extends DataRenderer {
    protected RadarChart mChart;

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        RadarData data = mChart.getData();
        if (data == null) return;
        MPPointF center = mChart.getCenterOffsets();
        float factor = mChart.getRadius() / mChart.getYRange();
        float sliceAngle = mChart.getSliceAngle();
        for (IRadarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float distance = (set.getEntryForIndex(i).getY() - mChart.getYChartMin()) * factor * mAnimator.getPhaseY();
                double angle = Math.toRadians(sliceAngle * i * mAnimator.getPhaseX() - 90f);
                float x = center.x + (float) (distance * Math.cos(angle));
                float y = center.y + (float) (distance * Math.sin(angle));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setStyle(Paint.Style.FILL);
                fill.setColor(set.getFillColor());
                fill.setAlpha(set.getFillAlpha());
                c.drawPath(path, fill);
            }
            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setStyle(Paint.Style.STROKE);
            line.setColor(set.getColor());
            line.setStrokeWidth(set.getLineWidth());
            c.drawPath(path, line);
        }
    }

    /** Radar charts here show no highlight: their data sets turn highlight indicators off. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
