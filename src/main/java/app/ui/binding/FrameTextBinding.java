/*
 * Keeps a FrameLayout root and one MaterialTextView, messageText, as final fields assigned once in
 * the constructor; getRoot gives back the FrameLayout rather than the text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class FrameTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialTextView messageText;

    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
