/*
 * Inflates a material card layout and binds its nested header and its title text view. inflate
 * checks the header child first, wraps it through PlayerBinding.bind, then checks the title. A
 * null from either lookup exits the labeled block with id naming that view, and the code after the
 * block throws a NullPointerException with the resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardItemBinding3 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final PlayerBinding headerBinding;
    @NonNull
    public final MaterialTextView titleView;

    public CardItemBinding3(@NonNull MaterialCardView rootView, @NonNull PlayerBinding headerBinding,
            @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent supplies layout parameters only; with attachToRoot false the caller still has to
        // add the returned root to a container.
        View root = inflater.inflate(2131558746, parent, false);

        int id;
        missingId: {
            id = 2131361987;
            View headerBinding = ViewFinder.findChildViewById(id, root);
            if (headerBinding == null) {
                break missingId;
            }
            // The header's nested binding is built here, before the title lookup runs.
            PlayerBinding headerBinding1 = PlayerBinding.bind(headerBinding);

            id = 2131363289;
            MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(id, root);
            if (titleView == null) {
                break missingId;
            }

            MaterialCardView rootView = (MaterialCardView) root;
            return new CardItemBinding3(rootView, headerBinding1, titleView);
        }
        // id holds the ID set just before the failing lookup, so the message names the missing
        // view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
