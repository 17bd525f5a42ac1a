package memberlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled down to its last row. A page is asked for once
 * per list size, so it waits until the previous page has added rows.
 */
class PagingScrollListener(private val loadPage: (Int) -> Unit) : RecyclerView.OnScrollListener() {
    private var page = 0
    private var requestedAtCount = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = layoutManager.itemCount
        if (dy > 0 && count != requestedAtCount && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            requestedAtCount = count
            page++
            loadPage(page)
        }
    }
}
