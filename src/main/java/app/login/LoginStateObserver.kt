package app.login

import livedata.LiveDataObservers as LiveDataObserver
import app.integrations.User
import app.auth.lambdas.LoginViewModel
import bike.cowboy.coreui.State
import app.state.StateObserver

class LoginStateObserver(
    val observers: Array<StateObserver>,
    val fragment: LoginFragment,
    val email: String,
    val password: String,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        // The outer observers receive every state first.
        observers.forEach { it.onStateChanged(state) }

        // Only a state that carries a User starts sign-in with the same credentials. The
        // observation is bound to the view lifecycle.
        state.tryGetData<User>()?.let { user ->
            LiveDataObserver.observe(
                    LoginViewModel.signIn(fragment.requireActivity(), email, password),
                    fragment.viewLifecycleOwner,
                    NavigateAfterLoginAction(
                            arrayOf<StateObserver>(fragment.analytics),
                            user,
                            fragment))
        }
    }
}
