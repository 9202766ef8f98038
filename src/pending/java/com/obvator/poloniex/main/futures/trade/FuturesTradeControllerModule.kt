/*
 * Dagger module that supplies FuturesTradePresenter through the controller's retainObject under a
 * fixed key, with the lambda building one from the injected KuMexManager when retainObject runs
 * it.
 */
package com.obvator.poloniex.main.futures.trade

import com.velrivex.poloniex.domain.manager.KuMexManager
import dagger.Module
import dagger.Provides

@Module
class FuturesTradeControllerModule {

    @Provides
    fun providePresenter(controller: FuturesTradeController, kuMexManager: KuMexManager): FuturesTradePresenter {
        return controller.retainObject("FuturesTradePresenter") {
            FuturesTradePresenter(kuMexManager)
        }
    }

}
