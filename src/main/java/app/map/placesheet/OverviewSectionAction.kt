/*
 * Runs one callback of the route overview sheet, chosen by the integer case given at construction.
 * Case 0 reads an air quality result and toggles the air quality warning, and case 1 toggles the
 * crash warning from a hotspot list. Case 2 reapplies the overview padding, and any other id
 * configures the bottom sheet. Cases 0 to 2 return Unit, and the sheet setup returns the sheet
 * binding's root view.
 */
package app.map.placesheet

import app.ui.binding.MapOverviewBinding
import bike.cowboy.app.features.map.airquality.QualityInfoRenderer as QualityInfo2
import bike.cowboy.business.navigation.Grade
import bike.cowboy.coreui.views.BottomSheetView
import placesheet.Warning
import ui.view.setFabVisible

/**
 * Callbacks of the route overview sheet, chosen by [caseId].
 */
class OverviewSectionAction(
    private val mapViewModel: PlaceSheetController,
    private val caseId: Int,
) : (Any?) -> Any {
    override fun invoke(result: Any?): Any = with(mapViewModel) {
        val quality = 0
        val hotspots = 1
        val bottomPadding = 2
        when (caseId) {
            quality -> {
                val qualityInfo = result as QualityInfo2
                PlaceSheetController.bindingOf(this).warningLayout.updateWarning(
                    Warning.AIR_QUALITY,
                    qualityInfo.quality.grade?.let {
                        // Only POOR, VERY_POOR and UNHEALTHY raise the warning, and a null grade
                        // leaves it off.
                        it == Grade.POOR || it == Grade.VERY_POOR || it == Grade.UNHEALTHY
                    } ?: false
                )
                Unit
            }
            hotspots -> {
                result as List<*>
                PlaceSheetController.bindingOf(this).warningLayout.updateWarning(Warning.CRASH, result.isNotEmpty())
                Unit
            }
            bottomPadding -> {
                (result as Number).toInt()
                PlaceSheetController.applyOverviewPadding(this)
                Unit
            }
            else -> {
                result as BottomSheetView
                result.backButtonEnabled = true
                result.binding.backFabButton.setFabVisible(true)
                val rootWindowInsets = PlaceSheetController.bindingOf(this).root.rootWindowInsets
                // The peek height is 240 dp plus the bottom system window inset, which counts as 0
                // while the root has no insets yet.
                result.peekHeight =
                    io.sentry.vendor.Conversions.dpToPx(240) + (rootWindowInsets?.systemWindowInsetBottom ?: 0)
                result.scrimLayoutEnabled = false
                // Every offset change is routed to case 2, so sliding the sheet reapplies the
                // overview padding.
                result.offsetListener = { OverviewSectionAction(this, 2)(it) }
                result.onDismissed = DismissOnIdleAction(this)

                sheetBinding.root
            }
        }
    }
}
