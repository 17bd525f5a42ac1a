/*
 * Binds a CoordinatorLayout screen with a toolbar, an image, two MaterialButtons and two
 * DetailItemBinding rows, grouped as a left pair and a right pair. The static bind method casts
 * the given root, resolves each child by its R.id constant and passes them to the constructor. The
 * constructor maps them onto the pair fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;

import bike.cowboy.app.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class CoordinatorButtonsBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DetailItemBinding leftBinding;

    @NonNull
    public final MaterialButton leftButton;

    @NonNull
    public final DetailItemBinding rightBinding;

    @NonNull
    public final MaterialButton rightButton;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameters arrive as back button, comments binding, help button and help binding, and they
     * land in leftButton, leftBinding, rightButton and rightBinding respectively. So the left pair
     * is the back button plus comments, and the right pair is both help views.
     */
    public CoordinatorButtonsBinding(@NonNull CoordinatorLayout rootView, @NonNull ShapeableImageView imageView,
                                     @NonNull MaterialButton backButton, @NonNull DetailItemBinding commentsBinding,
                                     @NonNull MaterialToolbar toolbar, @NonNull MaterialButton helpButton,
                                     @NonNull DetailItemBinding helpBinding) {
        this.rootView = rootView;
        this.leftButton = backButton;
        this.leftBinding = commentsBinding;
        this.rightBinding = helpBinding;
        this.rightButton = helpButton;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Binds the account deletion screen (layout cby_fragment_account_deletion). */
    @NonNull
    public static CoordinatorButtonsBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the root cast runs first; a root that is not
        // a CoordinatorLayout throws ClassCastException before any child is looked up.
        return new CoordinatorButtonsBinding((CoordinatorLayout) rootView,
                (ShapeableImageView) rootView.findViewById(R.id.image_view),
                (MaterialButton) rootView.findViewById(R.id.left_button),
                DetailItemBinding.bind(rootView.findViewById(R.id.left_binding)),
                (MaterialToolbar) rootView.findViewById(R.id.toolbar),
                (MaterialButton) rootView.findViewById(R.id.right_button),
                DetailItemBinding.bind(rootView.findViewById(R.id.right_binding)));
    }
}
