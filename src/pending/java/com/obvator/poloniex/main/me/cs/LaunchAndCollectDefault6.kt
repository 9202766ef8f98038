/*
 * Watches the socket connection flow while the owner is in the given state. On each connect, it
 * stops the pending fallback and queue work, then either creates a ticket or opens the chat.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.RouterScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

fun CustomerServiceFragment.`launchAndCollectDefault-6`(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { connected ->
                if (connected) {
                    Timber.i("CS socket connected, start creating ticket / entering chat")
                    // Cancel and clear both pending jobs so that neither fires after the connect.
                    socketFallbackJob?.cancel()
                    socketFallbackJob = null
                    val viewModel = viewModel
                    viewModel.queueJob?.cancel()
                    viewModel.queueJob = null
                    when {
                        // When socketFallbackActive is set, the create or enter step is skipped so
                        // it does not run twice.
                        socketFallbackActive -> {
                            Timber.i("CS socket connected after timeout, skip duplicate create/enter")
                        }

                        chatSessionId == null -> viewModel.createCsTicket()
                        // With an existing session at queue position 1, the socket is kept on
                        // destroy and the chat opens; other positions do nothing.
                        lastQueuePosition == 1 -> {
                            keepSocketOnDestroy = true
                            cancelQueueWait()
                            navigationManager.emitRouterScreen(
                                RouterScreen.Chat(chatSessionId.orEmpty(), null)
                            )
                        }
                    }
                }
            }
        }
    }
}
