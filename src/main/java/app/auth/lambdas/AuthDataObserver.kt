package app.auth.lambdas

import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import bike.cowboy.coreui.State
import livedata.observeState
import app.integrations.User
import app.state.StateObserver

class AuthDataObserver(val observers: Array<StateObserver>, private val fragment: AuthenticationStepFragment): (State<*>) -> Unit {
    override fun invoke(state: State<*>) { with(fragment) {
        // Every state reaches the observers first, whatever data it carries.
        observers.forEach { it.onState(state) }
        // Only a User payload starts login with the form's email and password. The result
        // is observed for the view lifecycle.
        (state.tryGetData() as? User)?.let {
            val loginData = LoginViewModel.signIn(requireActivity(), viewModel.uiState.email, viewModel.uiState.password)
            val launcher = QrScanLauncher(arrayOf<StateObserver>(stateHandler), fragment)
            loginData.observeState(viewLifecycleOwner, launcher)
        }
    } }
}
