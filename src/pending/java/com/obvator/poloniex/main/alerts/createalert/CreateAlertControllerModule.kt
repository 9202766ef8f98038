/*
 * Dagger module that gives the create-alert screen its presenter. It reads an optional currency
 * pair and an optional alert from the controller's argument bundle, then passes both, with the
 * domain managers, to a presenter obtained through the controller's getOrCreatePresenter under a
 * fixed key.
 */
package com.obvator.poloniex.main.alerts.createalert

import com.velrivex.poloniex.domain.alerts.AlertsManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.Alert
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

@Module
class CreateAlertControllerModule {

    /**
     * The lambda passes its arguments in the presenter's constructor order, which puts
     * remoteConfigManager ahead of sessionManager, unlike this parameter list.
     */
    @Provides
    fun createPresenter(
            controller: CreateAlertController,
            pair: CurrencyPair?,
            alert: Alert?,
            alertsManager: AlertsManager,
            customerManager: CustomerManager,
            sessionManager: SessionManager,
            remoteConfigManager: RemoteConfigManager,
            currencyManager: CurrencyManager
    ): CreateAlertPresenter = controller.getOrCreatePresenter("CreateAlertController") {
        CreateAlertPresenter(
                pair,
                alert,
                alertsManager,
                customerManager,
                remoteConfigManager,
                sessionManager,
                currencyManager
        )
    }

    @Provides
    fun getCurrencyPair(controller: CreateAlertController): CurrencyPair? {
        val args = controller.args
        // Bundle.getParcelable yields null when "currency_pair" is absent, so the screen can open
        // without a preset pair; the same holds for "alert" below.
        return args.getParcelable("currency_pair")
    }

    @Provides
    fun getAlert(controller: CreateAlertController): Alert? {
        val args = controller.args
        return args.getParcelable("alert")
    }
}
