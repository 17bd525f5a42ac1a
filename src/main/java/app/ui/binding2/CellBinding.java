/*
 * Holds the views of an information card. bind finds five children of a root by id and wraps them,
 * or throws naming the first one it could not find. The constructor stores views unchecked, and
 * getRoot returns the root. The root is typed as a plain View, so bind accepts any view without a
 * cast.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.navigation2.ViewIds;

/** A card that tells the user something: an optional image, a title, a subtitle and an action. */
public final class CellBinding implements ViewBinding {
    public final View rootView;
    /**
     * A plain View around the image, so the whole image area can be shown or hidden as one.
     */
    public final View imageViewLayout;
    public final ImageView imageView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final MaterialButton actionButton;

    public CellBinding(View rootView, View imageViewLayout, ImageView imageView, TextView titleTextView,
            TextView subtitleTextView, MaterialButton actionButton) {
        this.rootView = rootView;
        this.imageViewLayout = imageViewLayout;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.actionButton = actionButton;
    }

    /** All five views must exist; the first missing one is named in the exception. */
    public static CellBinding bind(View rootView) {
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, and returns null when the root is not a ViewGroup. In that case the
        // first lookup fails and the message names imageViewLayout.
        int id = ViewIds.imageViewLayout;
        View imageViewLayout = ViewBindings.findChildViewById(rootView, id);
        if (imageViewLayout != null) {
            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ViewIds.titleTextView;
                TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    id = ViewIds.subtitleTextView;
                    TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleTextView != null) {
                        id = ViewIds.actionButton;
                        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            // Reached only when all five lookups return a view; the root is passed
                            // as it is, with no cast.
                            return new CellBinding(rootView, imageViewLayout, imageView, titleTextView,
                                    subtitleTextView, actionButton);
                        }
                    }
                }
            }
        }
        // id still holds the last id searched. If imageView is missing, for example, it holds
        // ViewIds.imageView, and the message gives that id's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
