/*
 * Opens the service request screen for the id in the first path segment, with the home rides
 * section as the fallback.
 */
package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

class ServiceRequestFallbackRoute(
    private val resources: List<String>,
) : DeepLink() {

    private val homeRoute = HomeSectionRoute(Section.RidesSection())

    override val fallback: DeepLink?
        get() = homeRoute

    override fun toIntent(): Intent {
        // An empty path gives a null id, while a non-numeric segment makes toInt throw
        // NumberFormatException.
        val serviceId = resources.firstOrNull()?.toInt()
        val args = ServiceRequestActivity.Args(serviceRequestId = serviceId)
        return Intent(AppHolder.context, ServiceRequestActivity::class.java).putExtra("args", args)
    }
}
