package app.dashboard6

import bike.state.LockState

/** Mirrors each distinct lock state of the bike into DashboardConstants.stateSubject. */
object LazyFactoryIndex : (LockState) -> Unit {
    override fun invoke(state: LockState) {
        DashboardConstants.stateSubject.onNext(state)
    }
}
