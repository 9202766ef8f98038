/*
 * Builds an AccountMsgViewModel from the application, repository and session manager, whatever
 * model class is requested.
 */
package com.obvator.poloniex.main.message2.account

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager

class AccountMsgViewModelFactory(
    val application: Application,
    val repository: NewTradeSystemRepository,
    val sessionManager: SessionManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T{
        // The unchecked cast means that asking for any other ViewModel class fails with
        // ClassCastException where the caller uses the result.
        return AccountMsgViewModel(application,repository,sessionManager) as T
    }
}
