/*
 * Declares the dashboard endpoint at "/dashboard/data", which carries DashboardData protobuf
 * messages and has no handler.
 */
package app.lorvitia

import app.datastore2.UserStore
import bike.cowboy.protobuf.DashboardData
import codec.Codec
import codec.ProtoCodec

class DashboardEndpoint(path: String, name: String, codec: Codec, handler: UserStore<Any>? = null) :
    Endpoint(path, name, codec, handler) {
    companion object {
        val DASHBOARD =
            DashboardEndpoint("/dashboard", "data", ProtoCodec(DashboardData::class.java), null)
    }
}
