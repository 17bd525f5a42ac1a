/*
 * Sends an availability request for the email and maps the response to its exists flag, returning
 * the stream typed as Any.
 */
package account

import availability.Supplier
import bike.cowboy.api.requests.AvailabilityRequest
import app.di.CompositeApi

class EmailAvailability(
    val api: CompositeApi,
    val email: String
) : Supplier {
    override fun fetchAvailability(): Any {
        val request = AvailabilityRequest(email)
        return api.checkAvailability(request)
            .map(UserStreamOps.availabilityMapper)
    }
}
