/*
 * Declares the "/Settings/motor_next" endpoint, a signal that carries an empty payload through
 * EmptyCodec and has no handler.
 */
package app.lorvitia

import app.datastore2.UserStore
import codec.Codec

class MotorNextEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val MOTOR_NEXT =
            MotorNextEndpoint("/Settings", "motor_next", Endpoint.EmptyCodec(), null)
    }
}
