package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Collects the flow with the fragment's collector while the owner is at least in lifecycleState.
internal suspend fun observeDataRepeatA(
    openDetailPageFlow: Flow<NewsFlashDetail?>,
    fragment: ContentDetailFragment,
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State
) {
    // Suspends until owner is destroyed; collection restarts each time lifecycleState is reached,
    // and a newer value cancels work on the previous one.
    return owner.repeatOnLifecycle(lifecycleState) {
        openDetailPageFlow.collectLatest(observeDataCollectorA(this, fragment))
    }
}
