package app.auth.lambdas

import account.EmailAvailability
import auth.ResponseMappers
import account.UserRepository
import bike.cowboy.api.requests.AvailabilityRequest
import rxsupport.await

class EmailAvailabilityCheck(private val email: String): suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // The email is trimmed first, so leading or trailing spaces do not affect the check.
        val availability = EmailAvailability(UserRepository.getApi(), email.trim())
        val request = AvailabilityRequest(availability.email)
        val single = availability.api.checkAvailability(request).map(ResponseMappers.AVAILABILITY)
        return single.await()
    }
}
