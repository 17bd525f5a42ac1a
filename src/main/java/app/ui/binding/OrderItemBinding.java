/*
 * Holds the views of one order row so they can be read through typed fields. The constructor
 * stores the views it is given, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for an order row: the expand icon, the title, the order number and the details text.
 * OrderItem looks the views up itself.
 */
public final class OrderItemBinding implements ViewBinding {

    /**
     * Named rootLayout rather than rootView. getRoot returns it typed only as View, so code that
     * needs ConstraintLayout members reads this field directly.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView orderNumberText;

    @NonNull
    public final MaterialTextView bodyText;

    public OrderItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView expandIcon,
                            @NonNull MaterialTextView titleText, @NonNull MaterialTextView orderNumberText,
                            @NonNull MaterialTextView bodyText) {
        this.rootLayout = rootLayout;
        this.expandIcon = expandIcon;
        this.titleText = titleText;
        this.orderNumberText = orderNumberText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
