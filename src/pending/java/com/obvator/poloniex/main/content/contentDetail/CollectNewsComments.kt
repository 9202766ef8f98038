/*
 * Shows the fragment's comment list from a flow while the owner's lifecycle is at least the given
 * state. When a newer list arrives, work on the older one is cancelled. Each list sets which views
 * are visible, may gain a footer entry, and is diffed into the adapter. The first matching
 * emission can also scroll to the bottom and open the comment input screen.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContentDetailFragment.collectNewsComments(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<NewsCommentDetail>>
) = owner.repeatOnLifecycle(state = state) {
    flow.collectLatest {
        // The loading indicator stays visible while the view model still flags a comment reload.
        if (!viewModel.shouldReloadComments) {
            binding.commentLoading.hide()
        }
        if (it.isEmpty()) {
            binding.emptyCommentView.visibility = View.VISIBLE
            binding.tvCommentNum.visibility = View.GONE
            binding.moreCommentsView.visibility = View.GONE
        } else {
            binding.emptyCommentView.visibility = View.GONE
            binding.tvCommentNum.visibility = View.VISIBLE
            binding.moreCommentsView.visibility = View.VISIBLE
        }
        val adapter = commentAdapter
        // Unless the footer is hidden, the last comment loses its divider and a footer item is appended
        val newItems = if (!adapter.hideFooter && it.isNotEmpty()) {
            // This sets the flag on the emitted comment object itself, so it stays on that
            // instance after the footer is added.
            it.last().hideBottomLine = true
            it + NewsCommentDetail(
                "-1", null, "", "", "", "", "", false, 0, 0, false, 0, 0L, 0L, false, false,
                null, null, null, false, null, true
            )
        } else {
            it
        }
        // The adapter's old items must be read before they are replaced below, because the diff
        // compares them with newItems and the dispatch updates only the rows that changed.
        val result = DiffUtil.calculateDiff(NewsCommentListAdapter.DiffCallback(adapter.items, newItems))
        adapter.items = newItems
        result.dispatchUpdatesTo(adapter)
        // Clearing enabled first means the scroll, and the dialog for an empty list, happen at
        // most once per fragment instance.
        if (enabled && arguments?.getBoolean("showComment") == true) {
            enabled = false
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
            if (it.isEmpty()) {
                startActivityForResult(NewsInputDialogActivity.newIntent(requireContext(), null, null), 88)
            }
        }
    }
}
