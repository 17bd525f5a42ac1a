package app.onboarding.carousel

import android.view.View

/**
 * Runs a carousel page's step action on a click of one of its buttons; [buttonIndex] is 0 for the
 * primary button and 1 for the secondary one.
 */
class ClickLambda(
    private val action: () -> Any?,
    private val buttonIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
