/*
 * Binds one chart type card: inflate creates the chart_type_item layout and hands it to bind. bind
 * looks up label and then value by id, then builds the binding with the root cast to
 * MaterialCardView. A lookup that yields null ends in a NullPointerException naming the missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.keyevent.ViewFinder;
import bike.cowboy.app.R;

/**
 * Binding of one chart type card of the trip analysis (layout chart_type_item): its label and
 * value; the root is the card.
 */
public final class ChartTypeBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final MaterialTextView value;

    public ChartTypeBinding(@NonNull MaterialCardView card, @NonNull MaterialTextView label,
            @NonNull MaterialTextView value) {
        this.card = card;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return card;
    }

    @NonNull
    public static ChartTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater uses parent only for layout parameters; the
        // view is then added by hand when attachToParent is set, before bind runs.
        View root = inflater.inflate(R.layout.chart_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartTypeBinding bind(@NonNull View rootView) {
        // id tracks the id searched last, so if label is missing, the message names label and
        // value is never searched.
        int id = R.id.label;
        MaterialTextView label = ViewFinder.find(id, rootView);
        if (label != null) {
            id = R.id.value;
            MaterialTextView value = ViewFinder.find(id, rootView);
            if (value != null) {
                return new ChartTypeBinding((MaterialCardView) rootView, label, value);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
