/*
 * Feeds each emitted message list into the chat adapter while the owner is at least in the given
 * state.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.MessageChatBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatFragment.collectMessages(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<MessageChatBean>>
) {
    owner.repeatOnLifecycle(state) {
        // Skipping stale lists is harmless because each update diffs against the adapter's current
        // list, not the previous emission.
        flow.collectLatest { messages ->
            updateMessages(messages)
        }
    }
}
