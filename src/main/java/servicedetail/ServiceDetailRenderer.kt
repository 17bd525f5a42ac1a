/*
 * Flattens a ServiceDetail into ready-to-display fields. It copies service, info, rating and
 * banner values, formats the rating, resolves the service type to a DetailRoute and wraps each
 * included entry in an IncludedItemRenderer. Every field is computed once at construction, so a
 * changed model needs a new instance. As a data class, its equality, hashCode and copy depend on
 * model alone.
 */
package servicedetail

import bike.cowboy.api.models.cms.TextLink
import app.repair.data.ServiceDetail
import app.format.NumberFormatHolder

data class ServiceDetailRenderer(
	val model: ServiceDetail,
) {
	val id: String = model.service.title
	val title: String = model.service.descriptionLong
	val name: String = model.infoTitle
	val subtitle: String = model.infoDescription
	val description: String = model.tellMoreDescription
	val category: String = model.tellMoreUrl
	val imageUrl: String = model.disclaimer
	/**
	 * Formats model.rating through the shared NumberFormatHolder.oneDecimalFormat, while price
	 * below keeps the raw, unformatted value.
	 */
	val formattedPrice: String = NumberFormatHolder.oneDecimalFormat.value.format(model.rating)
	val price: Double = model.rating
	val unit: String = model.ratingDescription
	val summary: String = model.service.bannerImageUrl
	val footer: String? = model.service.whoIsItForTitle
	val note: String? = model.service.whoIsItForDescription
	val features: ArrayList<IncludedItemRenderer>
	val hasFeatures: Boolean
	val isFeatured: Boolean = model.hasSubscription
	val primaryLinkLabel: String? = model.purchaseBanner?.title
	val primaryLinkUrl: String? = model.purchaseBanner?.description
	val primaryLinkIcon: String? = model.purchaseBanner?.link
	val secondaryLinkLabel: String? = model.addressNotCoveredBanner?.title
	val secondaryLinkUrl: String? = model.addressNotCoveredBanner?.description
	val hasSecondaryLink: Boolean = model.addressNotCoveredBanner != null
	/**
	 * The link flags test the banner objects themselves, so a present banner with null fields
	 * still counts as present.
	 */
	val hasPrimaryLink: Boolean = model.purchaseBanner != null
	val badge: String = model.service.buttonText

	// Route whose path matches the service type, or null when none does
	val serviceInfo: DetailRoute? = try {
		DetailRoute.entries.firstOrNull { it.path == model.service.type }
	} catch (e: Throwable) {
		e.printStackTrace()
		null
	}
	val isRequired: Boolean = model.service.isIncludedInSubscription
	val warning: String = model.service.serviceFee
	val warningText: String = model.service.travelFee
	val link: TextLink? = model.service.travelFeeDisclaimer
	val isCollapsed: Boolean = model.service.hasAppointment
	/**
	 * The match is exact and case-sensitive, so a type of "Repair" gives isNotRepair true.
	 */
	val isNotRepair: Boolean = !model.service.type.equals("repair")
	val isRepairAllowed: Boolean = model.hasUpcomingAvailability
	/**
	 * A "repair" type with no upcoming availability still yields canProceed true while
	 * isRepairAllowed stays false.
	 */
	val canProceed: Boolean = model.hasUpcomingAvailability || model.service.type.equals("repair")

	init {
		val features = model.service.included
		// Presizes the list to the element count when included is a Collection, otherwise to 10.
		val arrayList = ArrayList<IncludedItemRenderer>(if (features is Collection<*>) features.size else 10)
		val iterator = features.iterator()
		while(iterator.hasNext())
			// Each included element must be a String; any other element makes the cast throw and
			// construction fail.
			arrayList.add(IncludedItemRenderer(iterator.next() as String))
		this.features = arrayList
		this.hasFeatures = model.service.included.isEmpty().not()
	}
}
