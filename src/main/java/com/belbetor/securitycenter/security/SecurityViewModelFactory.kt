/*
 * Supplies SecurityViewModel instances with the managers, repository and data provider they need,
 * which the default Android factory cannot pass to a constructor.
 */
package com.belbetor.securitycenter.security

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.securitycenter.SecurityCenterDataProvider

class SecurityViewModelFactory(
    private val application: Application,
    private val securityCenterManager: SecurityCenterManager,
    private val securityCenterDataProvider: SecurityCenterDataProvider,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val otcManager: OtcManager,
    private val loginManager: LoginManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so this factory must only be asked for SecurityViewModel.
        // For any other type, the unchecked cast to T would fail where the result is used.
        return SecurityViewModel(application, securityCenterManager, securityCenterDataProvider, newTradeSystemRepository, otcManager, loginManager) as T
    }
}
