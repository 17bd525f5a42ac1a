package app.auth.lambdas

import android.view.View
import bike.cowboy.app.databinding.CbyFragmentAuthStepBinding

/**
 * Binds the authentication step layout; throws a NullPointerException naming the
 * missing view when a required view is not found.
 */
object AuthStepBinder {
    /**
     * A single shared reference to the generated bind, which throws when a required view is
     * missing.
     */
    val BIND_FUNCTION: (View) -> CbyFragmentAuthStepBinding = CbyFragmentAuthStepBinding::bind
}
