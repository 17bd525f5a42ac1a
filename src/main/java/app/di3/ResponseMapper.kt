/*
 * Turns a UART ReadResult into a one-value Single for its BaseService owner.
 */
package app.di3

import bike.cowboy.bike.exceptions.InvalidResponseException
import io.reactivex.rxjava3.core.Single

class ResponseMapper(private val owner: BaseService) :
    io.reactivex.rxjava3.functions.Function<app.uart.ReadResult, Single<Any>> {
    override fun apply(response: app.uart.ReadResult): Single<Any> = when (response) {
        is app.uart.ReadResult.Success -> {
            // convert receives the owner's responseClass to pick the output type.
            Single.just(response.convert(owner.responseClass))
        }

        is app.uart.ReadResult.Failure -> {
            // A Failure keeps its own throwable; any other ReadResult subtype fails with
            // InvalidResponseException.
            Single.error(response.throwable)
        }

        else -> Single.error(InvalidResponseException())
    }
}
