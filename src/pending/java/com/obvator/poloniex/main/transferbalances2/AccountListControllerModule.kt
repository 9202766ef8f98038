/*
 * Builds the AccountListController's presenter from the controller arguments and the injected
 * managers. Those arguments are the transfer direction and the source and destination accounts.
 */
package com.obvator.poloniex.main.transferbalances2

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager

class AccountListControllerModule {

    fun providePresenter(
        controller: AccountListController,
        customerManager: CustomerManager,
        kuMexManager: KuMexManager,
        remoteConfigManager: RemoteConfigManager,
        sharedPreferences: SharedPreferences
    ): AccountListPresenter {
        // The lambda is a factory passed to getOrCreatePresenter under the "AccountListPresent"
        // key, and it reads the controller arguments only when it runs.
        return controller.getOrCreatePresenter("AccountListPresent") {
            AccountListPresenter(
                isFrom = controller.args.getBoolean("transfer_from"),
                accountFrom = controller.args.getParcelable("account_from"),
                accountTo = controller.args.getParcelable("account_to"),
                customerManager = customerManager,
                kuMexManager = kuMexManager,
                remoteConfigManager = remoteConfigManager,
                sharedPreferences = sharedPreferences
            )
        }
    }

}
