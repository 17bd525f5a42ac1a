/*
 * Holds a material card root and the text view inside it. There is no factory method here, so a
 * caller creates the binding by passing both views to the constructor; getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardTextBinding2 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final MaterialTextView textView;

    public CardTextBinding2(@NonNull MaterialCardView rootView, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
