/*
 * Supplies the trial fund presenter by giving the controller's getComponent a fixed key and a
 * lambda that builds the presenter from the customer manager.
 */
package com.obvator.poloniex.main.futures.trial

import com.velrivex.poloniex.domain.manager.CustomerManager

class TrialFundCollectControllerModule {

    fun presenter(
            controller: TrialFundCollectController,
            customerManager: CustomerManager
    ): TrialFundCollectorPresenter {
        return controller.getComponent("TrialFundCollectPresenter") {
            TrialFundCollectorPresenter(customerManager)
        }
    }

}
