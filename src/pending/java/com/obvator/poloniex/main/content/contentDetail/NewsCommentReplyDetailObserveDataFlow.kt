/*
 * Adapts an untyped StateFlow into a Flow of NewsCommentDetail lists by collecting the source
 * through a NewsCommentReplyDetailObserveDataCollector that wraps the downstream collector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NewsCommentReplyDetailobserveDataFlow constructor(
    private val source: StateFlow<*>
) : Flow<List<NewsCommentDetail>> {
    override suspend fun collect(collector: FlowCollector<List<NewsCommentDetail>>) {
        return source.collect(NewsCommentReplyDetailObserveDataCollector(collector))
    }
}
