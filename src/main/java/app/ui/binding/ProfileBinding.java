/*
 * Binds a collapsing header whose root is an AppBarLayout. It holds a collapsing toolbar, a
 * MaterialToolbar, a content ConstraintLayout, four ShapeableImageViews, two plain ImageViews, a
 * title and an action button. bind casts the root first, then resolves eleven children strictly in
 * order, and builds the binding only when every one is found. The first missing child ends the
 * search with a NullPointerException naming its resource. getRoot returns the AppBarLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ShapeableImageView overlayImage;

    @NonNull
    public final ShapeableImageView bannerImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * When the binding is built by bind, this is the same AppBarLayout object as rootView, since
     * the root is passed for both parameters.
     */
    @NonNull
    public final AppBarLayout secondaryAppBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * The constructor takes the root twice, as rootView and appBarLayout. Its parameters follow
     * the lookup order in bind rather than the field order, so callers must pass the thirteen
     * views in that sequence.
     */
    public ProfileBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
                          @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage,
                          @NonNull ConstraintLayout contentLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
                          @NonNull MaterialButton actionButton, @NonNull ShapeableImageView coverImage,
                          @NonNull ImageView thumbnailImage, @NonNull ShapeableImageView overlayImage,
                          @NonNull MaterialTextView titleText, @NonNull MaterialToolbar toolbar,
                          @NonNull ShapeableImageView bannerImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.overlayImage = overlayImage;
        this.bannerImage = bannerImage;
        this.badgeImage = badgeImage;
        this.secondaryAppBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View root) {
        // The cast comes before any lookup, so a root that is not an AppBarLayout fails with
        // ClassCastException even when every child is present.
        AppBarLayout appBar = (AppBarLayout) root;
        // id is updated just before each lookup. For instance, with the first eight children
        // present and the title missing, id holds 2131363901 when the nested checks fall through
        // to the throw.
        int id = 2131361971;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findViewById(2131361971, root);
        if (avatarImage != null) {
            id = 2131362308;
            ImageView badgeImage = (ImageView) ViewFinder.findViewById(2131362308, root);
            if (badgeImage != null) {
                id = 2131362410;
                // Each found view is cast to its field's type at once, so a child of the wrong
                // class throws ClassCastException at its own lookup rather than at the end.
                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findViewById(2131362410, root);
                if (contentLayout != null) {
                    id = 2131362426;
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findViewById(2131362426, root);
                    if (collapsingToolbar != null) {
                        id = 2131362633;
                        MaterialButton actionButton = (MaterialButton) ViewFinder.findViewById(2131362633, root);
                        if (actionButton != null) {
                            id = 2131362741;
                            ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findViewById(2131362741, root);
                            if (coverImage != null) {
                                id = 2131362899;
                                ImageView thumbnailImage = (ImageView) ViewFinder.findViewById(2131362899, root);
                                if (thumbnailImage != null) {
                                    id = 2131362939;
                                    ShapeableImageView overlayImage = (ShapeableImageView) ViewFinder.findViewById(2131362939, root);
                                    if (overlayImage != null) {
                                        id = 2131363901;
                                        MaterialTextView titleText = (MaterialTextView) ViewFinder.findViewById(2131363901, root);
                                        if (titleText != null) {
                                            id = 2131363908;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findViewById(2131363908, root);
                                            if (toolbar != null) {
                                                id = 2131364072;
                                                ShapeableImageView bannerImage = (ShapeableImageView) ViewFinder.findViewById(2131364072, root);
                                                if (bannerImage != null) {
                                                    // This line is reached only when all eleven lookups
                                                    // returned non-null views.
                                                    return new ProfileBinding(appBar, appBar, avatarImage, badgeImage, contentLayout, collapsingToolbar, actionButton, coverImage, thumbnailImage, overlayImage, titleText, toolbar, bannerImage);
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
        // The message ends with the full resource name that getResourceName returns for the id
        // assigned last, so it points at the first missing child in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
