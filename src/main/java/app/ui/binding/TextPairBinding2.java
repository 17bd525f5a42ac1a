/*
 * Binds a MaterialTextView root together with a second MaterialTextView field, firstText; the
 * constructor stores both as given and does not check whether they are the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding2 implements ViewBinding {

    @NonNull
    public final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView firstText;

    public TextPairBinding2(@NonNull MaterialTextView rootView, @NonNull MaterialTextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
