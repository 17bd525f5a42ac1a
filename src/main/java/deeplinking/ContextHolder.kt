/*
 * Wraps an Android Context in a plain holder object.
 */
package deeplinking

import android.content.Context

internal class ContextHolder(val context: Context)
