/*
 * Declares the "/lock/toggle" endpoint, which shares the "/lock" path with the lock-state endpoint
 * and carries one Boolean.
 */
package app.lorvitia

import app.datastore2.UserStore
import codec.Codec

class LockToggleEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val LOCK_TOGGLE =
            LockToggleEndpoint("/lock", "toggle", Endpoint.BooleanCodec(), null)
    }
}
