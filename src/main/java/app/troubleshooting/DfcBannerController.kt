/*
 * Mirrors the troubleshooting view model's diagnostic state as an error banner tagged
 * "snickers_dfc_notification". An unresolved notification shows the banner, whose action opens the
 * notification's question as an Intercom article, and becomes the tracked currentRenderer. A
 * resolved one removes the banner by tag and clears the tracking. While one notification is
 * tracked, states for other ids are ignored.
 */
package app.troubleshooting

import androidx.fragment.app.Fragment
import app.banner.BannerController
import livedata.observeState
import app.beldeno.SnickersFactory
import io.intercom.android.sdk.Intercom

class DfcBannerController(
    private val fragment: Fragment,
    private val bannerInstanciator: BannerController,
    troubleshootingViewModel: TroubleshootingViewModel,
) {

    /**
     * Non-null while a banner for an unresolved notification is shown; its dfcId decides which
     * later states are accepted.
     */
    private var currentRenderer: DfcRenderer? = null

    init {
        troubleshootingViewModel.diagnosticState.observeState(fragment.viewLifecycleOwner) {

            // States without a DfcRenderer payload are skipped.
            it.tryGetData<DfcRenderer>()?.let { renderer ->
                // Only react to the dfc already shown, or to any dfc when none is shown
                if (currentRenderer == null || currentRenderer!!.dfc.dfcId == renderer.dfc.dfcId) {

                    val dfc = renderer.dfc

                    when {
                        // Each repeated unresolved state for the tracked id calls show again with
                        // its latest message.
                        !dfc.isResolved -> {
                            currentRenderer = renderer
                            bannerInstanciator.show(
                                SnickersFactory.createError(
                                    fragment.requireContext(),
                                    dfc.message,
                                    "snickers_dfc_notification",
                                    -1L,
                                    true,
                                ) {
                                    it.actionTextResId = 2131953341
                                    // Uses the captured renderer's questionId as the article id.
                                    it.onClick = {
                                        Intercom.client().displayArticle(renderer.dfc.questionId.toString())
                                    }
                                },
                                null,
                                null,
                            )
                        }
                        else -> {
                            // Clearing lets a notification with any id show next; with id 7
                            // tracked, id 9 is ignored until 7 arrives resolved.
                            currentRenderer = null
                            bannerInstanciator.getViewModel().removeByTag("snickers_dfc_notification")
                        }
                    }
                }
            }
        }
    }

    companion object
}
