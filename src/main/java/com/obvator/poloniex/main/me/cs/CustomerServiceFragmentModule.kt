/*
 * Supplies the customer service screen's ViewModelProvider.Factory to Dagger, combining the
 * injected fragment, session manager and both trade system repositories with the Application from
 * the fragment's activity into a CustomerServiceViewModelFactory.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that CustomerServiceFragment injects.
 */
@Module
class CustomerServiceFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: CustomerServiceFragment,
        sessionManager: SessionManager,
        newTradeSystemRepository: NewTradeSystemRepository,
        wsRepository: NewTradeSystemWebSocketRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment has no activity, so this
        // provider can only be resolved once the fragment is attached.
        val application: Application = fragment.requireActivity().application
        return CustomerServiceViewModelFactory(newTradeSystemRepository, wsRepository, sessionManager, application)
    }
}
