/*
 * Fold step that keeps the latest HeightElement seen, so folding a sequence returns its last
 * HeightElement or the initial value if there is none.
 */
package widget

import layout.HeightElement
import modifier.ContextElement

internal object FoldToHeightElement : Function2<Any?, ContextElement, Any?> {
  override fun invoke(acc: Any?, element: ContextElement): Any? = when (element) {
    is HeightElement -> element
    else -> acc
  }
}
