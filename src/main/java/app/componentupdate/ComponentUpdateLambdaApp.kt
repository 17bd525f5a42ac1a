package app.componentupdate

import location.LocationDataSource as SwitchObserver

/**
 * Single-argument callback whose behaviour is selected by [kind]; [receiver] is the object it acts on.
 */
class ComponentUpdateLambda(val receiver: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        // receiver and o are cast without checking, so a mismatched pairing throws. A kind with no
        // branch does nothing.
        return when (kind) {
            16 -> {
                (receiver as SwitchObserver).locationSubject.onNext(o as Boolean)
                Unit
            }
            else -> Unit
        }
    }
}
