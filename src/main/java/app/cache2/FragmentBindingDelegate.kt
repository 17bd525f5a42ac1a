package app.cache2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.fragment.BindingProperty

/** Binding delegates for fragments, see [BindingProperty]. */
object FragmentBindingDelegate {

    @JvmStatic
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingFactory: (View) -> T): BindingProperty<T> =
        BindingProperty(fragment, bindingFactory)

    operator fun <T : ViewBinding> invoke(fragment: Fragment, bindingFactory: (View) -> T): BindingProperty<T> =
        viewBinding(fragment, bindingFactory)

    @JvmStatic
    fun <T : ViewBinding> create(fragment: Fragment, bindingFactory: (View) -> T): BindingProperty<T> =
        viewBinding(fragment, bindingFactory)

    @JvmStatic
    fun <T : ViewBinding> bindView(fragment: Fragment, bindingFactory: (View) -> T): BindingProperty<T> =
        viewBinding(fragment, bindingFactory)
}
