/*
 * Keeps the latest Intercom unread count in a BehaviorSubject, seeded at construction and updated
 * by every onCountUpdate, so each new subscriber gets the current value first.
 */
package app.intercom

import app.bike.ui.EventConsumer
import app.firmware.RunnableAction
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Streams Intercom's unread conversation count; listens to Intercom only while subscribed.
 */
class IntercomUnreadTracker : UnreadConversationCountListener {
    val intercom: Intercom = Intercom.client()
    /**
     * The seed is read once, when the tracker is built.
     */
    private val unreadCount = BehaviorSubject.createDefault(intercom.unreadConversationCount)

    override fun onCountUpdate(count: Int) {
        unreadCount.onNext(count)
    }

    /**
     * The subscribe and dispose hooks run on each subscription of the returned stream.
     */
    fun unreadCountStream(): Observable<Int> =
        unreadCount
            .doOnSubscribe(EventConsumer(this, 4))
            .doOnDispose(RunnableAction(this, 1))
}
