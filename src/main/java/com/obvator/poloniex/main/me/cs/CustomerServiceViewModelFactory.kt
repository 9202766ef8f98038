/*
 * Builds CustomerServiceViewModel instances from the trade and socket repositories, the session
 * manager and the Application it holds. The Application also goes to the AndroidViewModelFactory
 * constructor.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository

class CustomerServiceViewModelFactory(
    val newTradeSystemRepository: NewTradeSystemRepository,
    val wsRepository: NewTradeSystemWebSocketRepository,
    val sessionManager: SessionManager,
    val application: Application,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every request returns a CustomerServiceViewModel, and the
        // erased cast only fails where a caller uses the result as another type.
        return CustomerServiceViewModel(
            newTradeSystemRepository,
            wsRepository,
            sessionManager,
            application,
        ) as T
    }
}
