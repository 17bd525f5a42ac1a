/*
 * Inflates and binds a card item that shows a group image and a name text. inflate creates the
 * card from its layout resource, then finds each required child by id and builds the binding only
 * if both are present; a missing child ends in an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import bike.cowboy.app.R;
import bike.cowboy.app.shared.views.GroupImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** Card with separate text and image elements. */
public final class GroupCardBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final GroupImageView groupImage;
    public final MaterialTextView nameText;

    public GroupCardBinding(
        MaterialCardView rootView,
        GroupImageView groupImage,
        MaterialTextView nameText
    ) {
        this.rootView = rootView;
        this.groupImage = groupImage;
        this.nameText = nameText;
    }

    public static GroupCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned card to a parent itself.
        View rootView = inflater.inflate(R.layout.item_group, parent, false);
        int id;
            id = R.id.image_avatars_group;
            GroupImageView groupImage = ((GroupImageView) ViewFinder.findChildViewById(
                R.id.image_avatars_group,
                rootView
            ));
            if (groupImage != null) {
                // id moves forward before each lookup, so a missing name text is reported as
                // R.id.i_11 rather than the image id.
                id = R.id.i_11;
                MaterialTextView nameText = ((MaterialTextView) ViewFinder.findChildViewById(
                    R.id.i_11,
                    rootView
                ));
                if (nameText != null) {
                    return new GroupCardBinding((MaterialCardView) rootView, groupImage, nameText);
                }
            }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
