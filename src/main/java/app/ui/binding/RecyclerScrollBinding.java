/*
 * Gives typed access to a layout whose root is a nested scroll view holding a recycler view, an
 * animation, a BeldenoContainer, a plain view and included layouts kept as their own bindings. The
 * constructor stores each argument into its public final field, and getRoot returns the nested
 * scroll view.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.airbnb.lottie.LottieAnimationView;

/** Nested scroll layout with a recycler, an animation and included items. */
public final class RecyclerScrollBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final DetailItemBinding currencyHeader;
    public final RecyclerView currencyList;
    public final DetailItemBinding paystackHeader;
    public final SingleTextBinding paystackText;
    public final CellBinding squareIndicator;
    /**
     * Go by type, not name: squareText is a LottieAnimationView and walletBinding is a
     * BeldenoContainer.
     */
    public final LottieAnimationView squareText;
    /**
     * tagsView is typed only as View, so any view class fits and callers must cast to use more
     * specific methods.
     */
    public final View tagsView;
    public final BeldenoContainer walletBinding;

    /**
     * The two DetailItemBinding parameters can be swapped without a compile error, so callers must
     * keep this order.
     */
    public RecyclerScrollBinding(
        NestedScrollView rootView,
        DetailItemBinding currencyHeader,
        RecyclerView currencyList,
        DetailItemBinding paystackHeader,
        SingleTextBinding paystackText,
        CellBinding squareIndicator,
        LottieAnimationView squareText,
        View tagsView,
        BeldenoContainer walletBinding
    ) {
        this.rootView = rootView;
        this.currencyHeader = currencyHeader;
        this.currencyList = currencyList;
        this.paystackHeader = paystackHeader;
        this.paystackText = paystackText;
        this.squareIndicator = squareIndicator;
        this.squareText = squareText;
        this.tagsView = tagsView;
        this.walletBinding = walletBinding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
