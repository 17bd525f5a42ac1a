/*
 * Converts CMS API models into app repair models as an RxJava Function, so it can be handed to map
 * operators. The kind chosen at construction picks the branch. Kind 0 turns an Availability into
 * AvailableTimeSlots grouped by day. Any other kind turns Services into a repair Services with
 * nested packages, steps and banners. The two companion instances cover both kinds, and the input
 * is cast, so it must match the instance's kind.
 */
package app.service

import bike.cowboy.api.models.cms.Availability
import bike.cowboy.api.models.cms.Services
import io.reactivex.rxjava3.functions.Function
import io.sentry.vendor.Conversions
import java.time.format.DateTimeFormatter
import app.repair.data.Appointment2
import app.repair.data.AppointmentGroup
import app.repair.data.AvailableTimeSlots
import app.repair.data.CareBanner
import app.repair.data.ServicePackage
import repair.ServiceStep as ServiceStep2
import repair.ServiceStepOption as ServiceStepOption2
import repair.ServiceStepOptionDetails as ServiceStepOptionDetails2
import repair.Services as Services2

class ServiceResponseMapper(private val kind: Int) : Function<Any, Any> {


    /**
     * Prebuilt instances for the two kinds; the mapper keeps no state beyond kind.
     */
    companion object {
        val AVAILABILITY_MAPPER = ServiceResponseMapper(0)
        val SERVICES_MAPPER = ServiceResponseMapper(1)
    }


    // kind 0 maps an Availability, any other kind maps Services
    override fun apply(input: Any): Any {
        // The casts throw ClassCastException when the input type does not match the kind, for
        // example a Services passed to AVAILABILITY_MAPPER.
        return when (kind) {
            0 -> (input as Availability).mapAvailability()
            else -> (input as Services).mapServices()
        }
    }


    /**
     * Copies each CMS service package field by field, renaming hasAppointments to hasAppointment,
     * then builds the top-level model from the info, notice and review sections.
     */
    private fun Services.mapServices(): Services2 {
        val services  = services.map {
            ServicePackage(
                type = it.type,
                title = it.title,
                available = it.available,
                descriptionLong = it.descriptionLong,
                descriptionShort = it.descriptionShort,
                thumbnailImageUrl = it.thumbnailImageUrl,
                bannerImageUrl = it.bannerImageUrl,
                included = it.included,
                buttonText = it.buttonText,
                isIncludedInSubscription = it.isIncludedInSubscription,
                whoIsItForTitle = it.whoIsItForTitle,
                whoIsItForDescription = it.whoIsItForDescription,
                serviceFee = it.serviceFee,
                travelFee = it.travelFee,
                travelFeeDisclaimer = it.travelFeeDisclaimer,
                serviceSteps = it.serviceSteps.map {
                    // Only the first entry of options is read, for both accept and reject; an
                    // empty options list makes first() throw NoSuchElementException, which
                    // propagates out of apply.
                    ServiceStep2(
                        type = it.type,
                        slug = it.slug,
                        title = it.title,
                        description = it.description,
                        imageUrl = it.imageUrl,
                        shippingFeeText = it.shippingFeeText,
                        options = ServiceStepOption2(
                            accept = ServiceStepOptionDetails2(
                                title = it.options.first().accept.title,
                                text = it.options.first().accept.text,
                                price = it.options.first().accept.price,
                                isInStock = it.options.first().accept.isInStock,
                                isRequired = it.options.first().accept.required
                            ),
                            reject = ServiceStepOptionDetails2(
                                title = it.options.first().reject.title,
                                text = it.options.first().reject.text,
                                price = it.options.first().reject.price,
                                isInStock = it.options.first().reject.isInStock,
                                isRequired = it.options.first().reject.required
                            ),
                        )
                    )
                },
                hasDirectBooking = it.hasDirectBooking,
                hasAppointment = it.hasAppointments
            )
        }
        // subtitle reuses title, and rating falls back to 0.0 when the review text is not a
        // number: "4.7" gives 4.7, but "n/a" gives 0.0.
        return Services2(
            title = title,
            description = description,
            services = services,
            infoTitle = info.title,
            subtitle = title,
            infoDescription = info.description,
            actionTitle = info.tellMeMore,
            actionUrl = info.actionUrl,
            disclaimer = notice.legal,
            rating = review.rating.toDoubleOrNull() ?: 0.0,
            ratingDescription = review.tagline,
            notice = notice.safety,
            purchaseTitle = info.purchaseTitle,
            purchaseText = info.purchaseText,
            purchaseUrl = info.purchaseUrl,
            emptyServices = info.emptyServices,
            emptyServicesTitle = info.emptyServicesTitle,
            emptyServicesButton = info.emptyServicesButton,
            emptyServicesUrl = info.emptyServicesUrl,
            hasSubscription = hasSubscription,
            showService = showService,
            purchaseBanner =  purchaseBanner?.let {
                // A missing banner stays null rather than becoming an empty CareBanner; the
                // coverage banner and coordinates below follow the same rule.
                CareBanner(
                    title = it.title,
                    description = it.description,
                    link = it.link
                )
            },
            addressNotCoveredBanner = addressNotCoveredBanner?.let {
                CareBanner(
                    title = it.title,
                    description = it.description,
                    link = it.link
                )
            },
            address = address,
            coordinates = coordinates?.let { Conversions.toModelCoordinates(it) },
            hasUpcomingAvailability = hasUpcomingAvailability
        )
    }

    /**
     * Declared as Any so apply can return either branch; the value built is always
     * AvailableTimeSlots.
     */
    private fun Availability.mapAvailability(): Any {
        // slots grouped per calendar day
        val timeSlots = slotsAvailable.groupBy {
            // The key holds only year, month and day, so a morning slot and an afternoon slot on
            // the same day share one key and one group; groupBy keeps days in the order they first
            // appear.
            DateTimeFormatter.ofPattern("yyyyMMdd").format(it.startsAt)
        }.entries.mapNotNull { entry ->
            entry.value.firstOrNull()?.let {
                // The group's date is the start time of its first slot, not the start of the day.
                AppointmentGroup(
                    date = it.startsAt,
                    timeSlots = entry.value.map { slot ->
                        Appointment2(
                            startsAt = slot.startsAt,
                            endsAt = slot.endsAt,
                            technicianIds = slot.technicianIds

                        )
                    }
                )
            }
        }
        // The period comes from the Availability itself, so with no slots days is an empty list
        // while the period is still set.
        return AvailableTimeSlots(
            periodStart = startsAt,
            periodEnd = endsAt,
            days = timeSlots
        )
    }
}
