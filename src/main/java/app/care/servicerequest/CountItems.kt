/*
 * Counts the open time slots near the given coordinates from now until three weeks ahead,
 * optionally narrowed by service type.
 */
package app.care.servicerequest

import bike.cowboy.business.models.Coordinates
import kotlinx.coroutines.rx3.await
import care.confirmation.ui.SlotCountLabel
import app.service.BikeServiceRepository
import app.service.ServiceResponseMapper
import app.repair.data.AvailableTimeSlots
import java.time.ZonedDateTime

/**
 * The awaited reply is cast to AvailableTimeSlots and each day's slots are summed, so days with 2
 * and 5 slots give 7.
 */
suspend fun countItems(coordinates: Coordinates, serviceType: String?) = BikeServiceRepository.service.getAvailability(
    coordinates.latitude,
    coordinates.longitude,
    null,
    serviceType,
    ZonedDateTime.now(),
    ZonedDateTime.now().plusWeeks(3)
).map(ServiceResponseMapper.AVAILABILITY_MAPPER).await().let { it as AvailableTimeSlots }.days.sumOf { it.timeSlots.size }
.let { SlotCountLabel(it, 3) }
