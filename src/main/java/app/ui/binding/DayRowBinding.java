package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of one row of the opening hours list (layout opening_hours_day_row): the day and its
 * hours; the root is the row.
 */
public final class DayRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView dayText;

    @NonNull
    public final MaterialTextView hourText;

    public DayRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView dayText,
            @NonNull MaterialTextView hourText) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.hourText = hourText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
