/*
 * Fold step that keeps the latest WidthElement seen, so folding a sequence returns its last
 * WidthElement or the initial value if there is none.
 */
package widget

import layout.WidthElement
import modifier.ContextElement

internal object FoldToWidthElement : Function2<Any?, ContextElement, Any?> {
  override fun invoke(acc: Any?, element: ContextElement): Any? = when (element) {
    is WidthElement -> element
    else -> acc
  }
}
