/*
 * A no-argument function that creates a new RxJava PublishProcessor on each call.
 */
package app.handlers

import io.reactivex.rxjava3.processors.PublishProcessor

object ProcessorFactory : () -> PublishProcessor<Any> {
    override fun invoke() = PublishProcessor.create<Any>()
}
