package app.shop

import account.UserRepository
import androidx.lifecycle.MutableLiveData
import app.api.services.ServiceRequestApi
import app.core2.AppHolder
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State

class ShopViewModel : ReactiveViewModel() {

    private val lazyApi: Lazy<ServiceRequestApi>

    init {
        val rootScope = AppHolder.container().registry.rootScope
        // The API is resolved on first use under a lock, so concurrent first calls resolve it
        // once.
        lazyApi = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            rootScope.resolve<ServiceRequestApi>(null, null, ServiceRequestApi::class)
        }
    }

    fun loadItems(type: AccessoriesType): MutableLiveData<State<*>> {
        // Each call builds a new chain. The accessories request starts only after the first user
        // state arrives.
        val maybe = UserRepository.firstState()
            .flatMapMaybe { lazyApi.value.accessories(type).map(ProductMapper.instance::apply) }
        return maybe.toLiveData()
    }

}
