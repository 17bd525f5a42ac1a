/*
 * Takes a submitted text value and saves it as one profile field chosen by kind: 0 sets the first
 * name, 1 the last name, and any other value the phone number. Each call starts a background load
 * with a UiState holding only that field. The resulting live data is observed on the fragment's
 * view lifecycle, rendering through updateStateHandler and tracking through the matching update
 * action.
 */
package account.settings

import app.account.UiState
import livedata.LiveDataObservers as LiveDataObserver
import app.state.StateObserver

class SettingsTextUpdateAction(
    private val views: SettingsViews,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                // viewLifecycleOwner throws if the fragment has no view, so this must run while
                // the view exists; the observer stops when that view is destroyed.
                LiveDataObserver.observe(
                    views.userViewModel.loadInBackground(
                        UiState(firstName = value),
                    ),
                    views.fragment.viewLifecycleOwner,
                    FirstNameUpdateAction(
                        handlers = arrayOf<StateObserver>(views.updateStateHandler),
                    ),
                )
            }

            1 -> {
                LiveDataObserver.observe(
                    views.userViewModel.loadInBackground(
                        UiState(lastName = value),
                    ),
                    views.fragment.viewLifecycleOwner,
                    LastNameUpdateAction(
                        handlers = arrayOf<StateObserver>(views.updateStateHandler),
                    ),
                )
            }

            else -> {
                LiveDataObserver.observe(
                    views.userViewModel.loadInBackground(
                        UiState(phoneNumber = value),
                    ),
                    views.fragment.viewLifecycleOwner,
                    PhoneUpdateAction(
                        handlers = arrayOf<StateObserver>(views.updateStateHandler),
                    ),
                )
            }
        }
    }
}
