package sizing

import android.content.Context

/** Keeps the [context] that a lazily built resource is made from. */
class ContextAwareFactory(val context: Context)
