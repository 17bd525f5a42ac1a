/*
 * Typed holder for a country picker whose root is a ConstraintLayout. The static bind finds each
 * required child of a given root by id, one at a time in a fixed order, and stops at the first one
 * missing. The id variable always holds the id last tried, so the thrown message names exactly the
 * view that was not found. On success the found views and the cast root go into the constructor,
 * and getRoot returns that root.
 */
package app.ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation2.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CountryPickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout countryPickerLayout;
    public final ImageView flagImageView;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final MaterialTextView labelTextView;
    public final TextView prefixTextView;

    public CountryPickerBinding(ConstraintLayout rootView, LinearLayout countryPickerLayout, ImageView flagImageView, TextInputEditText inputEditText, TextInputLayout inputLayout, MaterialTextView labelTextView, TextView prefixTextView) {
        this.rootView = rootView;
        this.countryPickerLayout = countryPickerLayout;
        this.flagImageView = flagImageView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.labelTextView = labelTextView;
        this.prefixTextView = prefixTextView;
    }

    /**
     * Precondition: rootView is a ConstraintLayout; the cast happens only after all seven lookups
     * succeed, so a wrong root type throws ClassCastException rather than the missing-view error.
     */
    public static CountryPickerBinding bind(View rootView) {
        int id = ViewIds.countryPickerLayout;
        LinearLayout countryPickerLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
        if(countryPickerLayout != null) {
            id = ViewIds.dropdownImageView;
            // This lookup gates success like the others: without the dropdown image, bind throws
            // naming its id.
            ImageView dropdownImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if(dropdownImageView != null) {
                id = ViewIds.flagImageView;
                ImageView flagImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if(flagImageView != null) {
                    id = ViewIds.inputEditText;
                    TextInputEditText inputEditText = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
                    if(inputEditText != null) {
                        id = ViewIds.inputLayout;
                        TextInputLayout inputLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                        if(inputLayout != null) {
                            id = ViewIds.labelTextView;
                            MaterialTextView labelTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                            if(labelTextView != null) {
                                id = ViewIds.prefixTextView;
                                TextView prefixTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if(prefixTextView != null) {
                                    return new CountryPickerBinding(((ConstraintLayout)rootView), countryPickerLayout, flagImageView, inputEditText, inputLayout, labelTextView, prefixTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after some lookup returns null; for example, a missing label text view
        // leaves id at ViewIds.labelTextView, whose resource name ends the message. An id with no
        // resource entry makes getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
