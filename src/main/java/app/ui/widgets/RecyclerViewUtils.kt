package app.ui.widgets

import androidx.recyclerview.widget.RecyclerView

// Registers one listener for both touch interception and scroll state changes.
fun RecyclerView.attach() {
    // One instance serves both roles, so the touch deltas it records are available when the scroll
    // state changes.
    val interceptor = ScrollInterceptListener()
    addOnItemTouchListener(interceptor)
    addOnScrollListener(interceptor)
}
