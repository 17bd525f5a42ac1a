package app.common.util

import Rb.a_2
import android.content.Context
import dc.j_2

/** Enqueues an image request for the given URL. */
fun fetchUrl(context: Context, url: String) {
    val loader = a_2.a(context)
    // Builds a request with c set to the URL and hands it to the loader.
    loader.b(
        j_2.a_2(context).apply { c = url }.a()
    )
}
