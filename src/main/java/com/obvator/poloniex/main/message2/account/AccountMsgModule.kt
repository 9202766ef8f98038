/*
 * Builds the ViewModelProvider.Factory for AccountMsgFragment by pairing the hosting activity's
 * Application with the injected repository and session manager.
 */
package com.obvator.poloniex.main.message2.account

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AccountMsgFragment injects.
 */
@Module
class AccountMsgModule {

    @Provides
    fun viewModelFactory(
        fragment: AccountMsgFragment,
        repository: NewTradeSystemRepository,
        sessionManager: SessionManager
    ): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is not attached, so this provision must run
        // only after attachment.
        val application = fragment.requireActivity().application
        return AccountMsgViewModelFactory(application, repository, sessionManager)
    }
}
