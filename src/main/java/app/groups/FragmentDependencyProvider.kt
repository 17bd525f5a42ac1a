/*
 * Supplies GroupDetailsFragment with views, controllers and click actions, picked by an integer
 * mode, so each dependency can be created or run later through Function0. Some modes hand out
 * another FragmentDependencyProvider for a different mode. A header tap (mode 3) runs mode 2,
 * which expands the secondary app bar. The toolbar's ProfileSectionController (mode 1) gets mode
 * 0, which opens profile editing.
 */
package app.groups

import app.beldeno.SnickersFactory
import android.content.Intent
import android.os.Build
import app.core2.AppHolder
import app.groups.adapters.BindingCoordinator
import app.model.ActionsView
import app.profile.ProfileSectionController
import app.beldeno.BannerData
import app.beldeno.SnickersPresenter
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.app.features.community.profile.edit.ProfileEditionActivity

class FragmentDependencyProvider(
    private val fragment: GroupDetailsFragment,
    private val mode: Int
) : Function0<Any> {
    /**
     * Each mode either yields one dependency or runs one action and returns Unit. Any mode not
     * listed gets a SnickersPresenter.
     */
    override fun invoke(): Any = when (mode) {
        3 -> BindingCoordinator(fragment.binding.groupHeader).apply {
            // The callback is only stored here and runs on each container click, not when the
            // coordinator is built.
            pendingValue = FragmentDependencyProvider(fragment, 2)
            binding.container.setOnClickListener { pendingValue?.invoke() }
        }

        4 -> GroupDetailsBinder2(fragment.binding.groupActionsBottomSheetContent)
        // The let is not null-safe, so ActionsView receives a null name when groupDetails is null.
        6 -> fragment.groupDetails?.name.let {
            ActionsView(
                it
            )
        }

        1 -> ProfileSectionController(fragment.binding.toolbarLayout, FragmentDependencyProvider(fragment, 0))
        0 -> Unit.apply {
            // requireContext throws if the fragment is detached, even though the Intent itself is
            // built from AppHolder.context.
            fragment.requireContext().startActivity(
                Intent(
                    AppHolder.context,
                    ProfileEditionActivity::class.java
                )
            )
        }

        2 -> Unit.apply {
            fragment.binding.secondaryAppBar.expand()
        }
        // Throws ClassCastException if the hosting activity does not implement ActivityHost.
        5 -> fragment.requireActivity() as ActivityHost
        7 -> Unit.apply {
            fragment.binding.appBar.dismiss()
            // The clipboard confirmation only shows on API 32 (S_V2) and lower. On newer releases
            // the app bar is dismissed with no snackbar.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                (fragment.lazyHelper as SnickersPresenter).show(
                    SnickersFactory.createNeutralWithResource(
                        fragment.requireActivity(),
                        // String resource of the clipboard confirmation
                        2131952374,
                        "tag_snickers_clipboard"
                    )
                )
            }
        }
        else -> SnickersPresenter(fragment, fragment.binding.snickersContainer)
    }
}
