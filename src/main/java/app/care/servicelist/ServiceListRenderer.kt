/*
 * Wraps a Services model and copies its fields into display properties when it is constructed. The
 * service list becomes ServiceCardRenderers, and each one carries the subscription flag. Equality,
 * hashCode and toString depend only on the wrapped model, so two renderers over equal models
 * compare equal.
 */
package app.care.servicelist

import bike.cowboy.business.models.Coordinates
import repair.Services as Services2

class ServiceListRenderer(val model: Services2) {
    val offered: Boolean = model.hasSubscription

    val title: String = model.title

    val subtitle: String? = model.description

    val items: ArrayList<ServiceCardRenderer> = model.services.map { ServiceCardRenderer(it, model.hasSubscription) } as ArrayList<ServiceCardRenderer>

    /**
     * email, website and phone all come from the purchase banner. They are null when there is no
     * banner, and hasContact is then false.
     */
    val email: String? = model.purchaseBanner?.title

    val website: String? = model.purchaseBanner?.description

    val phone: String? = model.purchaseBanner?.link

    val loading: Boolean = model.showService

    val coordinates: Coordinates? = model.coordinates

    val hasContact: Boolean = model.purchaseBanner != null

    val notes: String? = model.address

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceListRenderer) return false
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "ServiceListRenderer(model=$model)"
    }
}
