/*
 * On pull-to-refresh, this sets commentsReset and puts sortOrderScore back to 1 before
 * getCommentList, so that call sees both values; load-more leaves the score alone.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel

class NewsCommentReplyDetailRefreshListener(val fragment: NewsCommentReplyDetailFragment) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        (fragment.viewModel as NewsCommentReplyDetailViewModel).apply {
            commentsReset = true
            sortOrderScore = 1L
            getCommentList()
        }
    }
}
