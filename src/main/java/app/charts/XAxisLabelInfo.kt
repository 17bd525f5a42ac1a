/*
 * Text and color int for one x-axis label, read by LabeledXAxisRenderer.
 */
package app.charts

data class XAxisLabelInfo(val label: String, val color: Int)
