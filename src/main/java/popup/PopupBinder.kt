package popup

import app.ui.binding2.DiskCacheState
import bike.cowboy.coreui.views.popup.PopupContainer

class PopupBinder(popupContainer: PopupContainer) {
    /**
     * Binding happens on first read of lazyBinding, then is reused.
     */
    val lazyBinding: Lazy<PopupBindingHolder> = lazy { PopupBindingHolder(DiskCacheState.bind(popupContainer)) }
}
