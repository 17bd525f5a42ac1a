/*
 * Builds the screen's view binding from an inflated root. It finds each required child by id,
 * wraps the row views in their item bindings and passes everything to the binding constructor. The
 * lookups are nested, so each one runs only after the previous view was found. A missing view ends
 * the chain, and control falls through to the throw at the end. Because i is updated before every
 * lookup, the error can name the missing id. As a (View) -> binding function object, it keeps no
 * state between calls.
 */
package app.dispatch3

import android.view.View
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.CellBinding as ImageSlotBinding
import app.ui.binding2.SingleTextBinding
import app.ui.binding.BottomSheetScreenBinding as CbyFragmentAdvancedSettingsBinding
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder as ViewLookup

object SettingsBinder : (View) -> CbyFragmentAdvancedSettingsBinding {
    /**
     * The root must hold every id below and must itself be a CoordinatorLayout. A missing child
     * throws NullPointerException, and a root of another class throws ClassCastException at the
     * constructor call, so no partial binding is ever returned.
     */
    override fun invoke(root: View): CbyFragmentAdvancedSettingsBinding {
        // i is declared outside the nested blocks because the final throw reads it. It always
        // holds the id of the most recent lookup, which on failure is the one that came back null.
        var i: Int
        i = 2131361888
        // The lookup order decides which id is reported when several views are missing, because
        // only the first missing one is named. For example, with both the color row and the
        // toolbar absent, the chain stops at the color lookup and the message uses 2131362428.
        val activationDateView = ViewLookup.findChildViewById<View>(i, root)
        if (activationDateView != null) {
            // Each row is bound as soon as its view is found, before later lookups run. If a later
            // view is missing, these item bindings are dropped by the throw.
            val activationDateCellLayout = DetailItemBinding.bind(activationDateView)
            i = 2131361898
            val additionalInformationView = ViewLookup.findChildViewById<View>(i, root)
            if (additionalInformationView != null) {
                // This row is wrapped in SingleTextBinding, while the other detail rows use
                // DetailItemBinding.
                val additionalInformationSection = SingleTextBinding.bind(additionalInformationView)
                i = 2131361929
                // The app bar is required but not kept. It is null-checked and then dropped, never
                // passed to the binding, yet its absence still fails the whole bind.
                if ((ViewLookup.findChildViewById(i, root) as AppBarLayout?) != null) {
                    i = 2131362428
                    val colorView = ViewLookup.findChildViewById<View>(i, root)
                    if (colorView != null) {
                        val colorCellLayout = DetailItemBinding.bind(colorView)
                        i = 2131362461
                        // Typed lookups cast to a nullable type, so an absent view reaches the
                        // null check. A view that is present but of the wrong class fails at the
                        // cast with ClassCastException instead of reaching the
                        // NullPointerException at the end.
                        val scrollView = ViewLookup.findChildViewById(i, root) as ScrollView?
                        if (scrollView != null) {
                            i = 2131362581
                            val subtitleText = ViewLookup.findChildViewById(i, root) as MaterialTextView?
                            if (subtitleText != null) {
                                i = 2131362680
                                val imageSlotView = ViewLookup.findChildViewById<View>(i, root)
                                if (imageSlotView != null) {
                                    // The image slot is wrapped in CellBinding, imported here as
                                    // ImageSlotBinding, not in the DetailItemBinding that the rows
                                    // use.
                                    val imageSlot = ImageSlotBinding.bind(imageSlotView)
                                    i = 2131362763
                                    val firmwareVersionView = ViewLookup.findChildViewById<View>(i, root)
                                    if (firmwareVersionView != null) {
                                        val firmwareVersionCellLayout = DetailItemBinding.bind(firmwareVersionView)
                                        i = 2131363096
                                        val macAddressView = ViewLookup.findChildViewById<View>(i, root)
                                        if (macAddressView != null) {
                                            val macAddressCellLayout = DetailItemBinding.bind(macAddressView)
                                            i = 2131363195
                                            val modelView = ViewLookup.findChildViewById<View>(i, root)
                                            if (modelView != null) {
                                                val modelCellLayout = DetailItemBinding.bind(modelView)
                                                i = 2131363404
                                                val pairingCodeView = ViewLookup.findChildViewById<View>(i, root)
                                                if (pairingCodeView != null) {
                                                    val pairingCodeCellLayout = DetailItemBinding.bind(pairingCodeView)
                                                    i = 2131363486
                                                    val animationView = ViewLookup.findChildViewById(i, root) as LottieAnimationView?
                                                    if (animationView != null) {
                                                        i = 2131363546
                                                        val resetBikeView = ViewLookup.findChildViewById<View>(i, root)
                                                        if (resetBikeView != null) {
                                                            val resetBikeCellLayout = DetailItemBinding.bind(resetBikeView)
                                                            i = 2131363547
                                                            // The bottom sheet goes to the binding unwrapped, as
                                                            // do the scroll view, subtitle, animation view,
                                                            // container, toolbar and action button. Only the
                                                            // rows get item bindings.
                                                            val bottomSheet = ViewLookup.findChildViewById(i, root) as BottomSheetView?
                                                            if (bottomSheet != null) {
                                                                i = 2131363657
                                                                val serialNumberView = ViewLookup.findChildViewById<View>(i, root)
                                                                if (serialNumberView != null) {
                                                                    val serialNumberCellLayout = DetailItemBinding.bind(serialNumberView)
                                                                    i = 2131363720
                                                                    // SnickersPresenter is built on this container.
                                                                    val snickersContainer = ViewLookup.findChildViewById(i, root) as BeldenoContainer?
                                                                    if (snickersContainer != null) {
                                                                        i = 2131363908
                                                                        val toolbar = ViewLookup.findChildViewById(i, root) as MaterialToolbar?
                                                                        if (toolbar != null) {
                                                                            i = 2131363927
                                                                            val totalMileageView = ViewLookup.findChildViewById<View>(i, root)
                                                                            if (totalMileageView != null) {
                                                                                val totalMileageCellLayout = DetailItemBinding.bind(totalMileageView)
                                                                                i = 2131364006
                                                                                val actionButton = ViewLookup.findChildViewById(i, root) as MaterialButton?
                                                                                if (actionButton != null) {
                                                                                    i = 2131364059
                                                                                    val warrantyDateView = ViewLookup.findChildViewById<View>(i, root)
                                                                                    // This is the innermost check: the function returns
                                                                                    // only when this last view exists, so it is the sole
                                                                                    // path that yields a binding.
                                                                                    if (warrantyDateView != null) {
                                                                                        // The arguments are positional, so their order must
                                                                                        // match the constructor's parameters. Ten of them
                                                                                        // are DetailItemBinding, so swapping two rows still
                                                                                        // compiles but binds the wrong view. The warranty
                                                                                        // row is bound inline, the only row not held in a
                                                                                        // local.
                                                                                        return CbyFragmentAdvancedSettingsBinding(
                                                                                            root as CoordinatorLayout,
                                                                                            activationDateCellLayout,
                                                                                            additionalInformationSection,
                                                                                            colorCellLayout,
                                                                                            scrollView,
                                                                                            subtitleText,
                                                                                            imageSlot,
                                                                                            firmwareVersionCellLayout,
                                                                                            macAddressCellLayout,
                                                                                            modelCellLayout,
                                                                                            pairingCodeCellLayout,
                                                                                            animationView,
                                                                                            resetBikeCellLayout,
                                                                                            bottomSheet,
                                                                                            serialNumberCellLayout,
                                                                                            snickersContainer,
                                                                                            toolbar,
                                                                                            totalMileageCellLayout,
                                                                                            actionButton,
                                                                                            DetailItemBinding.bind(warrantyDateView),
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup returned null, since success returns from
        // the innermost block. getResourceName turns i into the missing view's resource name for
        // the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(i)))
    }
}
