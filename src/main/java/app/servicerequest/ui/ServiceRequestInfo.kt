/*
 * Copies the tracking links and title from a ServiceRequest; both are null when it has no
 * tracking.
 */
package app.servicerequest.ui

import app.repair.data.ServiceRequest as ServiceRequest2

internal class ServiceRequestInfo(serviceRequest: ServiceRequest2) {
  val links = serviceRequest.tracking?.links
  val description = serviceRequest.tracking?.title
}
