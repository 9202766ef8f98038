/*
 * Passes each Boolean from the flow to the comment list's setHaveMoreData, collecting only while
 * the owner is at least at the given lifecycle state.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<Boolean>.observeHaveMoreData(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: NewsCommentReplyDetailFragment
) = owner.repeatOnLifecycle(state) {
    collectLatest { haveMoreData ->
        fragment.binding.commentList.setHaveMoreData(haveMoreData)
    }
}
