/*
 * Adapts one ContactInfo to a list row made of a single MaterialButton. The adapter inflates the
 * view and wraps it in a ButtonBinding, then hands that binding to a ButtonCoordinator. It later
 * fills the button text from R.string.call_ and the contact's display name.
 */
package app.crash.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import bike.cowboy.app.R
import ui.view.rootContext
import app.ui.kit.BindingAdapter
import com.google.android.material.button.MaterialButton
import app.contacts.ContactInfo
import app.ui.binding.ButtonBinding

class ButtonItem(val model: ContactInfo) :
    BindingAdapter<ButtonCoordinator, ButtonBinding>() {

    override val layoutId = 2131362127

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ButtonBinding {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the view itself.
        val view = inflater.inflate(R.layout.item_call_contact, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast requires the layout's root to be a MaterialButton; any other root throws
        // ClassCastException.
        return ButtonBinding(view as MaterialButton)
    }

    override fun createCoordinator(binding: ButtonBinding) = ButtonCoordinator(binding)

    override fun bindContent(
        coordinator: ButtonCoordinator,
        binding: ButtonBinding,
        payloads: List<Any>
    ) {
        // The text is set through the coordinator's own binding
        val coordinatorBinding = coordinator.binding
        val context = coordinatorBinding.rootContext
        coordinatorBinding.rootView.text = context.getString(R.string.call_, model.displayName)
    }
}
