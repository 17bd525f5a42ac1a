package obtevan

import android.view.View
import app.state.StateHandler
import app.tasks2.ErrorDialogFactory
import bike.cowboy.app.features.care.timeslots.TimeSlotsFragment
import ui.visibility.CellEditCallback

/**
 * The picker's lazily built listeners, chosen by [kind]: 0 the loading display, 1 the retry that
 * requests the slots again, 2 the state handler of the slot request, 3 the error dialog.
 */
class TimeSlotsFactoryLambda(private val fragment: TimeSlotsFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> object : CellEditCallback {
            override fun onLoading() {
                fragment.binding.actionButton.isEnabled = false
            }

            override fun onSuccess(result: Any?) {
                fragment.binding.actionButton.isEnabled = true
            }

            override fun onEmpty() {
                fragment.binding.actionButton.isEnabled = false
            }

            override fun onReset() {
                fragment.binding.actionButton.isEnabled = true
            }
        }
        1 -> View.OnClickListener { fragment.parentFragmentManager.beginTransaction().detach(fragment).attach(fragment).commit() }
        2 -> StateHandler(fragment.loadingListener as CellEditCallback) { error ->
            (fragment.errorListener as (Throwable) -> Boolean)(error)
        }
        else -> { error: Throwable ->
            ErrorDialogFactory.createErrorDialog(fragment.requireActivity(), error).show()
            true
        }
    }
}
