/*
 * Holds the bubble-shaped root and its message text view for one bubble layout; it is built only
 * through the constructor, and getRoot returns the bubble itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.bubble.BubbleLayout;

public final class BubbleBinding implements ViewBinding {
    @NonNull
    public final BubbleLayout rootView;
    @NonNull
    public final TextView messageView;

    public BubbleBinding(@NonNull BubbleLayout rootView, @NonNull TextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
