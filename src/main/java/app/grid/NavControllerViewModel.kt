/*
 * Keeps one ViewModelStore per string key, lists the keys in toString and clears every store when
 * this view model is cleared.
 */
package app.grid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

class NavControllerViewModel : ViewModel(), StoreHolder {
    /**
     * Insertion order is kept, so toString and clearing follow the order keys were added.
     */
    val viewModelStores = LinkedHashMap<String, ViewModelStore>()

    override fun toString(): String {
        val sb = StringBuilder("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("} ViewModelStores (")
        val iterator = viewModelStores.keys.iterator()
        while (iterator.hasNext()) {
            sb.append(iterator.next())
            if (iterator.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }

    /**
     * Each store is cleared before the map is emptied, so the view models inside them are cleared
     * too.
     */
    override fun onCleared() {
        val stores = viewModelStores
        val iterator = stores.values.iterator()
        while (iterator.hasNext()) {
            iterator.next().clear()
        }
        stores.clear()
    }

    companion object {
        val FACTORY = NavControllerViewModelFactory()
    }
}
