/*
 * An IOException that keeps the underlying cause and reports the given nullable message.
 */
package bike.cowboy.api

import java.io.IOException

class NetworkException(throwable: Throwable, override val message: String?) : IOException(message, throwable)
