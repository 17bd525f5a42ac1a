package app.badges

import androidx.lifecycle.MutableLiveData
import bike.cowboy.api.models.trips.Badge
import bike.cowboy.coreui.ReactiveViewModel
import network.ResponseMappers
import network.lazyApi

/**
 * Loads badge data as LiveData through getResourceLiveData; both loaders pass null for its two
 * trailing arguments.
 */
class BadgeViewModel : ReactiveViewModel() {
    fun loadBadges(
        page: Int,
        type: Badge.Type,
    ): MutableLiveData<*> {
        return getResourceLiveData(
            lazyApi.value.getBadges(page, type.type)
                .map(ResponseMappers.shareBadge),
            null,
            null,
        )
    }

    fun getBadgeSummary(): MutableLiveData<*> {
        // The overview response is first reduced to its data list, then each entry is mapped to a
        // badge list item.
        return getResourceLiveData(
            lazyApi.value.getBadgeOverview()
                .map(ResponseMappers.TO_DATA_LIST)
                .map(BadgeMappers.TO_ITEM_LIST),
            null,
            null,
        )
    }

}
