/*
 * Function object that configures Insetter, built in two stages: a kind-1 instance registers inset
 * types and nests a kind-0 instance, and the kind-0 instance applies margin or padding.
 */
package ui.view

import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl

// kind 0 configures the insets of one type, kind 1 registers that type with the insetter.
class InsetsApplyLambda private constructor(private val kind: Int,
                                            private val sideType: InsetMode,
                                            private val start: Boolean,
                                            private val end: Boolean,
                                            private val top: Boolean,
                                            private val bottom: Boolean) : (Any) -> Unit {

  /**
   * In kind 0, start picks all sides over top/bottom only, and end sets the animated flag.
   */
  constructor(sideType: InsetMode,
              start: Boolean,
              end: Boolean,
              top: Boolean,
              bottom: Boolean) : this(0, sideType, start, end, top, bottom)

  /**
   * The InsetMode sits third so this signature differs from the kind-0 constructor.
   */
  constructor(start: Boolean,
              end: Boolean,
              sideType: InsetMode,
              top: Boolean,
              bottom: Boolean) : this(1, sideType, start, end, top, bottom)

  override operator fun invoke(builder: Any) {
    // The nested kind-0 instance gets shifted fields: outer top becomes its all-sides flag, bottom
    // its animated flag, end its top, start its bottom. For example, start=true, end=false,
    // top=false, bottom=true gives animated bottom-only insets.
    when (kind) {
      0 -> {
        val typeBuilder = builder as InsetterApplyTypeDsl
        // Ordinal 0 applies margin and 1 applies padding; any other ordinal applies nothing.
        when (sideType.ordinal) {
          0 -> when (start) {
            true -> typeBuilder.margin(horizontal = true, vertical = true, animated = end)
            else -> typeBuilder.margin(top = top, bottom = bottom, animated = end)
          }
          1 -> when (start) {
            true -> typeBuilder.padding(horizontal = true, vertical = true, animated = end)
            else -> typeBuilder.padding(top = top, bottom = bottom, animated = end)
          }
        }
      }
      else -> (builder as InsetterDsl).type(navigationBars = start, statusBars = end, f = InsetsApplyLambda(sideType, top, bottom, end, start))
    }
  }
}
