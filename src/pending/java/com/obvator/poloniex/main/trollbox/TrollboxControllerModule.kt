/*
 * Supplies the trollbox screen's presenter: providePresenter asks the controller for one stored
 * under the key "TrollboxPresenter" and passes a lambda that builds a TrollboxPresenter from the
 * four managers.
 */
package com.obvator.poloniex.main.trollbox

import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.trollbox.TrollboxManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.idv.IdvManager

class TrollboxControllerModule {

    fun providePresenter(
        controller: TrollboxController,
        trollboxManager: TrollboxManager,
        customerManager: CustomerManager,
        idvManager: IdvManager,
        sessionManager: SessionManager
    ): TrollboxPresenter = controller.getOrCreatePresenter("TrollboxPresenter") {
        // Whether this lambda runs, or an existing presenter is returned instead, is up to
        // getOrCreatePresenter.
        TrollboxPresenter(
            trollboxManager,
            customerManager,
            idvManager,
            sessionManager
        )
    }

}
