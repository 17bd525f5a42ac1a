package app.crash.ui

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.BottomSheetView
import databinding.CrashSheetBinding
import itemadapters.ItemListAdapter
import app.click.ItemList
import livedata.observeLiveData
import app.fendetro.SafetyRenderer
import app.state.StateObserver

class CrashSheetPresenter(
    val binding: CrashSheetBinding,
    val activity: ComponentActivity,
    val bottomSheet: BottomSheetView,
    liveData: LiveData<State<SafetyRenderer>>
) {
    val adapter = ItemList()
    val subscription = ItemListAdapter.wrap(adapter)

    init {
        val observers = emptyArray<StateObserver>()
        observeLiveData(liveData, activity) { state: State<SafetyRenderer> ->
            observers.forEach { it.onState(state) }
            // Every data state hands the adapter one call button per contact. States without data
            // leave the list as it was.
            state.tryGetData()?.also { safety ->
                FastAdapterDiffUtil.set(adapter, safety.allContacts.value.map { contact ->
                    ButtonItem(contact)
                })
            }
        }
    }
}
