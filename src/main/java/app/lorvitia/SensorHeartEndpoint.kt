/*
 * Declares the "/Sensor/heart" endpoint, whose payload is a pair of Ints that HeartRateCodec sends
 * as comma-separated text.
 */
package app.lorvitia

import app.datastore2.UserStore
import codec.Codec

class SensorHeartEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val SENSOR_HEART =
            SensorHeartEndpoint("/Sensor", "heart", Endpoint.HeartRateCodec(), null)
    }
}
