/*
 * Wraps a single CardView as the root of a binding with no child references; getRoot simply
 * returns the card passed to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding3 implements ViewBinding {

    @NonNull
    public final CardView rootView;

    public CardBinding3(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
