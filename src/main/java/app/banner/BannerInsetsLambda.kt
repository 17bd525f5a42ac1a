package app.banner

import Sj.d_2
import Sj.e_2

/**
 * p1 must have the type for this kind, or the cast throws.
 */
class BannerInsetsLambda(private val kind: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    if (kind == 0) {
      d_2.a(p1 as d_2, true, false, false, false, false, 125)
    } else {
      // Applies the type insets through the kind-0 instance.
      e_2.a(p1 as e_2, false, true, TYPE_INSETS, 251)
    }
  }

  companion object {
    @JvmField val TYPE_INSETS: Function1<d_2, Unit> = BannerInsetsLambda(0)
    @JvmField val APPLY_INSETTER: Function1<e_2, Unit> = BannerInsetsLambda(1)
  }
}
