/*
 * The fragment passed in must be attached to an activity, since requireActivity throws otherwise.
 * Its Application and the KYC and trade system repositories from the graph go into a new
 * KycStatusViewModelFactory.
 */
package com.obvator.poloniex.main.kyc

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that KycStatusFragment injects.
 */
@Module
class KycStatusFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: KycStatusFragment,
        kycRepository: KycRepository,
        newTradeSystemRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory =
        KycStatusViewModelFactory(fragment.requireActivity().application, kycRepository, newTradeSystemRepository)
}
