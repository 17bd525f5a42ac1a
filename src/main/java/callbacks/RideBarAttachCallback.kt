package callbacks

import host.DashboardHost

/**
 * Touching a quick-action row builds the dashboard's sheets ahead of the click: the sheet presenter
 * and the sheet dependencies are created on the first touch and reused afterwards.
 */
class RideBarAttachCallback(
    private val kind: Int,
    private val sheetPresenter: Lazy<Any?>,
    private val sheetDependencies: Lazy<Any?>,
) : DashboardHost {
    override fun invoke(viewId: Int) {
        sheetPresenter.value
        sheetDependencies.value
    }
}
