/*
 * Declares the "/lock/state" endpoint, which carries lock states as their text names through
 * ConnectionStateCodec and has no handler.
 */
package app.lorvitia

import app.datastore2.UserStore
import codec.Codec

class LockStateEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val LOCK_STATE =
            LockStateEndpoint("/lock", "state", Endpoint.ConnectionStateCodec(), null)
    }
}
