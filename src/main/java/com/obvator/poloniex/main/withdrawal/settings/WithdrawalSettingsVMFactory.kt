/*
 * Builds the withdrawal-settings view model for a ViewModelProvider, handing the application and
 * the four collaborators this factory was given directly to its constructor.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

@Suppress("UNCHECKED_CAST")
class WithdrawalSettingsVMFactory(
    private val application: Application,
    private val ntsCurrencyManager: NTSCurrencyManager,
    private val addressManager: WithdrawalAddressManager,
    val publicMarketsManager: PublicMarketsManager,
    private val ntsRepository: NewTradeSystemRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is never inspected: each call builds a new WithdrawalSettingsVM and casts it to
     * T, which is why the unchecked-cast warning is suppressed above the class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WithdrawalSettingsVM(
            application,
            ntsCurrencyManager,
            addressManager,
            publicMarketsManager,
            ntsRepository
        ) as T
}
