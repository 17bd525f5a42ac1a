/*
 * Wraps a layout whose whole content is one MaterialTextView, which getRoot returns unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class CaptionBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    public CaptionBinding(@NonNull MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
