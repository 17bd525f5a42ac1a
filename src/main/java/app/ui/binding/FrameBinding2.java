/*
 * Wraps a single frame layout that serves both as the only bound view and as the root getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** Frame layout: root view only. */
public final class FrameBinding2 implements ViewBinding {
    public final FrameLayout rootView;

    public FrameBinding2(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
