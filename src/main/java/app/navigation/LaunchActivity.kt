package app.navigation

import android.content.Context
import android.content.Intent

/** Starts the screen that [intent] names from [context]; the intent's flags decide the back stack. */
fun launchActivity(intent: Intent, context: Context) {
    context.startActivity(intent)
}
