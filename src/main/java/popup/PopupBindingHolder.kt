package popup

import app.ui.binding2.DiskCacheState

/**
 * Holds the DiskCacheState bound to one popup container.
 */
class PopupBindingHolder(val binding: DiskCacheState)
