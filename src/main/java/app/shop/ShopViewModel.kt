/*
 * Loads shop products for one section type. It first waits for the user state, then calls the
 * products API and maps the result, exposing it as state LiveData.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.shop

import account.UserRepository
import androidx.lifecycle.MutableLiveData
import app.api.services.ServiceRequestApi
import app.core2.AppHolder
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State

class ShopViewModel : ReactiveViewModel() {

    /**
     * The API is resolved from the root scope on first load, under a lock, so concurrent first
     * calls share one instance.
     */
    private val lazyApi: Lazy<ServiceRequestApi>

    init {
        val rootScope = AppHolder.koin.scopeRegistry.rootScope
        lazyApi = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            rootScope.get<ServiceRequestApi>()
        }
    }

    fun loadItems(type: AccessoriesType): MutableLiveData<State<Any>> {
        val single = UserRepository.firstState()
            .flatMap { lazyApi.value.getProducts(type.apiValue).map(ProductMapper.instance::apply) }
        return single.toLiveData()
    }

}
