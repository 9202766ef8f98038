/*
 * Supplies MaintenanceModePresenter to injection by asking the controller for the presenter under
 * the key "MaintenanceModePresenter". It passes a factory lambda that builds one from the
 * interruption manager, the currency manager and the NtsRepository, in that order.
 */
package com.obvator.poloniex.main.interruptions.maintenance

import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.nts.NtsRepository
import com.obvator.poloniex.main.interruption.InterruptionManager
import dagger.Module
import dagger.Provides

@Module
class MaintenanceModeControllerModule {

    @Provides
    fun provideMaintenanceModePresenter(
        controller: MaintenanceModeController,
        interruptionManager: InterruptionManager,
        currencyManager: CurrencyManager,
        ntsRepository: NtsRepository
    ): MaintenanceModePresenter {
        return controller.getOrCreatePresenter("MaintenanceModePresenter") {
            MaintenanceModePresenter(
                interruptionManager,
                currencyManager,
                ntsRepository
            )
        }
    }
}
