/*
 * Saves an edited display name (index 0) or bio (any other index) through the view model and
 * records the change. Each call builds a UiState holding only that field, passes it to
 * loadInBackground, and observes the returned LiveData against the fragment's view lifecycle.
 * Every emitted State goes to updateStateHandler. Each state that carries data sends an
 * action.profile.edit event naming the attribute to every TrackRegistry listener.
 */
package app.profile.edit

import app.auth.lambdas.UserRenderer
import livedata.LiveDataObservers as LiveDataObserver
import app.model.AccountType
import app.model.TrackRegistry
import app.account.UiState
import app.state.StateObserver
import bike.cowboy.coreui.State

class ProfileTextChangeLambda(
    val owner: ProfileEditSectionsHolder,
    val index: Int,
) : (String) -> kotlin.Unit {
    override fun invoke(newValue: String) {
        when (index) {
            0 -> {
                val data = UiState(displayName = newValue)
                val merged = owner.userViewModel.loadInBackground(data)
                val arr2 = arrayOf<StateObserver>(owner.updateStateHandler)
                val lifecycleOwner = owner.fragment.viewLifecycleOwner
                // Uses viewLifecycleOwner, which throws if the fragment's view does not exist yet.
                // A new observer is added on every call.
                LiveDataObserver.observe(merged, lifecycleOwner) { state: State<*> ->
                    for (handler in arr2) handler.render(state)
                    // The data is cast to UserRenderer, so a state carrying anything else throws
                    // ClassCastException. The event fires on every emission that has data.
                    state.tryGetData()?.let { it as UserRenderer
                        val t = AccountType.COVER_PICTURE
                        for (l in TrackRegistry.listeners) l.trackEvent("action.profile.edit", Pair("attribute", "display_name"))
                    }
                }
            }
            else -> {
                val data = UiState(bio = newValue)
                val merged = owner.userViewModel.loadInBackground(data)
                val arr2 = arrayOf<StateObserver>(owner.updateStateHandler)
                val lifecycleOwner = owner.fragment.viewLifecycleOwner
                LiveDataObserver.observe(merged, lifecycleOwner) { state: State<*> ->
                    for (handler in arr2) handler.render(state)
                    // Same flow as the display-name branch, but the tracked attribute is bio.
                    state.tryGetData()?.let { it as UserRenderer
                        val t = AccountType.COVER_PICTURE
                        for (l in TrackRegistry.listeners) l.trackEvent("action.profile.edit", Pair("attribute", "bio"))
                    }
                }
            }
        }
    }
}
