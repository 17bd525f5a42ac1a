package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an error state view; only its root is shown or hidden.
 */
public final class ErrorStateBinding implements ViewBinding {
    public final View rootView;

    public ErrorStateBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ErrorStateBinding bind(View rootView) {
        return new ErrorStateBinding(rootView);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
