/*
 * Handles the list's load-more request by setting the view model's shouldReloadComments flag to
 * false before calling loadCommentList, so that call sees the flag already cleared.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

class ContentDetailLoadMoreListener(private val fragment: ContentDetailFragment)
    : LoadMoreRecyclerView.LoadMoreListener {

    override fun onLoadMore() {
        (fragment.viewModel as ContentDetailViewModel).shouldReloadComments = false
        (fragment.viewModel as ContentDetailViewModel).loadCommentList()
    }
}
