/*
 * Collects the comment-detail flow only while the given owner is at least in the given state. Each
 * value goes through collectCommentDetails and then to handleCommentDetail.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import kotlinx.coroutines.flow.Flow

// Restarts collection each time the owner reaches the given state
internal suspend fun NewsCommentReplyDetailFragment.repeatCollectCommentDetails(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<Boolean, NewsCommentDetail>>
) {
    // repeatOnLifecycle suspends until the owner is destroyed. The block is cancelled when the
    // lifecycle drops below state and starts again, collecting the flow anew, when it reaches that
    // state.
    owner.repeatOnLifecycle(state) {
        collectCommentDetails(flow)
    }
}
