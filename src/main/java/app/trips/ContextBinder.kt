/*
 * Its constructor takes a Context but keeps no reference, since the parameter is not a property.
 */
package app.trips

import android.content.Context

class ContextBinder(context: Context)
