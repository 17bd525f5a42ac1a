/*
 * Runs Modbus requests over BLE one at a time. awaitResponse queues a request by priority and
 * starts it if the queue was empty. execute then writes the request, waits up to four seconds for
 * a notification, publishes the result on responses and starts whatever heads the queue next.
 * Callers pick their result from responses by request equality.
 */
package app.uart

import android.content.Context
import app.ble.BleClient
import app.handlers.MultiCallbackHandler
import app.modbus.ModbusRequest
import asi.AsiRegisterReader
import datastore.ErrorLogger
import datastore.NextHandler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.p1_2
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import logging.Logger2
import registers.RegisterSource

class UartManager(
    private val context: Context,
    private val gatt: BleClient
) {
    var initialized = false
    /**
     * A request stays queued until its execute finishes, so a non-empty queue means work is
     * running; awaitResponse and doFinally hold this lock for their checks.
     */
    internal val requestQueue = PriorityBlockingQueue<ModbusRequest>()

    /**
     * Parsed from assets on the first .value, which ResponseParser reads for every successful
     * reply.
     */
    val modbusRegisters = lazy { RegisterSource(context.getAssets().open("modbus_registers.json")) }
    val asiRegisters = lazy { AsiRegisterReader(context.getAssets().open("asi_registers.json")) }
    private val queuedRequests = PublishProcessor.create<ModbusRequest>()
    private val responses = PublishProcessor.create<Pair<ReadResult, ModbusRequest>>()

    init {
        queuedRequests.doOnNext { request ->
            // Only a request offered while no other request was pending arrives here
            execute(request)
        }.observeOn(Schedulers.io()).subscribe(NextHandler(null, 0), ErrorLogger.LOG_ERROR_1)
    }

    /**
     * On subscribe the request is offered unless an equal one is already queued, in which case the
     * caller shares that one's result. Execution starts only when the request became the sole
     * entry. The same equality picks its pair out of responses, and firstOrError ends the wait
     * after one result.
     */
    fun awaitResponse(request: ModbusRequest): Single<*> = responses.doOnSubscribe { synchronized(requestQueue) { if (!requestQueue.contains(request)) {
        requestQueue.offer(request)
        if (requestQueue.size == 1) queuedRequests.onNext(request)
    } } }.filter { (_, currentRequest) -> currentRequest == request }.map(ResponseMapper.ROUTE_RESULT).firstOrError()

    @Suppress("UNCHECKED_CAST")
    internal fun execute(request: ModbusRequest) {
        // The timeout covers both the write and the first notification, and any error passes
        // through the two fallback functions before doOnError sees it.
        sendRequest(request = request).timeout(4, TimeUnit.SECONDS)
            .onErrorResumeNext(p1_2(this, 25, request, false) as Function<Throwable, Single<ReadResult>>)
            .onErrorResumeNext(MultiCallbackHandler(request, 20) as Function<Throwable, Single<ReadResult>>)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { if (request.verbose) Logger2.log("Request: $request", "Uart") }
            .doOnSuccess { response ->
                if (response is ReadResult.Success && response.response.address != request.slaveId.id) { // Wrong response for this request, sync queue
                    // A Success from another slave address is not emitted. Instead, requests of
                    // priority 0 or with simpleResult leave the queue, while the rest keep their
                    // place.
                    requestQueue.removeAll(CompleteRequestFilter)
                    Logger2.log("Sync queue", "Uart")
                } else emitResponse(response, request)
            }
            .doOnError { throwable -> emitResponse(ReadResult.Failure(throwable), request) }
            .doFinally {
                // Request complete, move to next one
                val next = synchronized(requestQueue) {
                    // Removal and peek share one lock, so awaitResponse cannot add an entry
                    // between them and start a second execution alongside this one.
                    requestQueue.remove(request)
                    requestQueue.peek()
                }
                // The finished request leaves the queue, even where one of a higher priority came
                // in meanwhile and heads it. peek then starts the next request without removing
                // it, so it stays as the in-flight marker.
                next?.let { nextRequest -> execute(nextRequest) }
            }.subscribe(NullCheckConsumer.RESULT_CHECK, NullCheckConsumer.ERROR_CHECK)
    }

    @Suppress("UNCHECKED_CAST")
    fun sendRequest(request: ModbusRequest): Single<ReadResult> {
        return with(gatt) {
            // The notification is awaited only after the write completes, and only its first
            // emission is taken. CHECK_SIZE rejects replies under two bytes before ResponseParser
            // validates them.
            writeCharacteristic(SpeedLimitSource.uartServiceUuid, SpeedLimitSource.writeCharacteristicUuid, request.toBytes())
            .andThen(observeCharacteristic(SpeedLimitSource.notifyCharacteristicUuid).firstOrError())
            .flatMap(ResponseMapper.CHECK_SIZE as Function<Any, Single<ByteArray>>)
            .flatMap(ResponseParser(this@UartManager, request))
        }
    }

    private fun emitResponse(response: ReadResult, request: ModbusRequest) {
        // Failures are always logged, but successes only for verbose requests; every result is
        // published paired with its request.
        if (request.verbose || response is ReadResult.Failure) Logger2.log("Response: $response", "Uart")
        responses.onNext(Pair(response, request))
    }
}
