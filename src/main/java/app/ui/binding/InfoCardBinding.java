/*
 * Holds an info card's icon, root and two text views in final fields set by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** Info card: an icon beside a title and a description. */
public final class InfoCardBinding implements ViewBinding {
    public final AppCompatImageView icon;
    public final ConstraintLayout rootView;
    public final MaterialTextView description;
    public final MaterialTextView title;

    /**
     * The icon comes first and the root second, unlike most bindings here; description and title
     * share a type, so their order must be kept.
     */
    public InfoCardBinding(
        AppCompatImageView icon,
        ConstraintLayout rootView,
        MaterialTextView description,
        MaterialTextView title
    ) {
        this.icon = icon;
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    /**
     * Returns the root typed as View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
