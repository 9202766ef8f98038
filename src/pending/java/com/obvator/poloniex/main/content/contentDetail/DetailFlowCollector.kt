/*
 * Collects a flow of comment details and binds each one to the views. collectLatest cancels an
 * older value's block when a newer value arrives.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 观察详情数据流
 */
internal suspend fun NewsCommentReplyDetailFragment.collectDetailFlow(flow: Flow<NewsCommentDetail>) {
    flow.collectLatest { newsDetail ->
        bindDetail(newsDetail)
    }
}
