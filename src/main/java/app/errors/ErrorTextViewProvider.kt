/*
 * Serves as a lazy initializer that finds a TextView inside the owner's errorView. Index 0 gives
 * hintView and any other index gives messageView.
 */
package app.errors

import bike.cowboy.app.R
import android.widget.TextView

class ErrorTextViewProvider(private val owner: ErrorViewHandler, private val index: Int) : () -> TextView {

    override fun invoke(): TextView {
        val viewId = when (index) {
            0 -> R.id.hintView
            else -> R.id.messageView
        }
        // The !! throws NullPointerException if errorView has no view with that id.
        return owner.errorView.findViewById<TextView>(viewId)!!
    }
}
