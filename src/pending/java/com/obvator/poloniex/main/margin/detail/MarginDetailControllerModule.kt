/*
 * Dagger module that builds MarginDetailPresenter for MarginDetailController. It passes the
 * balance, margin, remote config and customer managers by named argument.
 */
package com.obvator.poloniex.main.margin.detail

import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.margin.MarginManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

@Module
class MarginDetailControllerModule {

    @Provides
    fun providePresenter(
        controller: MarginDetailController,
        balanceManager: BalanceManager,
        marginManager: MarginManager,
        remoteConfigManager: RemoteConfigManager,
        customerManager: CustomerManager
    ): MarginDetailPresenter {
        // Construction happens inside the factory lambda given to retainPresenter with the key
        // "MarginDetailPresenter", and whatever that call returns is what this provider hands to
        // Dagger.
        return controller.retainPresenter("MarginDetailPresenter") {
            MarginDetailPresenter(
                balanceManager = balanceManager,
                marginManager = marginManager,
                remoteConfigManager = remoteConfigManager,
                customerManager = customerManager
            )
        }
    }

}
