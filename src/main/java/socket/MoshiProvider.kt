package socket

import app.core2.AppHolder
import com.squareup.moshi.Moshi

/** The app's one Moshi, from Koin, for the web socket payload mappers. */
object MoshiProvider {
    val moshi: Moshi
        get() = AppHolder.koin.get()
}
