/*
 * Holds typed references to the views of an activity container: a toolbar row wrapped in a
 * CellBinding, a fragment container, a Lottie animation and a BeldenoContainer, all under one
 * ConstraintLayout root. The static inflate method builds a view tree that is not attached to any
 * parent and looks up each required child in a fixed order. It either returns a fully populated
 * binding or throws, naming the first id it could not find. getRoot hands the ConstraintLayout
 * back so the caller can display it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;
import app.ui.binding2.CellBinding;
import app.keyevent.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final BeldenoContainer snickersContainer;

    @NonNull
    public final CellBinding toolbar;

    /**
     * The parameter order differs from the field order. The toolbar binding comes second and the
     * snickers container comes last.
     */
    public ActivityContainerBinding(@NonNull ConstraintLayout rootView, @NonNull CellBinding toolbar,
                                    @NonNull FragmentContainerView fragmentContainer,
                                    @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout contentLayout,
                                    @NonNull BeldenoContainer snackbarContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.snickersContainer = snackbarContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the returned root is detached and the caller must attach it
        // itself.
        View root = inflater.inflate(2131558644, null, false);
        // id always holds the id of the lookup in progress, so the exception at the end names
        // exactly the view that was missing. For example, if the toolbar is found but the fragment
        // container is not, id is 2131363024 when control falls through to the throw.
        int id = 2131362680;
        View toolbar = ViewFinder.findViewById(2131362680, root);
        if (toolbar != null) {
            CellBinding toolbarBinding = CellBinding.bind(toolbar);
            id = 2131363024;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewFinder.findViewById(2131363024, root);
            if (fragmentContainer != null) {
                id = 2131363486;
                LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findViewById(2131363486, root);
                if (animationView != null) {
                    // The inflated root itself serves as the content layout, so rootView and
                    // contentLayout end up as the same object. A root of another type fails here
                    // with ClassCastException before the last lookup runs.
                    ConstraintLayout contentLayout = (ConstraintLayout) root;
                    id = 2131363720;
                    BeldenoContainer snackbarContainer = (BeldenoContainer) ViewFinder.findViewById(2131363720, root);
                    if (snackbarContainer != null) {
                        return new ActivityContainerBinding(contentLayout, toolbarBinding, fragmentContainer, animationView, contentLayout, snackbarContainer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
