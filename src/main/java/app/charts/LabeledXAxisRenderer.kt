/*
 * Draws x-axis labels for an MPAndroidChart axis from a supplied list rather than from the axis
 * formatter. Each axis entry value n takes its text and color from labelInfo[n - 1]. Entry values
 * are converted to pixel x positions by the transformer, and labels outside the horizontal view
 * bounds are skipped. When first/last clipping avoidance is on, the first and last labels can be
 * pushed inward. Entries with no matching item draw an empty string in the axis text color.
 */
package app.charts

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class LabeledXAxisRenderer(
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?,
    val labelInfo: List<XAxisLabelInfo>,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {
    override fun drawLabels(
        c: Canvas?,
        pos: Float,
        anchor: MPPointF?,
    ) {
        val labelRotationAngleDegrees = mXAxis.getLabelRotationAngle()

        val centeringEnabled = mXAxis.isCenterAxisLabelsEnabled

        // Holds interleaved x,y pairs in the shape pointValuesToPixel expects; only the even x
        // slots are filled, and the odd y slots stay 0 because only the pixel x is read
        // afterwards.
        val positions = FloatArray(mXAxis.mEntryCount * 2)

        var i = 0
        while (i < positions.size) {
            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2]
            } else {
                positions[i] = mXAxis.mEntries[i / 2]
            }
            i += 2
        }

        // Converts the pairs in place from chart values to screen pixels.
        mTrans.pointValuesToPixel(positions)

        i = 0
        while (i < positions.size) {
            var x = positions[i]

            if (mViewPortHandler.isInBoundsX(x)) {
                // Text and color are looked up from the raw entry value even when positions use
                // centered entries. Entry 3.0 gives index 2, 2.7 truncates to index 1, and 0.0
                // gives -1, which falls to the fallbacks below.
                val labelPosition = mXAxis.mEntries[i / 2].toInt() - 1
                val label =
                    if (labelPosition < labelInfo.size && labelPosition >= 0) {
                        labelInfo[labelPosition].label
                    } else {
                        ""
                    }

                val color =
                    if (labelPosition < labelInfo.size && labelPosition >= 0) {
                        labelInfo[labelPosition].color
                    } else {
                        mXAxis.textColor
                    }
                // The label paint is shared by every label in this pass, so its color is set again
                // before each draw.
                mAxisLabelPaint.setColor(
                    color,
                )

                if (mXAxis.isAvoidFirstLastClippingEnabled) {
                    // avoid clipping of the last
                    if (i / 2 == mXAxis.mEntryCount - 1 &&
                        mXAxis.mEntryCount > 1
                    ) {
                        val width =
                            Utils
                                .calcTextWidth(mAxisLabelPaint, label)

                        // The last label moves left only when it is wider than twice the right
                        // offset and would run past the chart's right edge. For example, width 60
                        // at x 1050 in a 1080-wide chart with offset 20 moves to x 1020.
                        if (width >
                            mViewPortHandler.offsetRight() * 2 &&
                            x + width > mViewPortHandler.chartWidth
                        ) {
                            x -= (width / 2).toFloat()
                        }
                    } else if (i == 0) { // avoid clipping of the first
                        val width =
                            Utils
                                .calcTextWidth(mAxisLabelPaint, label)
                        // The first label shifts right by half its width whenever this option is
                        // on; the width is an Int, so a width of 45 shifts by 22 pixels.
                        x += (width / 2).toFloat()
                    }
                }

                // Draws with the shared paint at the adjusted x, the caller's y position and
                // anchor, and the axis rotation angle.
                drawLabel(
                    c,
                    label,
                    x,
                    pos,
                    anchor,
                    labelRotationAngleDegrees,
                )
            }
            i += 2
        }
    }
}
