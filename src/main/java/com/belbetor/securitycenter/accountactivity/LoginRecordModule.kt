package com.belbetor.securitycenter.accountactivity

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that LoginRecordFragment injects.
 */
@Module
class LoginRecordModule {

    @Provides
    fun viewModelFactory(
        fragment: LoginRecordFragment,
        repository: NewTradeSystemRepository,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
        val application: Application = fragment.requireActivity().application
        return AccountActivityViewModelFactory(application, repository, securityCenterManager)
    }
}
