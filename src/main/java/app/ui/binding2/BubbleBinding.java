/*
 * View binding pairing a BubbleLayout root with one ImageView; it has no bind or inflate helper,
 * so callers build it with the constructor and getRoot returns that layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import bike.cowboy.coreui.views.bubble.BubbleLayout;

import androidx.viewbinding.ViewBinding;

public final class BubbleBinding implements ViewBinding {
    public final BubbleLayout rootView;
    public final ImageView imageView;

    public BubbleBinding(BubbleLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
