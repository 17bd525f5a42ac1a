/*
 * Wraps a layout consisting of a single MaterialTextView, stored as rootView and returned by
 * getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    public TextBinding(@NonNull MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
