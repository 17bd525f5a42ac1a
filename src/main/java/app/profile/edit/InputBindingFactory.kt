/*
 * Turns an inflated View into a CbyFragmentInputBinding by calling the binding's generated bind
 * method.
 */
package app.profile.edit

import android.view.View
import bike.cowboy.coreui.databinding.CbyFragmentInputBinding

object InputBindingFactory : kotlin.Function1<View, CbyFragmentInputBinding> {
    override fun invoke(v: View): CbyFragmentInputBinding =
        CbyFragmentInputBinding.bind(v)
}
