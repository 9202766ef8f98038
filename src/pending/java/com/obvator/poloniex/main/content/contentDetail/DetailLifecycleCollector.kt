/*
 * Runs detail collection only while owner is at least in state. repeatOnLifecycle cancels it on
 * leaving that state, restarts it on return, and suspends until destruction.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import kotlinx.coroutines.flow.Flow

/**
 * 生命周期感知的详情观察
 */
internal suspend fun NewsCommentReplyDetailFragment.collectDetailOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<NewsCommentDetail>
) {
    owner.repeatOnLifecycle(state) {
        collectDetailFlow(flow)
    }
}
