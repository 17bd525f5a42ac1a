/*
 * CompanionCardView that keeps a chart frame binding, taking its context from the binding's root
 * view and the filled Material 3 card style.
 */
package app.charts

import app.garsavik.CompanionCardView
import app.ui.binding.FrameChartBinding
import bike.cowboy.app.R
import ui.view.getRootContext

class ChartCardHolder(val binding: FrameChartBinding) :
    CompanionCardView(
        context = binding.getRootContext(),
        styleAttr = R.style.Widget_Material3_CardView_Filled,
    )
