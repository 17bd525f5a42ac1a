/*
 * Binds an existing view tree that has a linear root holding a title text, an icon inside a frame
 * container, a value text and an arrow icon. bind checks the five children one after another and
 * stops at the first absent one, so the error names that id. When all are present it returns a
 * binding whose fields point at those views; the constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import bike.cowboy.app.R;

import com.google.android.material.textview.MaterialTextView;

/** Linear arrangement with separate text and image fields. */
public final class LinearItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialTextView titleText;
    public final FrameLayout iconContainer;
    public final ImageView iconView;
    public final TextView valueText;
    public final ImageView arrowIcon;

    public LinearItemBinding(
        LinearLayout root,
        MaterialTextView titleText,
        FrameLayout iconContainer,
        ImageView iconView,
        TextView valueText,
        ImageView arrowIcon
    ) {
        this.root = root;
        this.titleText = titleText;
        this.iconContainer = iconContainer;
        this.iconView = iconView;
        this.valueText = valueText;
        this.arrowIcon = arrowIcon;
    }

    public static LinearItemBinding bind(View root) {
        // id is updated before every lookup; for example, if both icon_view and arrow_icon are
        // absent, the chain stops at icon_view and that is the id reported.
        int id;
            id = R.id.title_text;
            MaterialTextView titleText = ((MaterialTextView) ViewFinder.findChildViewById(R.id.title_text, root));
            if (titleText != null) {
                id = R.id.icon_container;
                FrameLayout iconContainer = ((FrameLayout) ViewFinder.findChildViewById(
                    R.id.icon_container,
                    root
                ));
                if (iconContainer != null) {
                    id = R.id.icon_view;
                    ImageView iconView = ((ImageView) ViewFinder.findChildViewById(R.id.icon_view, root));
                    if (iconView != null) {
                        id = R.id.value_text;
                        TextView valueText = ((TextView) ViewFinder.findChildViewById(R.id.value_text, root));
                        if (valueText != null) {
                            id = R.id.arrow_icon;
                            ImageView arrowIcon = ((ImageView) ViewFinder.findChildViewById(R.id.arrow_icon, root));
                            if (arrowIcon != null) {
                                // Casting root to LinearLayout means a root of another layout type
                                // throws ClassCastException after all five lookups succeed.
                                return new LinearItemBinding(
                                    (LinearLayout) root,
                                    titleText,
                                    iconContainer,
                                    iconView,
                                    valueText,
                                    arrowIcon
                                );
                            }
                        }
                    }
                }
            }
        // getResourceName turns the stored id into its full package, type and entry name for the
        // message; the id must be a resource known to the root's Resources or this call throws
        // instead.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
