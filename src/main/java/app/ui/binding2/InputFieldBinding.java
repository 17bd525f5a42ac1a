/*
 * Typed holder for a labelled text input rooted in a LinearLayout: bind finds the edit text, its
 * TextInputLayout and the label by id in that order, throws naming the first one missing, and
 * casts the root only after all three are found. MainScreenBinding uses this bind for one of its
 * nested layouts.
 */
package app.ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;

import app.navigation2.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class InputFieldBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final MaterialTextView labelTextView;

    public InputFieldBinding(LinearLayout rootView, TextInputEditText inputEditText, TextInputLayout inputLayout, MaterialTextView labelTextView) {
        this.rootView = rootView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.labelTextView = labelTextView;
    }

    /**
     * Precondition: rootView is a LinearLayout; a different root type passes the lookups and then
     * throws ClassCastException at the cast.
     */
    public static InputFieldBinding bind(View rootView) {
        int id = ViewIds.inputEditText;
        TextInputEditText inputEditText = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
        if(inputEditText != null) {
            id = ViewIds.inputLayout;
            TextInputLayout inputLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
            if(inputLayout != null) {
                id = ViewIds.labelTextView;
                MaterialTextView labelTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                if(labelTextView != null) {
                    return new InputFieldBinding(((LinearLayout)rootView), inputEditText, inputLayout, labelTextView);
                }
            }
        }
        // id is the last id tried, e.g. ViewIds.inputLayout if the edit text exists but its layout
        // does not.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
