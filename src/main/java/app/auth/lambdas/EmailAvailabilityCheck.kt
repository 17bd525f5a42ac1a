/*
 * Suspends until the API answers whether an email is available; the email is trimmed before the
 * request, and the mapper turns the response into a Boolean. An error from the Single is thrown by
 * await.
 */
package app.auth.lambdas

import account.EmailAvailability
import account.UserRepository
import bike.cowboy.api.requests.AvailabilityRequest
import account.UserStreamOps
import kotlinx.coroutines.rx3.await

class EmailAvailabilityCheck(private val email: String): suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val availability = EmailAvailability(UserRepository.api, email.trim())
        val request = AvailabilityRequest(availability.email)
        val single = availability.api.checkAvailability(request).map(UserStreamOps.availabilityMapper)
        return single.await()
    }
}
