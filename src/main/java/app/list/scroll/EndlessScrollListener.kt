package app.list.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ItemList

/**
 * Asks for the next page once the list is scrolled to within visibleThreshold items of its end.
 * A new request waits until the previous one has added items to the list.
 */
abstract class EndlessScrollListener(
    val layoutManager: RecyclerView.LayoutManager,
    val visibleThreshold: Int,
    val items: ItemList,
) : RecyclerView.OnScrollListener() {
    var currentPage = 0
    var loading = true
    var previousTotal = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            currentPage++
            loadNextMonth(currentPage)
            loading = true
        }
    }

    /** Sets the page the next request counts from. */
    fun updatePage(page: Int) {
        currentPage = page
    }

    abstract fun loadNextMonth(page: Int)
}
