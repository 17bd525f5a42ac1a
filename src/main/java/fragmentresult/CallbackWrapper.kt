package fragmentresult

import android.os.Bundle

/**
 * Hands the text an input dialog returns (its EXTRA_INPUT) to [onResult]; a result without text
 * is dropped. [source] tells which screen registered it (1 profile, 2 settings).
 */
class CallbackWrapper(
    private val onResult: (String) -> Any?,
    val source: Int,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val input = bundle.getString("EXTRA_INPUT") ?: return
        onResult(input)
    }
}
