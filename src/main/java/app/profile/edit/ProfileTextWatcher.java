/*
 * Watches text changes for a SocialLinkFragment. Only onTextChanged acts: it passes the new text
 * and the binding's inputLayout to the fragment's textUpdater.
 */
package app.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment;

public final class ProfileTextWatcher implements TextWatcher {
    public final SocialLinkFragment editor;

    public ProfileTextWatcher(SocialLinkFragment fragment) {
        this.editor = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        SocialLinkFragment fragment = this.editor;
        // The text goes through as a String, or null when s is null. textUpdater and the binding
        // are read from the fragment on every change rather than being held here.
        fragment.textUpdater.invoke(s != null ? s.toString() : null, fragment.getBinding().textInputLayout.inputLayout);
    }
}
