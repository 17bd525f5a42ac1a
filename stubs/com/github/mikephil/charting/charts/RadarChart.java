/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * A radar (spider web) chart: one axis per entry index, each labelled by the x axis formatter,
 * with a web of five rings behind the data. The y axis range maps centre to rim. Rotation by touch
 * is not offered by this stand-in.
 */
public class RadarChart extends Chart<RadarData> {
    /**
     * The library draws one inner ring per label of the y axis, so the ring count follows
     * setLabelCount; this stub always draws this fixed number of rings, whatever the y axis holds.
     */
    private static final int WEB_RINGS = 5;
    protected Paint mWebPaint;
    protected Paint mLabelPaint;
    protected YAxis mYAxis;
    private float webLineWidth;
    private float webLineWidthInner;
    private int webColor;
    private int webColorInner;
    private int webAlpha;
    private boolean rotationEnabled;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        webLineWidth = Utils.convertDpToPixel(1.5f);
        webLineWidthInner = Utils.convertDpToPixel(0.75f);
        webColor = Color.rgb(122, 122, 122);
        webColorInner = Color.rgb(122, 122, 122);
        webAlpha = 150;
        rotationEnabled = true;
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mRenderer = new RadarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calculateOffsets() {
        // Room around the web for the axis labels.
        float labelRoom = mXAxis.getTextSize() * 2f + mXAxis.getXOffset();
        mViewPortHandler.restrainViewPort(mExtraLeftOffset + labelRoom, mExtraTopOffset + labelRoom,
                mExtraRightOffset + labelRoom, mExtraBottomOffset + labelRoom);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public float getWebLineWidth() {
        return webLineWidth;
    }

    /** Width in dp. */
    public void setWebLineWidth(float width) {
        webLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidthInner() {
        return webLineWidthInner;
    }

    /** Width in dp. */
    public void setWebLineWidthInner(float width) {
        webLineWidthInner = Utils.convertDpToPixel(width);
    }

    public int getWebColor() {
        return webColor;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public int getWebColorInner() {
        return webColorInner;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public int getWebAlpha() {
        return webAlpha;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public MPPointF getCenterOffsets() {
        return MPPointF.getInstance(mViewPortHandler.getContentRect().centerX(),
                mViewPortHandler.getContentRect().centerY());
    }

    public float getRadius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
    }

    /** The value drawn at the centre. */
    public float getYChartMin() {
        return mYAxis.mAxisMinimum;
    }

    /** The range of values from centre to rim. */
    public float getYRange() {
        return mYAxis.mAxisRange;
    }

    public int getMaxEntryCount() {
        int max = 0;
        if (mData != null) for (IRadarDataSet set : mData.getDataSets()) max = Math.max(max, set.getEntryCount());
        return max;
    }

    public float getSliceAngle() {
        return 360f / Math.max(1, getMaxEntryCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        // The centre value is pulled down to 0 whenever all data lie above it, and the range is
        // worked out again on each draw; the library takes the data minimum as it is and computes
        // the range when the data change.
        mYAxis.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        drawWeb(canvas);
        mRenderer.drawData(canvas);
        drawLabels(canvas);
    }

    private void drawWeb(Canvas canvas) {
        int count = getMaxEntryCount();
        if (count == 0) return;
        MPPointF center = getCenterOffsets();
        float radius = getRadius();
        mWebPaint.setColor(webColorInner);
        mWebPaint.setAlpha(webAlpha);
        mWebPaint.setStrokeWidth(webLineWidthInner);
        for (int ring = 1; ring <= WEB_RINGS; ring++) {
            Path path = new Path();
            float r = radius * ring / WEB_RINGS;
            for (int i = 0; i < count; i++) {
                double angle = Math.toRadians(getSliceAngle() * i - 90f);
                float x = center.x + (float) (r * Math.cos(angle));
                float y = center.y + (float) (r * Math.sin(angle));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, mWebPaint);
        }
        mWebPaint.setColor(webColor);
        mWebPaint.setAlpha(webAlpha);
        mWebPaint.setStrokeWidth(webLineWidth);
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(getSliceAngle() * i - 90f);
            canvas.drawLine(center.x, center.y, center.x + (float) (radius * Math.cos(angle)),
                    center.y + (float) (radius * Math.sin(angle)), mWebPaint);
        }
    }

    private void drawLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setTypeface(mXAxis.getTypeface());
        MPPointF center = getCenterOffsets();
        float distance = getRadius() + mXAxis.getTextSize();
        for (int i = 0; i < getMaxEntryCount(); i++) {
            String label = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
            double angle = Math.toRadians(getSliceAngle() * i - 90f);
            float x = center.x + (float) (distance * Math.cos(angle));
            float y = center.y + (float) (distance * Math.sin(angle)) + mXAxis.getTextSize() / 2f;
            canvas.drawText(label, x, y, mLabelPaint);
        }
    }
}
