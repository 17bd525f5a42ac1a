/*
 * Groups the views of a ScrollView screen as nested bindings: three DetailItemBinding panels and
 * three SingleTextBinding sections, each giving access to its own sub-layout. No lookup happens
 * here; the constructor stores the nested bindings it is given, and getRoot returns the scroll
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

public final class ScrollBinding2 implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final DetailItemBinding firstPanel;
    @NonNull
    public final DetailItemBinding secondPanel;
    @NonNull
    public final SingleTextBinding firstSection;
    @NonNull
    public final DetailItemBinding thirdPanel;
    @NonNull
    public final SingleTextBinding secondSection;
    @NonNull
    public final SingleTextBinding footerSection;

    /**
     * The argument order mixes the two nested types. Swapping two DetailItemBinding arguments, or
     * two SingleTextBinding arguments, compiles but binds the wrong sections.
     */
    public ScrollBinding2(@NonNull ScrollView rootView, @NonNull DetailItemBinding firstPanel,
            @NonNull DetailItemBinding secondPanel, @NonNull SingleTextBinding firstSection,
            @NonNull DetailItemBinding thirdPanel, @NonNull SingleTextBinding secondSection,
            @NonNull SingleTextBinding footerSection) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstSection = firstSection;
        this.thirdPanel = thirdPanel;
        this.secondSection = secondSection;
        this.footerSection = footerSection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
