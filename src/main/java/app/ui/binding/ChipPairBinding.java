/*
 * Pairs a Chip root with a second Chip reference; the constructor stores both as given, and
 * getRoot returns rootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ChipPairBinding implements ViewBinding {
    @NonNull
    public final Chip rootView;
    @NonNull
    public final Chip chip;

    public ChipPairBinding(@NonNull Chip rootView, @NonNull Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
