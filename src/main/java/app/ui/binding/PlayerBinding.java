/*
 * Binds a ConstraintLayout that holds a media3 PlayerView, three ImageViews and a plain View
 * stored as divider. bind looks the five children up one by one. It returns the binding only when
 * all are present and otherwise throws with the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

public final class PlayerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final View divider;

    @NonNull
    public final PlayerView playerView;

    /**
     * Parameter names differ from the fields: buttonImage, favoriteImage and iconImage become
     * firstImage, secondImage and thirdImage, and detailItem becomes divider.
     */
    public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonImage,
                         @NonNull ImageView favoriteImage, @NonNull ImageView iconImage, @NonNull View detailItem,
                         @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.firstImage = buttonImage;
        this.secondImage = favoriteImage;
        this.thirdImage = iconImage;
        this.divider = detailItem;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View root) {
        // id tracks the lookup under way. If, say, the favorite image is missing, id is 2131362825
        // when the throw runs.
        int id = 2131361986;
        ImageView buttonImage = (ImageView) ViewFinder.findViewById(2131361986, root);
        if (buttonImage != null) {
            id = 2131362825;
            ImageView favoriteImage = (ImageView) ViewFinder.findViewById(2131362825, root);
            if (favoriteImage != null) {
                id = 2131362826;
                ImageView iconImage = (ImageView) ViewFinder.findViewById(2131362826, root);
                if (iconImage != null) {
                    id = 2131363021;
                    // This child is kept as a plain View with no cast, so a view of any type with
                    // this id is accepted.
                    View detailItem = ViewFinder.findViewById(2131363021, root);
                    if (detailItem != null) {
                        id = 2131363441;
                        PlayerView playerView = (PlayerView) ViewFinder.findViewById(2131363441, root);
                        if (playerView != null) {
                            // root is cast to ConstraintLayout only here, after all five lookups
                            // have succeeded.
                            return new PlayerBinding((ConstraintLayout) root, buttonImage, favoriteImage, iconImage, detailItem, playerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
