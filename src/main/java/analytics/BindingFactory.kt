package analytics

import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Bike ids, published as the bike's lock state changes: usableSubject when the bike becomes usable,
 * connectingSubject when it starts connecting.
 */
object BindingFactory {
    @JvmField
    val usableSubject: PublishProcessor<Int> = PublishProcessor.create()

    @JvmField
    val connectingSubject: PublishProcessor<Int> = PublishProcessor.create()
}
