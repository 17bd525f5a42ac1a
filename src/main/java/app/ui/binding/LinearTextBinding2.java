package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a LinearLayout with a title and three DetailItemBinding rows.
 */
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

    /**
     * The three DetailItemBinding arguments share a type, so position alone maps them to first,
     * second and third.
     */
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
}
