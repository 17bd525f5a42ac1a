/*
 * Forwards a fragment result's key and its EXTRA_INPUT string, which is null if absent, to the
 * target function.
 */
package app.input

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class InputResultListener(
  private val target: (String, String?) -> Unit
) : FragmentResultListener {

  override fun onFragmentResult(resultKey: String, bundle: Bundle) {
    target(resultKey, bundle.getString("EXTRA_INPUT"))
  }
}
