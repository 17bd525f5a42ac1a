/*
 * Derives a card's display fields once from a ServicePackage when the object is built. As a data
 * class, its equality and hashCode come only from service and hasSubscription.
 */
package app.care.servicelist

import app.repair.data.ServicePackage

data class ServiceCardRenderer(
    val service: ServicePackage,
    val hasSubscription: Boolean
) {
    val description: String = service.title
    val title: String = service.descriptionShort
    val imageUrl: String = service.thumbnailImageUrl
    val available: Boolean = service.available
    val visible = service.isIncludedInSubscription
}
