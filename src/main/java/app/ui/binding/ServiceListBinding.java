package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a titled list: a LinearLayout holding the title and the RecyclerView of its rows.
 * ServiceListItem looks the views up itself.
 */
public final class ServiceListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView titleText;

    public ServiceListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
                              @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.list = list;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
