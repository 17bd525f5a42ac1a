/*
 * Declares the battery endpoint at "/battery/battery", which carries Battery protobuf messages and
 * has BatteryDataRepository as its handler.
 */
package app.lorvitia

import app.datastore2.UserStore
import bike.cowboy.corebusiness.battery.BatteryDataRepository
import bike.cowboy.protobuf.Battery
import codec.Codec
import codec.ProtoCodec

class BatteryEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val BATTERY = BatteryEndpoint(
            "/battery",
            "battery",
            ProtoCodec(Battery::class.java),
            BatteryDataRepository
        )
    }
}
