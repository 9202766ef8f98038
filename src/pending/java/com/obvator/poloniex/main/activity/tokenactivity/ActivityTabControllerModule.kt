/*
 * Builds the presenter for the token activity tab. It wires in the session, deposit/withdrawal and
 * currency managers, plus a token currency code read from the controller's arguments.
 */
package com.obvator.poloniex.main.activity.tokenactivity

import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.currency.CurrencyManager

class ActivityTabControllerModule {

    fun providePresenter(
        controller: ActivityTabController,
        sessionManager: SessionManager,
        depositWithdrawalManager: DepositWithdrawalManager,
        currencyManager: CurrencyManager
    ): ActivityTabControllerPresenter =
        controller.getOrCreatePresenter("ActivityTabControllerPresenter") {
            ActivityTabControllerPresenter(
                tokenCurrencyCode = controller.args.getString("ACTIVITY_TOKEN_CURRENCY_CODE").orEmpty(),
                sessionManager = sessionManager,
                depositWithdrawalManager = depositWithdrawalManager,
                currencyManager = currencyManager
            )
        }
}
