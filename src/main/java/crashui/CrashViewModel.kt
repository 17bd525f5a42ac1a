package crashui

import bike.cowboy.coreui.ReactiveViewModel

/**
 * Holds the crash screen's crash streams and reaction requests, so they live as long as the
 * screen's view model store.
 */
class CrashViewModel : ReactiveViewModel()
