/*
 * While the owner is at least at the given state, routes each emitted comment list through one
 * CommentListCollector per collection run. collectLatest cancels an unfinished update when a newer
 * list arrives.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<List<NewsCommentDetail>>.observeCommentList(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: NewsCommentReplyDetailFragment
) = owner.repeatOnLifecycle(state) {
    val collector = CommentListCollector(fragment)
    collectLatest { collector.emit(it) }
}
