/*
 * Sends each comment-detail value to handleCommentDetail. Because that handler does not suspend,
 * collectLatest cannot cut it short, so every value it receives is handled fully.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewsCommentReplyDetailFragment.collectCommentDetails(
    flow: Flow<Pair<Boolean, NewsCommentDetail>>
) {
    flow.collectLatest { handleCommentDetail(it) }
}
