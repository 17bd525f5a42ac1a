package app.ui.decoration

import androidx.viewbinding.ViewBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

/**
 * A list row that only decorates: it has no view logic of its own, so it binds from its view
 * binding alone. Subclasses give the layout and may restyle the views in [bindContent].
 */
abstract class BaseDecorationAdapter : BindingAdapter<Coordinator, ViewBinding>() {

    override fun createCoordinator(binding: ViewBinding): Coordinator = object : Coordinator {}

    final override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) =
        bindContent(binding, payloads)

    /** Nothing to bind here; a subclass that restyles its views calls this first. */
    open fun bindContent(viewBinding: ViewBinding, payloads: List<Any>) {
    }
}
