package app.dispatch2

import android.util.Patterns

/** True when the whole text is a web address (Patterns.WEB_URL); null is not. */
fun String?.isWebUrl(): Boolean = this != null && Patterns.WEB_URL.matcher(this).matches()
