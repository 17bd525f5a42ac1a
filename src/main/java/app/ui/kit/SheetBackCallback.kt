/*
 * Back-press callback that either drives a bottom sheet's predictive back gesture (kind 0) or
 * forwards the press to a lambda (kind 2). For kind 0, start, progress and cancel events go to the
 * sheet's behavior, and a completed back also refreshes the sheet state and logs. Other kinds use
 * the base class for those progress events.
 */
package app.ui.kit

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import bike.cowboy.coreui.views.BottomSheetView
import logging.Logger2

/**
 * An [OnBackPressedCallback] whose behaviour is chosen by [kind]: 0 drives a [BottomSheetView] and
 * 2 a callback lambda.
 */
@Suppress("UNCHECKED_CAST")
class SheetBackCallback : OnBackPressedCallback {
    val kind: Int
    val target: Any

    /**
     * Starts disabled, so the callback receives no back events until it is enabled.
     */
    constructor(target: Any, kind: Int) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind 2, so handleOnBackPressed hands this callback to the lambda, which can then
     * disable or remove it.
     */
    constructor(enabled: Boolean, onBackPressed: (OnBackPressedCallback) -> Unit) : super(enabled) {
        this.kind = 2
        this.target = onBackPressed
    }

    override fun handleOnBackPressed() {
        // Kinds other than 0 and 2 do nothing on a completed back.
        when (kind) {
            0 -> {
                val sheetView = target as BottomSheetView
                sheetView.bottomSheet.handleBackInvoked()
                sheetView.updateSheetState()
                Logger2.info("hide")
            }
            2 -> (target as (OnBackPressedCallback) -> Unit).invoke(this)
        }
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        when (kind) {
            0 -> (target as BottomSheetView).bottomSheet.updateBackProgress(backEvent)
            else -> super.handleOnBackProgressed(backEvent)
        }
    }

    override fun handleOnBackCancelled() {
        when (kind) {
            0 -> (target as BottomSheetView).bottomSheet.cancelBackProgress()
            else -> super.handleOnBackCancelled()
        }
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        when (kind) {
            0 -> (target as BottomSheetView).bottomSheet.startBackProgress(backEvent)
            else -> super.handleOnBackStarted(backEvent)
        }
    }
}
