package states

import app.state.StateObserver
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** Adds the rows of every loaded page to [adapter], after the rows already shown. */
class ListStateView(private val adapter: ItemAdapter<GenericItem>) : StateObserver {
    override fun onStateChanged(state: State<*>) {
        state.tryGetData<List<GenericItem>>()?.let { adapter.add(it) }
    }
}
