/*
 * Holds the service center detail panel's views so callers can read them through typed fields. The
 * caller looks them up and passes them to the constructor, and getRoot returns the ScrollView root
 * typed as such. The constructor takes twelve views but fills thirteen fields, because one
 * argument is stored twice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the service center detail panel: name, city, address, badges, the action buttons and
 * the opening-hours list. The address text is also the button that opens the route.
 */
public final class ServiceCentersContentBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialTextView accreditedBadge;

    @NonNull
    public final MaterialButton bookingButton;

    @NonNull
    public final MaterialButton phoneButton;

    @NonNull
    public final MaterialTextView city;

    @NonNull
    public final RecyclerView openingHoursList;

    @NonNull
    public final MaterialTextView preferredBadge;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final MaterialTextView address;

    /**
     * Not a separate view: the constructor sets it to the same object as address. Text, listeners
     * or visibility set through either field therefore show up on both.
     */
    @NonNull
    public final MaterialTextView addressButton;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton websiteButton;

    /**
     * There is no addressButton parameter; the address view passed here becomes both address and
     * addressButton. Several arguments share the MaterialTextView type, so their order must match
     * the parameter list or views are silently swapped.
     */
    public ServiceCentersContentBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialTextView accreditedBadge, @NonNull MaterialButton bookingButton,
            @NonNull MaterialButton phoneButton, @NonNull MaterialTextView city,
            @NonNull RecyclerView openingHoursList, @NonNull MaterialTextView preferredBadge,
            @NonNull MaterialTextView name, @NonNull MaterialTextView address, @NonNull View divider,
            @NonNull MaterialButton websiteButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.accreditedBadge = accreditedBadge;
        this.bookingButton = bookingButton;
        this.phoneButton = phoneButton;
        this.city = city;
        this.openingHoursList = openingHoursList;
        this.preferredBadge = preferredBadge;
        this.name = name;
        this.address = address;
        this.addressButton = address;
        this.divider = divider;
        this.websiteButton = websiteButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
