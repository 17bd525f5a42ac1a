/*
 * Calls a DrawScope content lambda with a separately passed scope as receiver.
 */
package drawing

import androidx.compose.ui.graphics.drawscope.DrawScope

object DrawUtils {
    /** Draws [content] into [target]. */
    fun drawContent(target: DrawScope, content: DrawScope.() -> Unit) {
        target.content()
    }
}
