/*
 * Wraps MainBinding.bind as a function for the fragment's binding delegate.
 */
package app.strava

import android.view.View
import app.ui.binding.MainBinding

object BindFunction : Function1<View, MainBinding> {
    override fun invoke(it: View) = MainBinding.bind(it)
}
