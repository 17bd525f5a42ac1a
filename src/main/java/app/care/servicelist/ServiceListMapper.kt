/*
 * An Rx Function whose kind selects a conversion. Kind 0 finds the HOME place in a list and
 * returns its position as an optional. Kind 1 wraps a ServiceDetail in a ServiceDetailRenderer.
 * Any other kind wraps Services in a ServiceListRenderer.
 */
package app.care.servicelist

import bike.cowboy.business.models.Place
import io.reactivex.rxjava3.functions.Function
import app.integrations.PlaceType
import repair.Services as Services2
import app.repair.data.ServiceDetail
import datastore.toOptional
import app.drawing.UiHelpers.Companion.toPosition
import servicedetail.ServiceDetailRenderer

class ServiceListMapper(private val kind: Int) : Function<Any, Any> {
    companion object {
        val homePlaceMapper: ServiceListMapper = ServiceListMapper(0)

        val cardMapper: ServiceListMapper = ServiceListMapper(1)

        val rendererMapper: ServiceListMapper = ServiceListMapper(2)
    }

    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                // find keeps only the first HOME place. With no HOME place, null is passed to
                // toOptional.
                @Suppress("UNCHECKED_CAST")
                val homePlace = (t as List<Place>).find { it.type == PlaceType.HOME }
                return (homePlace?.toPosition()).toOptional()
            }
            1 -> {
                return ServiceDetailRenderer(t as ServiceDetail)
            }
            else -> {
                return ServiceListRenderer(t as Services2)
            }
        }
    }
}
