/*
 * Sends a new service request to the server, built from the owner's chosen service type, position
 * and ticked items. It then maps the server's reply into the app's request model. The owner must
 * hold both a service and a position, or nothing is sent and build returns null. After a
 * successful build the owner's service is cleared, so a second call returns null until a service
 * is set again.
 */
package app.care.servicerequest

import bike.cowboy.api.requests.ServiceRequestRequest
import app.repair.data.ServiceRequestRequest as ServiceRequestRequest2
import app.care.servicerequest.ServicesViewModel as ServiceRequestDraft
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.vendor.Conversions
import app.service.BikeServiceRepository

class ServiceRequestBuilder(private val owner: ServiceRequestDraft) {
    suspend fun build(): ServiceRequestRequest2? {
        val serviceType = owner.service ?: return null
        val position = owner.position ?: return null
        // Only entries whose flag is true are kept, so a selection of {a=true, b=false} sends [a].
        val keys = owner.selected
            .filterValues { it }
            .keys
            .toList()
        val serviceRequest = BikeServiceRepository.service.createServiceRequest(
            ServiceRequestRequest(
                serviceType.type,
                keys,
                position.address!!,
                position.coordinates.let {
                    bike.cowboy.api.models.trips.Coordinates(it.latitude, it.longitude)
                }
            )
        )
        // Missing items or tasks in the reply become empty lists, and missing coordinates stay
        // null.
        return ServiceRequestRequest2(
            serviceRequest.id,
            serviceRequest.serviceType,
            serviceRequest.items?.map { ActivityHelpers.toServiceLine(it) } ?: emptyList(),
            serviceRequest.tasks?.map { ActivityHelpers.toServiceLine(it) } ?: emptyList(),
            ActivityHelpers.toServiceLine(serviceRequest.travel),
            ActivityHelpers.toServiceLine(serviceRequest.total),
            serviceRequest.address,
            serviceRequest.coordinates?.let { Conversions.toModelCoordinates(it) },
            serviceRequest.condition
        ).also {
            owner.service = null
        }
    }
}
