/*
 * Inflates a detail layout under a ConstraintLayout root and collects its texts, card, map view
 * and progress bar. inflate runs thirteen lookups in a fixed order inside a labeled block, and
 * each one sets id first. A null result therefore breaks out with id naming that exact view, and
 * the code after the block throws a NullPointerException with its resource name. Every lookup must
 * succeed before the constructor is called. This includes the linear layouts, the second and third
 * text views and the image, which are not passed to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import bike.cowboy.app.shared.views.MapView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DetailBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView valueView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final MaterialTextView addressView;
    @NonNull
    public final MaterialTextView statusView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores the nine references without checks; inflate is the path that verifies each child is
     * present before calling this.
     */
    public DetailBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView titleView,
            @NonNull MaterialTextView subtitleView, @NonNull MaterialTextView valueView,
            @NonNull MaterialCardView cardView, @NonNull MapView mapView, @NonNull MaterialTextView addressView,
            @NonNull MaterialTextView statusView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.cardView = cardView;
        this.mapView = mapView;
        this.addressView = addressView;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout parameters; the caller adds the
        // root to a view tree itself.
        View root = inflater.inflate(2131558830, parent, false);

        int id;
        // The lookups run in ascending ID order; when several views are missing, only the first
        // one in this order is reported.
        missingId: {
            id = 2131362516;
            MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(id, root);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362592;
            LinearLayout titleView2 = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (titleView2 == null) {
                break missingId;
            }

            id = 2131362595;
            MaterialTextView titleView3 = (MaterialTextView) ViewFinder.findChildViewById(id, root);
            if (titleView3 == null) {
                break missingId;
            }

            id = 2131362602;
            MaterialTextView subtitleView = (MaterialTextView) ViewFinder.findChildViewById(id, root);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131362622;
            LinearLayout subtitleView2 = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (subtitleView2 == null) {
                break missingId;
            }

            id = 2131362624;
            MaterialTextView subtitleView3 = (MaterialTextView) ViewFinder.findChildViewById(id, root);
            if (subtitleView3 == null) {
                break missingId;
            }

            id = 2131362626;
            MaterialTextView valueView = (MaterialTextView) ViewFinder.findChildViewById(id, root);
            if (valueView == null) {
                break missingId;
            }

            id = 2131362900;
            ImageView vendorImage = (ImageView) ViewFinder.findChildViewById(id, root);
            if (vendorImage == null) {
                break missingId;
            }

            id = 2131363111;
            MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildViewById(id, root);
            if (cardView == null) {
                break missingId;
            }

            id = 2131363122;
            // If the layout puts another view type under this ID, the cast throws
            // ClassCastException rather than the missing-view exception.
            MapView mapView = (MapView) ViewFinder.findChildViewById(id, root);
            if (mapView == null) {
                break missingId;
            }

            id = 2131363289;
            MaterialTextView addressView = (MaterialTextView) ViewFinder.findChildViewById(id, root);
            if (addressView == null) {
                break missingId;
            }

            id = 2131363918;
            MaterialTextView statusView = (MaterialTextView) ViewFinder.findChildViewById(id, root);
            if (statusView == null) {
                break missingId;
            }

            id = 2131363989;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, root);
            if (progressBar == null) {
                break missingId;
            }

            // The root itself is never looked up; a root that is not a ConstraintLayout fails at
            // this cast, after all children were found.
            ConstraintLayout rootView = (ConstraintLayout) root;
            return new DetailBinding2(rootView, titleView, subtitleView, valueView, cardView, mapView, addressView,
                    statusView, progressBar);
        }
        // id still holds the ID of the lookup that returned null, so the message names that view.
        // getResourceName throws Resources.NotFoundException if the resources do not know the ID.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
