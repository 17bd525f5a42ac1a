/*
 * Binds a ConstraintLayout holding an icon, a ProgressWheelView, a title and a subtitle text, and
 * a LinearLayout. bind resolves those five children in a fixed order and builds the binding only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing
 * resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.wheel.ProgressWheelView;
import app.keyevent.ViewFinder;

public final class ProgressBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressWheelView progressWheel;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The LinearLayout is the last argument and is stored as contentLayout; the other arguments
     * line up with the lookups in bind.
     */
    public ProgressBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
                            @NonNull ProgressWheelView progressWheel, @NonNull TextView subtitleText,
                            @NonNull TextView titleText, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.progressWheel = progressWheel;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.contentLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBinding3 bind(@NonNull View root) {
        // id follows the lookup in progress. If the icon, wheel and subtitle are found but the
        // title is not, the exception names the resource for 2131363006.
        int id = 2131362003;
        ImageView iconImage = (ImageView) ViewFinder.findViewById(2131362003, root);
        if (iconImage != null) {
            id = 2131362006;
            ProgressWheelView progressWheel = (ProgressWheelView) ViewFinder.findViewById(2131362006, root);
            if (progressWheel != null) {
                id = 2131362600;
                TextView subtitleText = (TextView) ViewFinder.findViewById(2131362600, root);
                if (subtitleText != null) {
                    id = 2131363006;
                    TextView titleText = (TextView) ViewFinder.findViewById(2131363006, root);
                    if (titleText != null) {
                        id = 2131364002;
                        LinearLayout contentLayout = (LinearLayout) ViewFinder.findViewById(2131364002, root);
                        if (contentLayout != null) {
                            // The root cast happens only after all five children are found, so a
                            // missing child is reported ahead of a root type mismatch.
                            return new ProgressBinding3((ConstraintLayout) root, iconImage, progressWheel, subtitleText, titleText, contentLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
