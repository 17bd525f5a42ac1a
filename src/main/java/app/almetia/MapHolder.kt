/*
 * Bundles an Android context with a Google map and an initially empty, mutable list of untyped
 * items.
 */
package app.almetia

import com.google.android.gms.maps.GoogleMap

import android.content.Context

import java.util.ArrayList

/** Держатель карты и контекста. */
class MapHolder(
    val context: Context,
    val map: GoogleMap,
) {
    val items: ArrayList<Any> = ArrayList()
}
