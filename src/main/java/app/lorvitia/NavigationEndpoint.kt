/*
 * Declares the "/navigation/data" endpoint for NavigationInfo protobuf messages. It has the same
 * name as the dashboard and user endpoints but a different path, so the full paths stay distinct.
 */
package app.lorvitia

import app.datastore2.UserStore
import bike.cowboy.protobuf.NavigationInfo
import codec.Codec
import codec.ProtoCodec

class NavigationEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val NAVIGATION =
            NavigationEndpoint("/navigation", "data", ProtoCodec(NavigationInfo::class.java), null)
    }
}
