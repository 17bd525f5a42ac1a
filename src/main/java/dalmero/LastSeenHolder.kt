/*
 * Wraps one TextView that TheftAlertDateBinder fills with the formatted alert date.
 */
package dalmero

import android.widget.TextView

internal class LastSeenHolder(val lastSeenTextView: TextView)
