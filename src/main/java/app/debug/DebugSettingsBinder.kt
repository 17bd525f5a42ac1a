/*
 * Builds the debug settings screen's binding from its root view: six child views are looked up by
 * id, each is wrapped in a row or section binding, and all are passed with the root, cast to
 * ScrollView, into one binding object. The class is itself the function from root view to binding,
 * and its companion holds one shared instance.
 */
package app.debug

import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import bike.cowboy.app.R
import app.ui.binding.ScrollBinding2 as CbyFragmentDebugSettingsBinding

class DebugSettingsBinder : (View) -> CbyFragmentDebugSettingsBinding {

    companion object {
        // Shared instance that binds the views of the debug settings screen.
        val instance = DebugSettingsBinder()
    }

    override fun invoke(view: View): CbyFragmentDebugSettingsBinding {
        // Each lookup throws NullPointerException with the missing view's resource name, so a
        // layout lacking any of these views fails here at bind time, and the first missing one in
        // this order is the one reported.
        val firstPanel = DetailItemBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.id_debug_alarm_group) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.id_debug_alarm_group))))
        val secondPanel = DetailItemBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.id_debug_monitoring_control_group) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.id_debug_monitoring_control_group))))
        // Group ids are bound as detail rows, title ids as single-text section headers.
        val firstSection = SingleTextBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.id_debug_monitoring_control_title) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.id_debug_monitoring_control_title))))
        val thirdPanel = DetailItemBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.id_debug_notification_group) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.id_debug_notification_group))))
        val secondSection = SingleTextBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.id_debug_notification_test_title) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.id_debug_notification_test_title))))
        val footerSection = SingleTextBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.id_debug_shortcut_title) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.id_debug_shortcut_title))))

        // The casting of view throws if the root is not a ScrollView, and the arguments must
        // follow the constructor's order.
        return CbyFragmentDebugSettingsBinding(
            view as ScrollView,
            firstPanel,
            secondPanel,
            firstSection,
            thirdPanel,
            secondSection,
            footerSection
        )
    }
}
