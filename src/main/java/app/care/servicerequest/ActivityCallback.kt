package app.care.servicerequest

import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.search.SearchActivity
import livedata.LiveDataObservers as LiveDataObserver
import common.placeToPosition
import result.ResultListener
import app.beldeno.SnickersFactory
import ui.anchorView
import ui.view.liveDataWithContext
import app.state.StateObserver

/**
 * The kind sets the behaviour. 0 shows the feedback snickers, and any other value handles a search
 * result.
 */
class ActivityCallback(
    private val owner: ServiceRequestActivity,
    private val kind: Int
) : ResultListener<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Technician feedback finished: show the feedback snickers.
            0 -> owner.snickersPresenter.value.show(
                SnickersFactory.defaultBanner.copy(
                    anchorView(owner.binding),
                    2131952347,
                    "snickers_technician_feedback"
                )
            )
            // A place was picked in the search screen: look up technicians near it.
            else -> {
                // A null result is ignored.
                val result = value as SearchActivity.Contract.Result?
                if (result != null) {
                    // Nothing happens unless a technician is already set and the picked place has
                    // coordinates.
                    owner.viewModel().technician?.let { technician ->
                        val place = result.place
                        place.coordinates?.let { coordinates ->
                            val placeToPosition = placeToPosition(place)
                            // The nearest technicians are observed with the activity as owner and
                            // handed to TechnicianMatchHandler with the picked position.
                            LiveDataObserver.observe(liveDataWithContext {
                                coordinatesFetch(coordinates)
                            }, owner, TechnicianMatchHandler(arrayOf<StateObserver>(owner.stateHandler.value), technician, placeToPosition, owner))
                        }
                    }
                }
            }
        }
    }
}
