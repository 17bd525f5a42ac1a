/*
 * Declares a payload-free endpoint with an empty name, so its full path is "/Start-activity/" with
 * a trailing slash.
 */
package app.lorvitia

import app.datastore2.UserStore
import codec.Codec

class StartActivityEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val START_ACTIVITY =
            StartActivityEndpoint("/Start-activity", "", Endpoint.EmptyCodec(), null)
    }
}
