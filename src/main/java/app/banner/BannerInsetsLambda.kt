/*
 * Holds two insetter setup functions in one class. Kind 0 requests a top margin, and any other
 * kind applies kind 0 to status bar insets, so APPLY_INSETTER turns status bar insets into top
 * margin.
 */
package app.banner

import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl

class BannerInsetsLambda(private val kind: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    if (kind == 0) {
      (p1 as InsetterApplyTypeDsl).margin(top = true)
    } else {
      // Applies the type insets through the kind-0 instance.
      (p1 as InsetterDsl).type(statusBars = true, f = TYPE_INSETS)
    }
  }

  companion object {
    @JvmField val TYPE_INSETS: Function1<InsetterApplyTypeDsl, Unit> = BannerInsetsLambda(0)
    @JvmField val APPLY_INSETTER: Function1<InsetterDsl, Unit> = BannerInsetsLambda(1)
  }
}
