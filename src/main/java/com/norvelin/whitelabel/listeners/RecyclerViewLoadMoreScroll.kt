package com.norvelin.whitelabel.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once when the last item comes into view, then waits for setLoaded before it
 * may call again.
 */
class RecyclerViewLoadMoreScroll(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var isLoading = false

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
    }

    fun setLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val itemCount = layoutManager.itemCount
        // Also runs after a layout (dx = dy = 0), so a page shorter than the screen asks for the
        // next one too.
        if (isLoading || itemCount == 0) return
        // Only the exact last position triggers; while nothing is visible the position is -1 and
        // never matches.
        if (layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            // Set before the call, so scrolls during the load do not ask again until setLoaded.
            isLoading = true
            onLoadMoreListener?.onLoadMore()
        }
    }
}
