/*
 * Supplies the AlertsPresenter for an AlertsController, built with the alerts, currency, customer
 * and session managers.
 */
package com.obvator.poloniex.main.alerts

import com.velrivex.poloniex.domain.alerts.AlertsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager

class AlertsControllerModule {

    fun providePresenter(
        controller: AlertsController,
        alertsManager: AlertsManager,
        currencyManager: CurrencyManager,
        customerManager: CustomerManager,
        sessionManager: SessionManager) : AlertsPresenter
    {
        // Unlike the token activity presenter, this one takes nothing from the controller's
        // Bundle. The lambda passes only the four managers and is handed to getOrCreatePresenter
        // under the key AlertsPresenter.
        return controller.getOrCreatePresenter("AlertsPresenter") {
            AlertsPresenter(
                alertsManager = alertsManager,
                currencyManager = currencyManager,
                customerManager = customerManager,
                sessionManager = sessionManager
            )
        }
    }

}
