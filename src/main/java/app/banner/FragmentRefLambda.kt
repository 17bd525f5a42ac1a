/*
 * Lazy initialiser returning a weak reference to the fragment, or for kind 1 a TaggedCallbackStack
 * built around one, so holders never keep the fragment alive.
 */
package app.banner

import androidx.fragment.app.Fragment
import app.ui.kit.TaggedCallbackStack
import java.lang.ref.WeakReference

class FragmentRefLambda(
  private val fragment: Fragment,
  private val kind: Int
) : Function0<Any?> {
  override fun invoke(): Any? {
    when (kind) {
      0 -> return WeakReference(fragment)
      1 -> return TaggedCallbackStack(WeakReference(fragment))
      2 -> return WeakReference(fragment)
      else -> return WeakReference(fragment)
    }
  }
}
