/*
 * Supplies NTSMarketsContainerPresenter to Dagger by calling getOrCreatePresenter on the injected
 * controller with a fixed key, passing a lambda that builds the presenter from the customer and
 * interruption managers.
 */
package com.obvator.poloniex.main.markets.container

import com.obvator.poloniex.main.interruptions.InterruptionManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import dagger.Module
import dagger.Provides

/**
 * Provides the markets tab's presenter, kept by the controller under "NTSMarketsContainerPresenter".
 */
@Module
class MarketsContainerControllerModule {

    @Provides
    fun ntsPresenter(
        controller: NTSMarketsContainerController,
        customerManager: CustomerManager,
        interruptionManager: InterruptionManager
    ): NTSMarketsContainerPresenter =
        controller.getOrCreatePresenter("NTSMarketsContainerPresenter") {
            NTSMarketsContainerPresenter(customerManager, interruptionManager)
        }
}
