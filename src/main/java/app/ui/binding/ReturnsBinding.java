package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of a returns section: a LinearLayout root with the track-collection and send-returns
 * buttons and the list of returned items. All are required to be non-null.
 */
public final class ReturnsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton trackCollectionButton;
    @NonNull
    public final MaterialButton sendReturnsButton;
    @NonNull
    public final RecyclerView returnItems;

    public ReturnsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton trackCollectionButton,
            @NonNull MaterialButton sendReturnsButton, @NonNull RecyclerView returnItems) {
        this.rootView = rootView;
        this.trackCollectionButton = trackCollectionButton;
        this.sendReturnsButton = sendReturnsButton;
        this.returnItems = returnItems;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
