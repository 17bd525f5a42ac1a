/*
 * Gives typed access to a layout whose constraint root contains a bottom sheet, primary and
 * secondary buttons, a title and a body text, an icon and three nested bindings of included
 * layouts. The constructor copies each argument into its public final field, and getRoot returns
 * the constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;

import bike.cowboy.coreui.views.BottomSheetView;

import com.google.android.material.textview.MaterialTextView;

/** Constraint layout with a bottom sheet, two buttons, texts and an image. */
public final class ButtonSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button primaryButton;
    public final BottomSheetView bottomSheet;
    public final MaterialTextView titleText;
    public final Button secondaryButton;
    public final ImageView iconView;
    public final DetailItemBinding currencyIndicator;
    /**
     * toolbarPanel is another binding of this package, so its views are reached through its own
     * fields rather than directly here.
     */
    public final ImageFrameBinding toolbarPanel;
    public final MaterialTextView bodyText;
    public final DetailItemBinding paystackIndicator;

    /**
     * Both Button parameters, both text parameters and both DetailItemBinding parameters share a
     * type, so their order must match this list or the wrong views land in each field without any
     * compile error.
     */
    public ButtonSheetBinding(
        ConstraintLayout rootView,
        Button primaryButton,
        BottomSheetView bottomSheet,
        MaterialTextView titleText,
        Button secondaryButton,
        ImageView iconView,
        DetailItemBinding currencyIndicator,
        ImageFrameBinding toolbarPanel,
        MaterialTextView bodyText,
        DetailItemBinding paystackIndicator
    ) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.bottomSheet = bottomSheet;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.currencyIndicator = currencyIndicator;
        this.toolbarPanel = toolbarPanel;
        this.bodyText = bodyText;
        this.paystackIndicator = paystackIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
