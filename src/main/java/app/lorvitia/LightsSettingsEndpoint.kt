/*
 * Declares the "/Settings/lights" endpoint, whose payload is a single Boolean that BooleanCodec
 * encodes as one byte; there is no handler.
 */
package app.lorvitia

import app.datastore2.UserStore
import codec.Codec

class LightsSettingsEndpoint(
    path: String,
    name: String,
    codec: Codec,
    handler: UserStore<Any>? = null
) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val LIGHTS_SETTINGS =
            LightsSettingsEndpoint("/Settings", "lights", Endpoint.BooleanCodec(), null)
    }
}
