package com.obvator.poloniex.main.withdrawal2.type

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SelectWithDrawlTypeFragment injects.
 */
@Module
class SelectWithDrawlTypeModule {

    @Provides
    fun viewModelFactory(
        fragment: SelectWithDrawlTypeFragment,
        addressManager: WithdrawalAddressManager,
        newCurrencyManager: NewCurrencyManager
    ): ViewModelProvider.Factory {
        val application: Application = fragment.requireActivity().application
        return SelectWithDrawlTypeViewModelFactory(application,
                addressManager,
                newCurrencyManager)
    }
}
