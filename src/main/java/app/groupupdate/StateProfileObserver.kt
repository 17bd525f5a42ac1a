/*
 * Renders each profile State through every StateObserver in order, then binds the form from its
 * data as a UserRenderer. States without data end after rendering, and data that is not a
 * UserRenderer throws on the cast.
 */
package app.groupupdate

import app.state.StateObserver
import app.auth.lambdas.UserRenderer
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda

class StateProfileObserver(
    private val observers: Array<out StateObserver>,
    private val updateFragment: SocialUpdateFragment
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val it = p1 as State<*>
        observers.forEach { observer ->
            observer.render(it)
        }

        val value = it.tryGetData()
            ?: return
        updateFragment.bindForm(value as UserRenderer)
    }
}
