/*
 * Holds six DetailItemBinding rows and three SingleTextBinding rows beneath a CoordinatorLayout
 * root. The class offers only the constructor and getRoot, so whoever builds it supplies every row
 * and then reads the public fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

public final class CoordinatorGridBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DetailItemBinding eighthBinding;

    @NonNull
    public final SingleTextBinding ninthRow;

    @NonNull
    public final DetailItemBinding fifthBinding;

    @NonNull
    public final DetailItemBinding fourthBinding;

    @NonNull
    public final DetailItemBinding seventhBinding;

    @NonNull
    public final DetailItemBinding sixthBinding;

    @NonNull
    public final SingleTextBinding tenthRow;

    @NonNull
    public final DetailItemBinding firstBinding;

    @NonNull
    public final SingleTextBinding rowBinding;

    /**
     * Parameter names do not match field names. topBinding becomes firstBinding and bottomRow
     * becomes rowBinding. leftSide, middleBinding, rightBottomBinding, rightTopBinding and
     * rightMiddleBinding fill fourthBinding through eighthBinding in that order. The last two text
     * rows fill ninthRow and tenthRow. Several neighbouring parameters share a type, so a swapped
     * argument still compiles.
     */
    public CoordinatorGridBinding(@NonNull CoordinatorLayout rootView, @NonNull DetailItemBinding topBinding,
                                  @NonNull SingleTextBinding bottomRow, @NonNull DetailItemBinding leftSide,
                                  @NonNull DetailItemBinding middleBinding, @NonNull DetailItemBinding rightBottomBinding,
                                  @NonNull DetailItemBinding rightTopBinding, @NonNull DetailItemBinding rightMiddleBinding,
                                  @NonNull SingleTextBinding textDetailBinding,
                                  @NonNull SingleTextBinding detailTextBinding) {
        this.rootView = rootView;
        this.firstBinding = topBinding;
        this.rowBinding = bottomRow;
        this.fourthBinding = leftSide;
        this.fifthBinding = middleBinding;
        this.sixthBinding = rightBottomBinding;
        this.seventhBinding = rightTopBinding;
        this.eighthBinding = rightMiddleBinding;
        this.ninthRow = textDetailBinding;
        this.tenthRow = detailTextBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
