package popup

import bike.cowboy.coreui.views.popup.PopupContainer
import java.lang.ref.WeakReference

class PopupBinder(popupContainer: PopupContainer) {
    /**
     * The container is referenced weakly, so a popup shown later does not keep a destroyed screen
     * alive; it is wrapped on first read of lazyBinding, then reused.
     */
    val lazyBinding: Lazy<WeakReference<PopupContainer>> = lazy { WeakReference(popupContainer) }
}
