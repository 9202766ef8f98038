/*
 * Works like the generic toast observer, but is typed to Flow<String>, so every emission produces
 * a short negative toast.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow

/**
 * Shows each collected error message as a toast, falling back to the no-network text when empty.
 */
internal suspend fun Flow<String>.observeDataLaunchAndCollectIn3(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: NewsCommentReplyDetailFragment
) =
    owner.repeatOnLifecycle(state) {
        // Collection is cancelled below state and restarted on return, so a cold flow is collected
        // again from the start after each resume.
        this@observeDataLaunchAndCollectIn3.collect {
            // ifEmpty replaces "" with the no_network string and leaves non-empty messages
            // unchanged.
            PoloToast.show(
                fragment.binding.a.context,
                it.ifEmpty { fragment.binding.a.context.getString(R.string.no_network) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
        }
    }
