package app.bikesetup

import bike.cowboy.api.ApiException

/**
 * Handles the API error of a scanned bike that is already assigned to another account: hands the
 * email of that account to [onAssigned] and then runs [onHandled]. Other errors give false.
 */
class BikeAlreadyAssignedErrorHandler(
    private val onAssigned: (String) -> Unit,
    private val onHandled: () -> Unit,
) : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        val error = (throwable as? ApiException)?.findError(ERROR_CODE) ?: return false
        onAssigned(error.message)
        onHandled()
        return true
    }

    companion object {
        const val ERROR_CODE = "bike_already_assigned"
    }
}
