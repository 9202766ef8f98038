/*
 * Supplies the DepositPresenter for a DepositController. It passes the controller's
 * getOrCreatePresenter the key "DepositPresenter" and a builder that reads the coin from the
 * controller's arguments and adds the two managers and the controller's activity.
 */
package com.obvator.poloniex.main.deposit

import android.os.Parcelable
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.model.Currency

class DepositControllerModule {

    fun provideDepositPresenter(
        controller: DepositController,
        depositWithdrawalManager: DepositWithdrawalManager,
        currencyManager: CurrencyManager
    ): DepositPresenter {
        return controller.getOrCreatePresenter("DepositPresenter") {
            // This cast throws if the "deposit_coin" argument is missing or holds another
            // Parcelable type.
            val coin = controller.args.getParcelable<Parcelable>("deposit_coin") as Currency
            val activity = controller.activity
            DepositPresenter(coin, depositWithdrawalManager, currencyManager, activity)
        } as DepositPresenter
    }
}
