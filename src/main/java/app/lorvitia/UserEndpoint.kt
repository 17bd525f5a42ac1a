/*
 * Declares the "/user/data" endpoint, which carries User protobuf messages and has UserDataStore
 * as its handler.
 */
package app.lorvitia

import app.datastore2.UserDataStore
import app.datastore2.UserStore
import bike.cowboy.protobuf.User
import codec.Codec
import codec.ProtoCodec

class UserEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val USER =
            UserEndpoint("/user", "data", ProtoCodec(User::class.java), UserDataStore)
    }
}
