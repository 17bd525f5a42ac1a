/*
 * Inflates a layout with no parent and pairs its coordinator root with the app bar, fragment
 * container and toolbar found inside it. inflate looks up each required child in a fixed order
 * inside a labeled block. The first lookup that returns null breaks out with id still holding that
 * view's ID, and the code after the block turns it into a NullPointerException naming the
 * resource. On success the constructor only stores the references, and getRoot hands back the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final CoordinatorLayout contentRoot;
    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull FragmentContainerView fragmentContainer, @NonNull CoordinatorLayout contentRoot,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
        this.contentRoot = contentRoot;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false means the root's layout parameters from XML are
        // not applied, and nothing is attached; the caller adds the view itself.
        View root = inflater.inflate(2131558643, null, false);

        int id;
        // The labeled block lets every failed check jump to the one shared error path below
        // instead of repeating the throw.
        missingId: {
            id = 2131361929;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(id, root);
            if (appBar == null) {
                break missingId;
            }

            id = 2131363024;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewFinder.findChildViewById(id, root);
            if (fragmentContainer == null) {
                break missingId;
            }

            CoordinatorLayout contentRoot = (CoordinatorLayout) root;

            id = 2131363908;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(id, root);
            if (toolbar == null) {
                break missingId;
            }

            CoordinatorLayout rootView = (CoordinatorLayout) root;
            return new ActivityBinding(rootView, appBar, fragmentContainer, contentRoot, toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
