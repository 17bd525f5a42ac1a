/*
 * Binds the privacy settings screen. The factory looks up eleven required child views under the
 * root in a fixed order, wraps the row views in SingleTextBinding or DetailItemBinding, and
 * returns one ToolbarSnickersBinding that holds them. The first lookup that finds nothing stops
 * the chain and throws a NullPointerException naming that view's resource.
 */
package app.privacy

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.ToolbarSnickersBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import app.keyevent.ViewFinder

object PrivacyBindingFactory {
    /**
     * A function value rather than a method, so it can be passed wherever a (View) ->
     * ToolbarSnickersBinding is expected.
     */
    val bindingFactory = fun(view: View): ToolbarSnickersBinding {
        // id always holds the lookup in progress; the throw at the end uses it to name the missing
        // view.
        var id = 2131361921
        val analyticsView = ViewFinder.findView<View>(2131361921, view)
        if (analyticsView != null) {
            // Each child binding is made as soon as its view is found, so the earlier bind calls
            // have already run when a later lookup fails.
            val analyticsSettingsSectionItem = SingleTextBinding.bind(analyticsView)
            id = 2131361929
            // The AppBarLayout here and the NestedScrollView below are only checked for presence
            // and are not kept in the returned binding.
            if ((ViewFinder.findView(2131361929, view) as AppBarLayout?) != null) {
                id = 2131362438
                val firstSettingsView = ViewFinder.findView<View>(2131362438, view)
                if (firstSettingsView != null) {
                    val firstSettingsItem = DetailItemBinding.bind(firstSettingsView)
                    id = 2131362461
                    if ((ViewFinder.findView(2131362461, view) as NestedScrollView?) != null) {
                        id = 2131362558
                        val secondSettingsView = ViewFinder.findView<View>(2131362558, view)
                        if (secondSettingsView != null) {
                            val secondSettingsItem = DetailItemBinding.bind(secondSettingsView)
                            id = 2131362945
                            val interactionsView = ViewFinder.findView<View>(2131362945, view)
                            if (interactionsView != null) {
                                val interactionsSettingsSectionItem = SingleTextBinding.bind(interactionsView)
                                id = 2131363038
                                val legalInformationView = ViewFinder.findView<View>(2131363038, view)
                                if (legalInformationView != null) {
                                    val legalInformationSettingsSectionItem = SingleTextBinding.bind(legalInformationView)
                                    id = 2131363472
                                    val privacyPolicyView = ViewFinder.findView<View>(2131363472, view)
                                    if (privacyPolicyView != null) {
                                        val privacyPolicySettingsItem = DetailItemBinding.bind(privacyPolicyView)
                                        id = 2131363720
                                        val container = ViewFinder.findView(2131363720, view) as BeldenoContainer?
                                        if (container != null) {
                                            id = 2131363846
                                            val termsOfUseView = ViewFinder.findView<View>(2131363846, view)
                                            if (termsOfUseView != null) {
                                                val termsOfUseSettingsItem = DetailItemBinding.bind(termsOfUseView)
                                                id = 2131363908
                                                val toolbar = ViewFinder.findView(2131363908, view) as MaterialToolbar?
                                                if (toolbar != null) {
                                                    // The root is cast to CoordinatorLayout only after
                                                    // every lookup has succeeded; a root of another type
                                                    // throws ClassCastException rather than the
                                                    // missing-view error.
                                                    return ToolbarSnickersBinding(
                                                        view as CoordinatorLayout,
                                                        analyticsSettingsSectionItem,
                                                        firstSettingsItem,
                                                        secondSettingsItem,
                                                        interactionsSettingsSectionItem,
                                                        legalInformationSettingsSectionItem,
                                                        privacyPolicySettingsItem,
                                                        container,
                                                        termsOfUseSettingsItem,
                                                        toolbar
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. For example, if only the toolbar is missing, id holds the
        // toolbar's id and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
