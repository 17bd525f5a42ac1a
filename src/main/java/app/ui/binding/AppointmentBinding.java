/*
 * Holds the views of one appointment day so they are found once and then set directly; getRoot
 * gives the ConstraintLayout that contains them.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** One appointment day: title, subtitle and a coloured accent edge. */
public final class AppointmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final View accent;

    /**
     * The constructor only stores the four views it is given and checks none of them.
     */
    public AppointmentBinding(
        ConstraintLayout rootView,
        MaterialTextView title,
        MaterialTextView subtitle,
        View accent
    ) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.accent = accent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
