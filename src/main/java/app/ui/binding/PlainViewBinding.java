/*
 * Holds one view of any type that is the whole binding, returned unchanged by getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Leaf binding: root view only. */
public final class PlainViewBinding implements ViewBinding {
    public final View rootView;

    public PlainViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
