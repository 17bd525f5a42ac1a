/*
 * Opens the service request screen for the request id in the first path segment; the fallback is
 * the home rides section.
 */
package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

class ServiceRequestRoute(
    private val resources: List<String>,
) : DeepLink() {

    private val homeRoute = HomeSectionRoute(Section.RidesSection())

    override val fallback: DeepLink?
        get() = homeRoute

    override fun toIntent(): Intent {
        // No segments gives a null id, but a segment that is not an integer makes toInt throw
        // NumberFormatException.
        val serviceId = resources.firstOrNull()?.toInt()
        val args = ServiceRequestActivity.Args(serviceRequestId = serviceId)
        return Intent(AppHolder.context, ServiceRequestActivity::class.java).putExtra("args", args)
    }
}
