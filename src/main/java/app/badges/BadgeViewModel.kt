/*
 * Turns two badge calls on UserRepository.api into LiveData, mapping each response through
 * ResponseMappers first.
 */
package app.badges

import androidx.lifecycle.MutableLiveData
import bike.cowboy.api.models.trips.Badge
import bike.cowboy.coreui.ReactiveViewModel
import account.UserRepository
import app.profile3.TripsResponseMapper as ResponseMappers

/**
 * Loads badge data as LiveData through singleToLiveData; both loaders pass null for its two
 * arguments.
 */
class BadgeViewModel : ReactiveViewModel() {
    fun loadBadges(
        page: Int,
        type: Badge.Type,
    ): MutableLiveData<*> {
        // The page and the type's type value are sent, not the Badge.Type itself.
        return UserRepository.api.shareBadge(page, type.type)
            .map(ResponseMappers.shareBadge)
            .singleToLiveData(null, null)
    }

    fun getBadgeSummary(): MutableLiveData<*> {
        // Recent badges are mapped twice, first to badges and then to an item list.
        return UserRepository.api.getRecentBadges()
            .map(ResponseMappers.badges)
            .map(BadgeListMapper.TO_ITEM_LIST)
            .singleToLiveData(null, null)
    }

}
