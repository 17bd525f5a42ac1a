/*
 * Groups the views of one carousel entry so a caller can fill its time text, image and two side
 * cells without repeated lookups. The side cells are nested TypedRootBinding objects, so their own
 * views are reached through those bindings rather than directly from this one.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one bike-position carousel entry: its time, its image and the two side cells.
 */
public final class CarouselItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView timeText;

    /**
     * leadingCell and trailingCell share one type, so only the argument position at the call site
     * tells them apart.
     */
    @NonNull
    public final TypedRootBinding leadingCell;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TypedRootBinding trailingCell;

    public CarouselItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeText,
            @NonNull TypedRootBinding leadingCell, @NonNull ImageView imageView,
            @NonNull TypedRootBinding trailingCell) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.leadingCell = leadingCell;
        this.imageView = imageView;
        this.trailingCell = trailingCell;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
