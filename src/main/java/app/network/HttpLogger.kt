package app.network

import android.util.Log

/** Receives each line that HttpLoggingInterceptor writes. */
fun interface HttpLogger {
    fun log(message: String)

    companion object {
        /** Writes each line to the system log at info level under the "OkHttp" tag. */
        @JvmField
        val DEFAULT: HttpLogger = HttpLogger { message -> Log.i("OkHttp", message) }
    }
}
