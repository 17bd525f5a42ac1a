/*
 * Declares the "/Exception/throwable" endpoint, which sends throwables as stack-trace text through
 * ThrowableCodec and has no handler.
 */
package app.lorvitia

import app.datastore2.UserStore
import codec.Codec

class ExceptionEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val EXCEPTION =
            ExceptionEndpoint("/Exception", "throwable", ThrowableCodec(), null)
    }
}
