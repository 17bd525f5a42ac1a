/*
 * Binds the login layout by looking up each required child view and wrapping it in its binding
 * class, in a fixed order, so that a missing view is reported by its resource name. The root
 * itself must be a NestedScrollView.
 */
package app.login

import bike.cowboy.app.R
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.ui.binding.ScrollButtonsBinding as CbyFragmentLoginBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.InputFieldBinding
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.button.MaterialButton

class LoginBindingFunction : (View) -> CbyFragmentLoginBinding {

    override fun invoke(root: View): CbyFragmentLoginBinding {
        // id always holds the last id looked up, so the exception below names the first view that
        // was not found.
        var id = R.id.shared_sticky_layout
        // The sticky layout is only checked for presence and is not passed to the binding.
        if (root.findViewById<View>(id) as LinearLayout? != null) {
            id = R.id.input_field_2
            val emailView = root.findViewById<View>(id)
            if (emailView != null) {
                val b = InputFieldBinding.bind(emailView)
                id = R.id.input_field_3
                val detailView = root.findViewById<View>(id)
                if (detailView != null) {
                    val c = DetailItemBinding.bind(detailView)
                    id = R.id.shared_sticky_button_2
                    val d = root.findViewById<MaterialButton>(id)
                    if (d != null) {
                        id = R.id.text_input
                        val passwordView = root.findViewById<View>(id)
                        if (passwordView != null) {
                            val e = InputFieldBinding.bind(passwordView)
                            id = R.id.shared_sticky_button
                            val f = root.findViewById<MaterialButton>(id)
                            if (f != null) {
                                id = R.id.text_input_container
                                val g = root.findViewById<BeldenoContainer>(id)
                                if (g != null) {
                                    // The unchecked cast throws ClassCastException if the root is
                                    // not a NestedScrollView.
                                    return CbyFragmentLoginBinding(root as NestedScrollView, b, c, d, e, f, g)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id))
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every inflation.
         */
        val BINDING_FACTORY = LoginBindingFunction()
    }
}
