/*
 * Dagger module that builds the chat screen's view model factory from the host application plus
 * the injected session, trade, socket and upload services.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that ChatFragment injects.
 */
@Module
class ChatFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: ChatFragment,
        sessionManager: SessionManager,
        newTradeSystemRepository: NewTradeSystemRepository,
        wsRepository: NewTradeSystemWebSocketRepository,
        upLoadManager: UpLoadManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so this provider must only be resolved after attachment.
        val application = fragment.requireActivity().application
        return ChatViewModelFactory(application, sessionManager, newTradeSystemRepository,
                wsRepository, upLoadManager)
    }
}
