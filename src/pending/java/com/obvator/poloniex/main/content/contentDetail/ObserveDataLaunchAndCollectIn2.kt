/*
 * Shows lifecycle-bound error toasts on NewsCommentReplyDetailFragment from a flow of any type.
 * repeatOnLifecycle starts collection when the owner reaches state, cancels it when the owner
 * drops below, and restarts it on return.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow while [owner] is at least in [state] and hands each item to [fragment].
 */
internal suspend fun <T> Flow<T>.observeDataLaunchAndCollectIn2(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: NewsCommentReplyDetailFragment
) =
    owner.repeatOnLifecycle(state){
        this@observeDataLaunchAndCollectIn2.collect {
            // Items that are not a String are ignored. An empty string shows the no_network text
            // instead of a blank toast.
            if (it is String) {
                PoloToast.show(
                    fragment.binding.a.context,
                    it.ifEmpty { fragment.binding.a.context.getString(R.string.no_network) },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
        }
    }
