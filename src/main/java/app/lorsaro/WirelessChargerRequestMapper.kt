/*
 * Turns an item into an update call chosen by kind. Kind 0 sends the payload to the controller's
 * wireless charger, and any kind other than 0 or 1 sends it to the cockpit. The result type
 * depends on the method called.
 */
package app.lorsaro

import android.util.Base64
import app.bike.facade.BatteryStatus
import app.di.RetryTransformer
import app.integrations.User
import bike.cowboy.api.requests.DfcRequest
import dfc.DfcHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class WirelessChargerRequestMapper(val payload:ByteArray, val kind:Int):Function<Any,Any>{
    override fun apply(controller: Any): Any =
        when(kind){
            0-> {(controller as BatteryStatus).updateWirelessCharger(payload)}
            // Expects a User with a non-null bike. An empty payload completes at once with no
            // request. Otherwise the payload is Base64-encoded with the bike's MAC address and
            // firmware and posted through DfcHolder.dfcApi with RetryTransformer applied.
            1-> {
                val it =(controller as User)
                if(payload.isEmpty())Completable.complete()
                else{
                    val bike = it.bike!!
                    DfcHolder.dfcApi.postDfc(
                        DfcRequest(
                            DfcRequest.Bike(bike.macAddress, bike.firmware ?: ""),
                            Base64.encodeToString(payload, Base64.DEFAULT)
                        )
                    ).compose(RetryTransformer())
                }
            }
            else->{(controller as BatteryStatus).updateCockpit(payload)}
        }


}
