package app.ui.kit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import datastore.requireReferent
import java.lang.ref.WeakReference
import java.util.PriorityQueue

/**
 * Holds [NotificationRequest2]s in a [PriorityQueue] ordered by descending priority, looked up by
 * tag, and removes them all when the lifecycle owner is destroyed.
 */
class TaggedCallbackStack(
   lifecycleOwner: WeakReference<out LifecycleOwner>,
) {
   /**
    * PriorityQueue iteration is unordered, so find returns any entry with a matching tag, not
    * necessarily the highest-priority one.
    */
   val queue =
      PriorityQueue<NotificationRequest2>(KeyComparator(PriorityComparator.DESCENDING_PRIORITY, 0))
   var removeCallback: ((NotificationRequest2) -> Unit)? = null

   init {
      lifecycleOwner.requireReferent().lifecycle.addObserver(object : DefaultLifecycleObserver {
         override fun onDestroy(owner: LifecycleOwner) {
            clear()
            // Dropped only after clear, so removals during teardown still reach the callback.
            removeCallback = null
         }
      })
   }

   /**
    * Enqueues the given [NotificationRequest2]. A queued request with the same tag is removed
    * first unless [priority] is set.
    */
   fun enqueue(notificationRequest: NotificationRequest2, priority: Boolean) {
      val request = queue.find { it.tag == notificationRequest.tag }

      // With priority set, a request sharing the tag is kept, so several entries can hold one tag
      // and removeByTag removes just one.
      if (request != null && !priority) {
         removeByTag(notificationRequest.tag)
      }
      queue.add(notificationRequest)
   }

   /**
    * Removes the request with the given tag, passing it to the [removeCallback].
    */
   fun removeByTag(tag: String) {
      findByTag(tag)?.let {
         queue.remove(it)
         removeCallback?.invoke(it)
      }
   }

   fun clear() {
      // Tags are copied into a list first, so removeByTag never modifies the queue while it is
      // being iterated.
      queue.map { it.tag }.toList().forEach { removeByTag(it) }
      queue.clear()
   }

   fun findByTag(tag: String): NotificationRequest2? {
      return queue.find { it.tag == tag }
   }
}
