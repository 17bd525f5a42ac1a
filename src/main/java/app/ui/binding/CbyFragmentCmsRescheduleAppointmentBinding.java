/*
 * Holds the six views of the reschedule-appointment screen as public final fields, assigned once
 * in the constructor, and exposes the ConstraintLayout root through getRoot. Unlike most bindings
 * here, neither the fields nor the parameters carry @NonNull, so the constructor accepts null and
 * nothing in this class checks for it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.button.StateButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** The reschedule-appointment screen: title, message, technician avatar, action and close buttons. */
public final class CbyFragmentCmsRescheduleAppointmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton closeButton;
    /**
     * The action control is a StateButton while the close control is a plain MaterialButton, so
     * only the action button offers StateButton's own API.
     */
    public final StateButton actionButton;
    public final MaterialTextView titleText;
    public final AppCompatImageView avatarImage;
    public final MaterialTextView messageText;

    public CbyFragmentCmsRescheduleAppointmentBinding(
        ConstraintLayout rootView,
        MaterialButton closeButton,
        StateButton actionButton,
        MaterialTextView titleText,
        AppCompatImageView avatarImage,
        MaterialTextView messageText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
