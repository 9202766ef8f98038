/*
 * When the list reaches its end, this clears commentsReset on the fragment's
 * NewsCommentReplyDetailViewModel and calls getCommentList, leaving sortOrderScore as it is.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

class NewsCommentReplyDetailLoadMoreListener(val fragment: NewsCommentReplyDetailFragment) :
    LoadMoreRecyclerView.LoadMoreListener {
    override fun onLoadMore() {
        (fragment.viewModel as NewsCommentReplyDetailViewModel).apply {
            commentsReset = false
            getCommentList()
        }
    }
}
