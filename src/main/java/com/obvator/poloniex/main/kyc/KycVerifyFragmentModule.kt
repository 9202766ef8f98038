/*
 * Builds the ViewModelProvider.Factory for KycVerifyFragment's view model. It takes the
 * application from the fragment's activity and hands it, with the two repositories, to
 * KycVerifyViewModelFactory.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that KycVerifyFragment injects.
 */
@Module
class KycVerifyFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: KycVerifyFragment,
        kycRepository: KycRepository,
        repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws when the fragment has no activity, so this provider works only
        // while the fragment is attached.
        val application: Application = fragment.requireActivity().application
        return KycVerifyViewModelFactory(application, kycRepository, repository)
    }
}
