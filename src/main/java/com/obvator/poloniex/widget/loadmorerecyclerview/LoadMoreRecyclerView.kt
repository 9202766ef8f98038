/*
 * RecyclerView that asks for the next page. When scrolling stops near the end, it sets loading,
 * copies it into a LoadMoreAdapter and calls loadMoreListener. The caller must call resetLoading
 * once the page arrives, or no further request is made; setHaveMoreData(false) stops requests.
 */
package com.obvator.poloniex.widget.loadmorerecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var loading = false
    var loadMoreListener: LoadMoreListener? = null

    /**
     * Starts false, so nothing loads until setHaveMoreData(true) is called; assigning this field
     * directly does not update the adapter.
     */
    @JvmField
    var haveMoreData = false

    fun resetLoading() {
        loading = false
        (adapter as? LoadMoreAdapter<*>)?.loading = loading
    }

    // Requests the next page once scrolling stops near the end of the list
    final override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE && loadMoreListener != null && !loading) {
            val layoutManager = layoutManager
            // Other layout managers never trigger loading.
            if (layoutManager is LinearLayoutManager) {
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 20 items, this fires when the last visible position is 18 or 19. The
                // childCount check matters on an empty list: there findLastVisibleItemPosition
                // gives -1, which would pass -1 >= 0 - 2.
                if (layoutManager.getChildCount() > 0 && haveMoreData && lastVisibleItemPosition >= layoutManager.getItemCount() - 2) {
                    loading = true
                    (adapter as? LoadMoreAdapter<*>)?.loading = loading
                    loadMoreListener?.onLoadMore()
                }
            }
        }
    }

    fun setHaveMoreData(haveMoreData: Boolean) {
        this.haveMoreData = haveMoreData
        (adapter as? LoadMoreAdapter<*>)?.haveMoreData = this@LoadMoreRecyclerView.haveMoreData
    }

    fun setOnLoadMoreListener(loadMoreListener: LoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }


    fun interface LoadMoreListener {
        fun onLoadMore()
    }
}
