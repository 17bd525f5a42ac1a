package app.handlers

import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * A signal that stored entries changed; the throttled upload jobs collect it.
 */
class TripUpdateSubject {
    val subject: PublishProcessor<Unit> = PublishProcessor.create()
}
