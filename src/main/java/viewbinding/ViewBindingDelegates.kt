package viewbinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.fragment.BindingProperty

/** Binds this fragment's view with [bindingFactory], see [BindingProperty]. */
fun <T : ViewBinding> Fragment.viewBinding(bindingFactory: (View) -> T): BindingProperty<T> =
    BindingProperty(this, bindingFactory)

/** Binds the view of [fragment] with [bindingFactory], see [BindingProperty]. */
@JvmName("viewBindingOf")
fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingFactory: (View) -> T): BindingProperty<T> =
    BindingProperty(fragment, bindingFactory)

/**
 * Inflates the activity's binding on first read and makes its root the content view, so the
 * activity needs no setContentView of its own.
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(bindingInflater: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater(layoutInflater).also { setContentView(it.root) }
    }
