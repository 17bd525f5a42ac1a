/*
 * Typed holder for a screen rooted in a CoordinatorLayout with an app bar, toolbar, title, a state
 * button, a BeldenoContainer and two nested input sections. bind looks up each child by id in a
 * fixed order; the two nested sections are found as plain views and handed to
 * CountryPickerBinding.bind and InputFieldBinding.bind, which check their own children. A missing
 * top-level child throws naming its id, while a missing child inside a nested section throws from
 * the nested bind with that child's id instead.
 */
package app.ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import bike.cowboy.coreui.views.button.StateButton;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import app.navigation2.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final StateButton button;
    /**
     * Built by CountryPickerBinding.bind from the view with the phoneInputLayout id.
     */
    public final CountryPickerBinding phoneInputLayout;
    public final BeldenoContainer snickersContainer;
    public final InputFieldBinding textInputLayout;
    public final TextView titleTextView;
    public final MaterialToolbar toolbar;

    public MainScreenBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, StateButton button, CountryPickerBinding phoneInputLayout, BeldenoContainer snickersContainer, InputFieldBinding textInputLayout, TextView titleTextView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.button = button;
        this.phoneInputLayout = phoneInputLayout;
        this.snickersContainer = snickersContainer;
        this.textInputLayout = textInputLayout;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    /**
     * Precondition: rootView is a CoordinatorLayout; the cast runs only after all lookups, nested
     * ones included, have succeeded.
     */
    public static MainScreenBinding bind(View rootView) {
        int id = ViewIds.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
        if(appBarLayout != null) {
            id = ViewIds.button;
            StateButton button = (StateButton)ViewBindings.findChildViewById(rootView, id);
            if(button != null) {
                id = ViewIds.phoneInputLayout;
                View phoneInputView = ViewBindings.findChildViewById(rootView, id);
                if(phoneInputView != null) {
                    // Runs before the remaining outer lookups, so a fault inside the phone section
                    // throws here and the BeldenoContainer, text input, title and toolbar are
                    // never looked up.
                    CountryPickerBinding phoneInputLayout = CountryPickerBinding.bind(phoneInputView);
                    id = ViewIds.beldenoContainer;
                    BeldenoContainer snickersContainer = (BeldenoContainer)ViewBindings.findChildViewById(rootView, id);
                    if(snickersContainer != null) {
                        id = ViewIds.textInputLayout;
                        View textInputView = ViewBindings.findChildViewById(rootView, id);
                        if(textInputView != null) {
                            // The nested bind requires this view to be a LinearLayout holding an
                            // edit text, input layout and label.
                            InputFieldBinding textInputLayout = InputFieldBinding.bind(textInputView);
                            id = ViewIds.titleTextView;
                            TextView titleTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if(titleTextView != null) {
                                id = ViewIds.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(rootView, id);
                                if(toolbar != null) {
                                    return new MainScreenBinding(((CoordinatorLayout)rootView), appBarLayout, button, phoneInputLayout, snickersContainer, textInputLayout, titleTextView, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only outer lookups reach this line, so id is always a top-level id, such as
        // ViewIds.toolbar when the toolbar is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
