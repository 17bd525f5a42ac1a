/*
 * Carries a failed request's status code, path, papertrailUrl and optional error list, with a
 * message that joins the first three with spaces. The two helpers search that error list by code.
 */
package bike.cowboy.api

import bike.cowboy.api.reponses.Error

import java.io.IOException

data class ApiException(
    val statusCode: Int,
    val path: String,
    val papertrailUrl: String,
    val errors: List<Error>? = null,
) : IOException("$statusCode $path $papertrailUrl") {
    /**
     * Returns the first error whose code matches. It returns null when errors is null, is empty,
     * or has no match.
     */
    fun findError(code: String): Error? {
        return errors?.firstOrNull { it.code == code }
    }

    /**
     * True only when the matching error has a "phone_number" detail entry whose error equals
     * message. A null anywhere along the chain yields false.
     */
    fun hasPhoneNumberDetail(code: String, message: String): Boolean {
        return (
                findError(code)
                    ?.details
                    ?.get("phone_number")
                    ?.any { it.error == message } == true
        )
    }
}
