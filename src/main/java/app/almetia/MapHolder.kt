package app.almetia

import com.google.android.gms.maps.GoogleMap as z_2

import android.content.Context

import java.util.ArrayList

/** Держатель карты и контекста. */
class MapHolder(
    val context: Context,
    val map: z_2,
) {
    /**
     * Created empty, and nothing in this class adds to it.
     */
    val items: ArrayList<Any> = ArrayList()
}
