/*
 * Keeps the bottom sheet's list of call buttons in step with the safety data. Each state from the
 * LiveData is passed to the observers, and any state holding data replaces the list with one
 * ButtonItem per contact in allContacts.
 */
package app.crash.ui

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.BottomSheetView
import bindings.ActionButtonsBinding as CrashSheetBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import livedata.observeState as observeLiveData
import app.fendetro.SafetyRenderer
import app.state.StateObserver

class CrashSheetPresenter(
    val binding: CrashSheetBinding,
    val activity: ComponentActivity,
    val bottomSheet: BottomSheetView,
    liveData: LiveData<State<SafetyRenderer>>
) {
    /**
     * Holds the ButtonItems; FastAdapter.with wraps this item adapter into the adapter used by a
     * list view.
     */
    val adapter = ItemAdapter<ButtonItem>()
    val subscription = FastAdapter.with(adapter)

    init {
        val observers = emptyArray<StateObserver>()
        observeLiveData(liveData, activity) { state: State<SafetyRenderer> ->
            observers.forEach { it.onState(state) }
            // FastAdapterDiffUtil.set diffs the new items against the current ones and dispatches
            // only the changes; states without data leave the list as it is.
            state.tryGetData()?.also { safety ->
                FastAdapterDiffUtil.set(adapter, safety.allContacts.map { contact ->
                    ButtonItem(contact)
                })
            }
        }
    }
}
