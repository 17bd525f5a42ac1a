/*
 * Forwards each place-load state to its observers. Once the state carries data, it shows a present
 * place and wires the primary button to open that place. When no place is present, the button
 * saves the rendered place instead.
 */
package app.map.placesheet

import bike.cowboy.app.R
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.State
import app.state.StateObserver
import places.render.PlaceRenderer
import java.util.Optional

internal class PlaceStateObserver(
    private val observers: Array<StateObserver>,
    private val controller: PlaceSheetController,
    private val placeItem: PlaceRenderer,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }
        // When the state carries no place data, only the forwarding above happens.
        val placeData = state.tryGetData<Optional<Place>>()
        if (placeData != null) {
            if (placeData.isPresent) {
                val place = placeData.get()
                controller.sheetPresenter.showPlace(PlaceRenderer(place))
            }
            // An empty optional keeps whatever place was shown before, but it switches the button
            // text and action to saving.
            PlaceSheetController
                .bindingOf(controller)
                .primaryButton
                .setText(
                    if (placeData.isPresent) {
                        R.string.open_place_button_text
                    } else {
                        R.string.save_place_button_text
                    },
                )

            controller.sheetBinding.primaryButton.setOnClickListener(
                PlaceClickListener(
                    placeOptional = placeData,
                    controller = controller,
                    placeItem = placeItem,
                ),
            )
        }
    }
}
