/*
 * Forwards each group State to every StateObserver. Only when the state carries data does it store
 * that data as the fragment's userProfile and bind it; loading or error states stop after
 * rendering.
 */
package app.groupupdate

import app.groups2.GroupRenderer
import app.state.StateObserver
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda

class StateGroupDataObserver(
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

        updateFragment.userProfile = value as GroupRenderer
        updateFragment.bindUser(value)
    }
}
