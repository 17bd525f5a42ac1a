package com.bumptech.glide

import androidx.fragment.app.Fragment
import android.os.Bundle
import app.stream.TripSharing
import app.stream.Viewer
import app.stream.Viewers
import bike.cowboy.api.models.trips.Competitor
import bike.cowboy.api.reponses.TripSharingResponse
import datastore.ErrorLogger
import groups.Competitor2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * The app's own static helpers: fire-and-forget subscriptions, a debounce, a fragment result
 * listener, a blocking future read and two API-to-model mappers. An error that reaches one of the
 * subscriptions is logged as non-fatal (the screens' own doOnError has shown it), as
 * ReactiveViewModel.maybeToLiveData does.
 */
object RxHelpers {
    /** Subscribes [onNext], or nothing, to every item of [source]. */
    @JvmStatic
    fun <T : Any> subscribeLoggingErrors(source: Observable<T>, onNext: ((T) -> Any?)? = null): Disposable =
        source.subscribe({ onNext?.invoke(it) }, ErrorLogger.LOG_ERROR_0)

    @JvmStatic
    fun <T : Any> subscribeLoggingErrors(source: Flowable<T>, onNext: ((T) -> Any?)? = null): Disposable =
        source.subscribe({ onNext?.invoke(it) }, ErrorLogger.LOG_ERROR_0)

    /** Runs [source], then [onComplete] if given. */
    @JvmStatic
    fun subscribeCompletableLoggingErrors(source: Completable, onComplete: (() -> Any?)?): Disposable =
        source.subscribe({ onComplete?.invoke() }, ErrorLogger.LOG_ERROR_0)

    /** Runs [source] and hands its value to [onSuccess] if given. */
    @JvmStatic
    fun <T : Any> subscribeSingleLoggingErrors(source: Single<T>, onSuccess: ((T) -> Any?)? = null): Disposable =
        source.subscribe({ value -> onSuccess?.invoke(value) }, ErrorLogger.LOG_ERROR_0)

    /** Lets an item through once [source] has been quiet for [timeout]. */
    @JvmStatic
    fun <T : Any> debounce(source: Observable<T>, timeout: Long, unit: TimeUnit): Observable<T> =
        source.debounce(timeout, unit)

    /**
     * Listens for results sent under [requestKey] to [fragment]'s parent fragment manager, for as
     * long as [fragment] is alive.
     */
    @JvmStatic
    fun listenForFragmentResult(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) {
        fragment.parentFragmentManager.setFragmentResultListener(requestKey, fragment) { key, bundle ->
            listener(key, bundle)
        }
    }

    /**
     * Waits for [future] and returns its value, ignoring interrupts while it waits; an interrupt
     * is restored on the thread afterwards. A failed future throws ExecutionException.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun <V> getUninterruptibly(future: Future<V>): V {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }

    /** The leaderboard row as the app shows it; a missing uid or distance becomes "" or 0. */
    @JvmStatic
    fun toCompetitor(competitor: Competitor): Competitor2 = Competitor2(
        uid = competitor.uid.orEmpty(),
        rank = competitor.rank,
        distanceInKms = competitor.distanceInKms ?: 0.0,
        nickname = competitor.nickname,
        isPersonalProfile = competitor.isPersonalProfile,
        avatar = competitor.avatar,
        countryFlagUrl = competitor.countryFlagUrl,
    )

    /** The live trip sharing as the app keeps it. */
    @JvmStatic
    fun toTripSharing(response: TripSharingResponse): TripSharing = TripSharing(
        id = response.id,
        tripId = response.tripId,
        sharingUrl = response.trackingUrl,
        viewers = Viewers(
            onlineViewerCount = response.onlineViewerCount,
            totalViewerCount = response.totalViewerCount,
            viewerNames = response.viewers?.map { Viewer(it.name) },
        ),
    )
}
