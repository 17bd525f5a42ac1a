package app.input

import android.os.Bundle
import androidx.fragment.app.i0_2

class InputResultListener(
  private val target: (String, String?) -> Unit
) : i0_2 {

  /**
   * A missing EXTRA_INPUT gives null; target also receives the result key.
   */
  override fun g(bundle: Bundle, resultKey: String) {
    target(resultKey, bundle.getString("EXTRA_INPUT"))
  }
}
