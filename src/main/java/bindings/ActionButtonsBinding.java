/*
 * Holds direct references to the views of the crash screen's severity sheet, so callers reach them
 * without looking each one up by id.
 */
package bindings;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the crash screen's severity sheet: its title and subtitle, the accept and cancel
 * buttons and the list of contacts to call.
 */
public final class ActionButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final RecyclerView recycler;

    public ActionButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView subtitleText,
            @NonNull Button acceptButton, @NonNull Button cancelButton, @NonNull MaterialTextView titleText,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.recycler = recycler;
    }

    /**
     * Returns the sheet's top-level ConstraintLayout, the one view a host adds to its own
     * hierarchy to show the sheet.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
