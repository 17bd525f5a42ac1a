package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

class ServiceListRoute(
    private val resources: List<String>,
) : DeepLink() {

    private val homeRoute = HomeSectionRoute(Section.RidesSection())

    override val fallback: DeepLink?
        get() = homeRoute

    /**
     * The first segment is passed through unparsed as the service type; an empty path gives null.
     */
    override fun toIntent(): Intent {
        val serviceType = resources.firstOrNull()
        val args = ServiceListActivity.Args(serviceType = serviceType)
        return Intent(AppHolder.context, ServiceListActivity::class.java).putExtra("args", args)
    }
}
