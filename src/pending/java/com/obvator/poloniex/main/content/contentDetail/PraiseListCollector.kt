/*
 * Applies praise updates from a flow to the matching row of the adapter list while the owner is in
 * the given lifecycle state.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.news.ContentPraise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewsCommentReplyDetailFragment.collectListPraise(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ContentPraise>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            // Rows match when their id string equals cid as text.
            val position = adapter.items.indexOfFirst { item ->
                item.id == it.cid.toString()
            }
            // Updates for a cid that is not in the list are dropped.
            if (position < 0) return@collectLatest
            val item = adapter.items[position]
            item.praiseStatus = it.praiseStatus == 1
            item.praiseNum = it.praiseNum.toInt()
            // The row is changed in place, so only this position is redrawn.
            adapter.notifyItemChanged(position)
        }
    }
}
