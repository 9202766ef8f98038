/*
 * Dagger module that provides FuturesPresenter for FuturesController. The presenter is requested
 * from the controller's retainPresenter under the key "FuturesPresenter", and the factory passes
 * shared preferences, the balance manager and the KuMex manager by position.
 */
package com.obvator.poloniex.main.futures

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import dagger.Module
import dagger.Provides

@Module
class FuturesControllerModule {

    @Provides
    fun presenter(
        controller: FuturesController,
        sharedPreferences: SharedPreferences,
        balanceManager: BalanceManager,
        kuMexManager: KuMexManager,
    ): FuturesPresenter = controller.retainPresenter(
        "FuturesPresenter",
    ) {
        FuturesPresenter(sharedPreferences, balanceManager, kuMexManager)
    }
}
