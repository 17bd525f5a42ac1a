/*
 * Shows the given text in a short-duration Android toast for the given context.
 */
package app.helpers

import android.content.Context
import android.widget.Toast

/** Shows short toasts. */
object ToastHelper {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
