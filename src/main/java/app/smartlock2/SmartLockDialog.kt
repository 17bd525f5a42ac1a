/*
 * Shows the smart lock activation cell: it gives ActivationCell the view model, its enabled-state
 * and feature-availability LiveData, and the title and message strings.
 */
package app.smartlock2

import bike.cowboy.app.R
import androidx.lifecycle.LifecycleOwner
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.beldeno.SnickersPresenter
import app.ui.binding2.DetailItemBinding
import app.ui.insurance.ActivationCell

/**
 * Both LiveData sources are created once, during construction; onEnabled is passed on as
 * showPayment and may be null.
 */
class SmartLockDialog(
    val lifecycleOwner: LifecycleOwner,
    dialogInstanciator: DialogManager,
    resolver: ApiErrorHandler,
    cellLayout: DetailItemBinding,
    snickersInstanciator: SnickersPresenter,
    smartLockViewModel: SmartLockViewModel,
    onEnabled: (() -> Unit)? = null
) : ActivationCell(
    cellLayout,
    lifecycleOwner,
    resolver,
    snickersInstanciator,
    smartLockViewModel,
    smartLockViewModel.listen(),
    smartLockViewModel.listenSmartLockFeature(),
    R.string.cby_bike_smart_lock_title,
    extraRes = R.string.cby_bike_smart_lock_message,
    showPayment = onEnabled
)
