package app.ui.kit

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.X_2
import backstack.BackStackHandler
import bike.cowboy.coreui.views.BottomSheetView
import logging.Logger2

/**
 * An [OnBackPressedCallback] whose behaviour is chosen by [kind]: 0 drives a [BottomSheetView],
 * 1 a [BackStackHandler], 2 a callback lambda and any other value an [X_2].
 */
@Suppress("UNCHECKED_CAST")
class SheetBackCallback : OnBackPressedCallback {
    val kind: Int
    val target: Any

    /**
     * Starts disabled, so a caller must enable it before any back press reaches it.
     */
    constructor(target: Any, kind: Int) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * The kind is fixed at 2 here, so the lambda cast in handleOnBackPressed matches the stored
     * target.
     */
    constructor(enabled: Boolean, onBackPressed: (OnBackPressedCallback) -> Unit) : super(enabled) {
        this.kind = 2
        this.target = onBackPressed
    }

    override fun handleOnBackPressed() {
        // target is cast to the type that matches kind. A mismatched pair throws
        // ClassCastException on the first back event.
        when (kind) {
            0 -> {
                val sheetView = target as BottomSheetView
                sheetView.bottomSheet.c()
                sheetView.updateSheetState()
                Logger2.info("hide")
            }
            1 -> (target as BackStackHandler).handleBack()
            2 -> (target as (OnBackPressedCallback) -> Unit).invoke(this)
            else -> {
                val fragmentManager = target as X_2
                fragmentManager.y(true)
                if (fragmentManager.h.isEnabled) {
                    fragmentManager.P()
                } else {
                    fragmentManager.g.c()
                }
            }
        }
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        // Only kind 0 forwards predictive-back start, progress and cancel to the sheet. Other
        // kinds keep the default handling.
        when (kind) {
            0 -> (target as BottomSheetView).bottomSheet.b(backEvent)
            else -> super.handleOnBackProgressed(backEvent)
        }
    }

    override fun handleOnBackCancelled() {
        when (kind) {
            0 -> (target as BottomSheetView).bottomSheet.d()
            else -> super.handleOnBackCancelled()
        }
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        when (kind) {
            0 -> (target as BottomSheetView).bottomSheet.a(backEvent)
            else -> super.handleOnBackStarted(backEvent)
        }
    }
}
