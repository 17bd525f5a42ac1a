/*
 * Typed holder for an empty-state layout rooted in a LinearLayout: bind finds its message text,
 * title text and retry button by id in that order, throws naming the first missing one, and casts
 * the root only once all three are found.
 */
package app.ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.navigation2.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView emptyMessageTextView;
    public final TextView emptyTitleTextView;
    public final MaterialButton retryButton;

    public EmptyStateBinding(LinearLayout rootView, TextView emptyMessageTextView, TextView emptyTitleTextView, MaterialButton retryButton) {
        this.rootView = rootView;
        this.emptyMessageTextView = emptyMessageTextView;
        this.emptyTitleTextView = emptyTitleTextView;
        this.retryButton = retryButton;
    }

    /**
     * Precondition: rootView is a LinearLayout; otherwise the cast at the end throws
     * ClassCastException after the three lookups succeed.
     */
    public static EmptyStateBinding bind(View rootView) {
        int id = ViewIds.emptyMessageTextView;
        TextView emptyMessageTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
        if(emptyMessageTextView != null) {
            id = ViewIds.emptyTitleTextView;
            TextView emptyTitleTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if(emptyTitleTextView != null) {
                id = ViewIds.retryButton;
                MaterialButton retryButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                if(retryButton != null) {
                    return new EmptyStateBinding(((LinearLayout)rootView), emptyMessageTextView, emptyTitleTextView, retryButton);
                }
            }
        }
        // id holds the last id tried, e.g. ViewIds.retryButton when only the button is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
