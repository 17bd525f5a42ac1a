/*
 * Holds the views of an opening hours block so that code can reach each one through a typed final
 * field instead of looking it up again. There is no bind method, so the caller finds every view
 * and passes it to the constructor, which stores each one unchanged. getRoot hands back the
 * LinearLayout root typed as such. The status badge is held as a nested binding rather than as a
 * view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.shared.views.MapView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the opening hours block (layout opening_hours_item): the address with its map, the
 * status badge and the card that lists the opening hours; the root is the block.
 */
public final class OpeningHoursBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout addressContainer;
    @NonNull
    public final MaterialTextView addressText;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final MaterialButton changeAddressButton;
    @NonNull
    public final ConstraintLayout openingHoursHeader;
    @NonNull
    public final MapView mapView;
    /**
     * A nested ProfileHeaderBinding, not a view: reach the badge's views through its own fields,
     * and its root through its getRoot.
     */
    @NonNull
    public final ProfileHeaderBinding statusBadge;
    @NonNull
    public final MaterialTextView addressDetailsText;
    @NonNull
    public final MaterialCardView openingHoursCard;
    @NonNull
    public final MaterialTextView openingHoursSummaryText;
    @NonNull
    public final RecyclerView dayList;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView openingStatusText;

    /** The parameters are positional: keep their order matching the declarations. */
    public OpeningHoursBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addressContainer,
            @NonNull MaterialTextView addressText, @NonNull ImageView expandIcon,
            @NonNull MaterialButton changeAddressButton, @NonNull ConstraintLayout openingHoursHeader,
            @NonNull MapView mapView, @NonNull ProfileHeaderBinding statusBadge,
            @NonNull MaterialTextView addressDetailsText, @NonNull MaterialCardView openingHoursCard,
            @NonNull MaterialTextView openingHoursSummaryText, @NonNull RecyclerView dayList,
            @NonNull MaterialTextView titleText, @NonNull MaterialTextView openingStatusText) {
        // Each argument goes to the field of the same name with no checks. The @NonNull marks are
        // annotations only, so a null passed here is stored and fails only when the field is used.
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.addressText = addressText;
        this.expandIcon = expandIcon;
        this.changeAddressButton = changeAddressButton;
        this.openingHoursHeader = openingHoursHeader;
        this.mapView = mapView;
        this.statusBadge = statusBadge;
        this.addressDetailsText = addressDetailsText;
        this.openingHoursCard = openingHoursCard;
        this.openingHoursSummaryText = openingHoursSummaryText;
        this.dayList = dayList;
        this.titleText = titleText;
        this.openingStatusText = openingStatusText;
    }

    /**
     * The return type narrows the interface's View to LinearLayout, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
