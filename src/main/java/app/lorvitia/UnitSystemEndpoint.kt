/*
 * Declares the "/settings/system/unit" endpoint for UnitSystem protobuf messages. Paths are
 * compared exactly, so "/settings" here does not match "/Settings".
 */
package app.lorvitia

import app.datastore2.UserStore
import bike.cowboy.protobuf.UnitSystem
import codec.Codec
import codec.ProtoCodec

class UnitSystemEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val UNIT_SYSTEM =
            UnitSystemEndpoint("/settings/system", "unit", ProtoCodec(UnitSystem::class.java))
    }
}
