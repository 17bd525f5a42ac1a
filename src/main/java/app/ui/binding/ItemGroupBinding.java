package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.shared.views.GroupImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a selectable group tile: a card holding the members' avatars, the group name and a
 * selected marker. The card is the root itself.
 */
public final class ItemGroupBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final GroupImageView imageAvatarsGroup;

    @NonNull
    public final MaterialTextView tvGroupName;

    @NonNull
    public final View viewSelected;

    public ItemGroupBinding(@NonNull MaterialCardView rootView, @NonNull GroupImageView imageAvatarsGroup,
            @NonNull MaterialTextView tvGroupName, @NonNull View viewSelected) {
        this.rootView = rootView;
        this.cardView = rootView;
        this.imageAvatarsGroup = imageAvatarsGroup;
        this.tvGroupName = tvGroupName;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
