package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a detail screen's header card: the card itself, its title and its value. The card is
 * both the root and the detailHeader view.
 */
public final class HeaderCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView detailHeader;

    @NonNull
    public final MaterialTextView headerTitle;

    @NonNull
    public final MaterialTextView headerValue;

    public HeaderCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView detailHeader,
            @NonNull MaterialTextView headerTitle, @NonNull MaterialTextView headerValue) {
        this.rootView = rootView;
        this.detailHeader = detailHeader;
        this.headerTitle = headerTitle;
        this.headerValue = headerValue;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
