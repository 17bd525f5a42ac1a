package menuwrapper

import android.view.MenuItem

/**
 * A menu that wraps its items; listeners set through it receive the wrapped form of the clicked
 * item.
 */
abstract class MenuWrapperBase {
    abstract fun wrapItem(item: MenuItem): MenuItem
}
