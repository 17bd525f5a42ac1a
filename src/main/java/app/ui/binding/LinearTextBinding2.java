/*
 * Binds a LinearLayout that shows a title and three DetailItemBinding rows. inflate creates the
 * layout from R.layout.group_info_item, optionally adds it to the parent and then delegates to
 * bind. bind resolves the title and the three rows in order and wraps each row in its own
 * DetailItemBinding. A missing child produces a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;
import app.ui.binding2.DetailItemBinding;
import bike.cowboy.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class LinearTextBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DetailItemBinding firstBinding;

    @NonNull
    public final DetailItemBinding secondBinding;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final DetailItemBinding thirdBinding;

    public LinearTextBinding2(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
                              @NonNull DetailItemBinding firstBinding, @NonNull DetailItemBinding secondBinding,
                              @NonNull DetailItemBinding thirdBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstBinding = firstBinding;
        this.secondBinding = secondBinding;
        this.thirdBinding = thirdBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches the root; when attachToParent is true the root is added
        // with addView instead. In that case parent must be non-null, or the addView call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.group_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The title and the three included rows must be found under root; root must be a
     * LinearLayout.
     */
    @NonNull
    public static LinearTextBinding2 bind(@NonNull View root) {
        // id is reassigned before each lookup. For example, with the title and the manager row
        // present but group_info_members absent, the exception message names group_info_members.
        int id = R.id.title_text_view;
        MaterialTextView titleText = ViewFinder.findChildViewById(id, root);
        if (titleText != null) {
            id = R.id.group_info_manager;
            View first = ViewFinder.findChildViewById(id, root);
            if (first != null) {
                id = R.id.group_info_members;
                View second = ViewFinder.findChildViewById(id, root);
                if (second != null) {
                    id = R.id.group_info_moderation;
                    View third = ViewFinder.findChildViewById(id, root);
                    if (third != null) {
                        // Each row view is wrapped by DetailItemBinding.bind only here, after all
                        // four lookups have succeeded.
                        return new LinearTextBinding2((LinearLayout) root, titleText, DetailItemBinding.bind(first),
                                DetailItemBinding.bind(second), DetailItemBinding.bind(third));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
