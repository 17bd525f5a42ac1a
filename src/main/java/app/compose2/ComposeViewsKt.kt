/*
 * Walks every view under the root and disposes the compositions of the listeners kept in a tag
 * holder on each one, attaching an empty holder to any view that lacks one.
 */
package app.compose2

import android.view.View
import androidx.core.view.allViews

fun disposeComposition(rootView: View) {
    for (child in rootView.allViews) {
        val listeners = getTagHolder(child).listeners
        // Released in reverse order of registration
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].view.disposeComposition()
        }
    }
}

/**
 * Fetches the holder stored under the listener-holder tag, creating and storing an empty one on
 * first use. A tag of another non-null type makes the cast throw.
 */
private fun getTagHolder(view: View): ChatType {
    val resourceId = poolingContainerListenerHolderTag

    var holder = view.getTag(resourceId) as ChatType?
    if (holder == null) {
        holder = ChatType()
        view.setTag(resourceId, holder)
    }

    return holder
}

private val poolingContainerListenerHolderTag = androidx.compose.ui.R.id.pooling_container_listener_holder_tag
private val isPoolingContainerTag = androidx.compose.ui.R.id.is_pooling_container_tag
