/*
 * Pairs a nullable DfuServiceController, empty until assigned, with an eagerly built
 * DfuBaseService subclass. That subclass picks the activity its notifications open from a class
 * name in its manifest meta-data, and reports debug mode as off.
 */
package bike.cowboy.bikedfu

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager

import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuServiceController

class DfuHelper {

    var serviceController: DfuServiceController? = null

    val dfuService = DfuService()

    class DfuService : DfuBaseService() {

        override fun getNotificationTarget(): Class<out Activity>? {
            // The target activity's class name is declared in the service's manifest meta-data
            val serviceName = ComponentName(this, DfuService::class.java)
            val serviceInfo = packageManager.getServiceInfo(serviceName, PackageManager.GET_META_DATA)
            // The `!!` throws when the notificationTarget key is absent. The cast below is
            // unchecked, so it is never verified at runtime.
            val className = serviceInfo.metaData.getString("notificationTarget")!!
            @Suppress("UNCHECKED_CAST")
            return Class.forName(className) as Class<out Activity>
        }

        override fun isDebug() =
            false
    }

}
