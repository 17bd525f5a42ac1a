/*
 * Watches the technician comment text. Once it holds non-empty characters, the enter-comment
 * action goes to every registered analytics listener and the submit button is enabled. A tag
 * stored on the comment field under its own id keeps that report to one per field.
 */
package care.rating.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import bike.cowboy.app.features.care.rating.TechnicianCommentFragment;

import datastore.CommonExtensionsKt;

import app.model.AnalyticsListener;
import app.model.TrackRegistry;

import java.util.ArrayList;

public final class CareRatingCommentWatcher implements TextWatcher {
    public final TechnicianCommentFragment ratingFragment;

    public CareRatingCommentWatcher(TechnicianCommentFragment technicianCommentFragment) {
        this.ratingFragment = technicianCommentFragment;
    }

    /**
     * Only the text after a change matters, so this and the next callback do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Emptying the text leaves the button as it was, since only non-empty text reaches this
        // branch.
        if (CommonExtensionsKt.isNotEmptyChars(editable)) {
            TechnicianCommentFragment technicianCommentFragment = this.ratingFragment;
            View commentField = technicianCommentFragment.getBinding().commentField;
            int id = commentField.getId();
            // The tag marks the field so the action is reported only once.
            if (commentField.getTag(id) == null) {
                for (AnalyticsListener listener : (ArrayList<AnalyticsListener>) TrackRegistry.listeners) {
                    listener.trackEvent("action.care.rating.enter_comment");
                }
                // Any non-null object works as the marker, since only its presence is checked.
                commentField.setTag(id, new Object());
            }
            // The button is enabled again on every non-empty change, not only the first.
            technicianCommentFragment.getBinding().submitButton.setEnabled(true);
        }
    }
}
