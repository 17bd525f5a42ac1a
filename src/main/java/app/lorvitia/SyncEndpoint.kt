/*
 * Declares the "/Sync/sync" endpoint, a signal that carries no payload through EmptyCodec and has
 * no handler.
 */
package app.lorvitia

import app.datastore2.UserStore
import codec.Codec

class SyncEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val SYNC =
            SyncEndpoint("/Sync", "sync", Endpoint.EmptyCodec(), null)
    }
}
