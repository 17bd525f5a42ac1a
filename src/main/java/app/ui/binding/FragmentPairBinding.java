/*
 * Pairs a FragmentContainerView root with a second FragmentContainerView reference,
 * primaryFragment; the constructor stores both as given and nothing here requires them to be
 * different views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPairBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView primaryFragment;

    public FragmentPairBinding(@NonNull FragmentContainerView rootView,
                               @NonNull FragmentContainerView primaryFragment) {
        this.rootView = rootView;
        this.primaryFragment = primaryFragment;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
