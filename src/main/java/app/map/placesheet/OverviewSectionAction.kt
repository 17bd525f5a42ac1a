package app.map.placesheet

import app.ui.binding.MapOverviewBinding
import bike.cowboy.app.features.map.airquality.QualityInfo2
import bike.cowboy.business.navigation.Grade
import bike.cowboy.coreui.views.BottomSheetView
import ui.view.setFabVisible

/**
 * Callbacks of the route overview sheet, chosen by [caseId].
 */
class OverviewSectionAction(
    private val mapViewModel: PlaceSheetController,
    private val caseId: Int,
) : (Any?) -> Any {
    /**
     * caseId 0 is air quality, 1 is crash hotspots and 2 is the sheet offset. Any other id sets up
     * the BottomSheetView and returns the overview root view. The numbered cases return Unit.
     */
    override fun invoke(result: Any?): Any = with(mapViewModel) {
        val quality = 0
        val hotspots = 1
        val bottomPadding = 2
        when (caseId) {
            quality -> {
                val qualityInfo = result as QualityInfo2
                bindingOf(this).warningLayout.updateWarning(
                    TradeInViewModel.AIR_QUALITY,
                    qualityInfo.quality.grade?.let {
                        it == Grade.POOR || it == Grade.VERY_POOR || it == Grade.UNHEALTHY
                    } ?: false
                )
                Unit
            }
            hotspots -> {
                result as List<*>
                bindingOf(this).warningLayout.updateWarning(TradeInViewModel.CRASH, result.isNotEmpty())
                Unit
            }
            bottomPadding -> {
                (result as Number).toInt()
                applyCameraPadding()
                Unit
            }
            else -> {
                result as BottomSheetView
                result.backButtonEnabled = true
                result.binding.fab.setFabVisible(true)
                val rootWindowInsets = bindingOf(this).root.rootWindowInsets
                // Peek height adds the bottom system inset, or 0 when insets are not yet
                // available.
                result.setPeekHeight(
                    io.sentry.vendor.b_2.v(240) + (rootWindowInsets?.systemWindowInsetBottom ?: 0)
                )
                result.setScrimLayoutEnabled(false)
                // Sheet offset changes come back here as case 2.
                result.setOffsetListener(OverviewSectionAction(this, 2))
                result.setOnDismissed(DismissOnIdleAction(this))

                (sheetBinding.value as MapOverviewBinding).root
            }
        }
    }
}
