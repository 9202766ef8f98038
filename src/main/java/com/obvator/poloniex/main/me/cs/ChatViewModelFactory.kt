/*
 * Builds a ChatViewModel from the Application plus the session manager, both trade repositories
 * and the upload manager held as constructor fields.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository

class ChatViewModelFactory(
    private val application: Application,
    private val sessionManager: SessionManager,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val wsRepository: NewTradeSystemWebSocketRepository,
    private val upLoadManager: UpLoadManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * The cast is unchecked because create ignores modelClass and returns a ChatViewModel for any
     * requested class, so only ChatViewModel should be requested through this factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ChatViewModel(
            application,
            sessionManager,
            newTradeSystemRepository,
            wsRepository,
            upLoadManager,
        ) as T
}
