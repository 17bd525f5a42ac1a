/*
 * Wraps a layout made of a single MaterialTextView that serves as both the root and the only
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class LabelBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    public LabelBinding(@NonNull MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
