/*
 * Stateless function object that binds an inflated view to MainBinding for the fragment's
 * viewBinding delegate.
 */
package app.strava.sync

import android.view.View
import app.ui.binding.MainBinding

object BindingFunction : (View) -> MainBinding {
    override fun invoke(view: View): MainBinding {
        return MainBinding.bind(view)
    }
}
