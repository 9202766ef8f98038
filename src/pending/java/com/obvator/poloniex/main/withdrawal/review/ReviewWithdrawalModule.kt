/*
 * Supplies the review-withdrawal screen's dependencies to Dagger. The currency code and the
 * proposed withdrawal are read from the controller's arguments. Both then feed the presenter
 * provider, together with the managers and preferences taken from the graph.
 */
package com.obvator.poloniex.main.withdrawal.review

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.obvator.poloniex.model.ProposedWithdrawal
import dagger.Module
import dagger.Provides

@Module
class ReviewWithdrawalModule {

    @Provides
    fun getCurrencyCode(controller: ReviewWithdrawalController): String {
        // The "currency_code" argument must be present, because a missing key gives null and the
        // cast to String throws.
        return controller.args.getString("currency_code") as String
    }

    @Provides
    fun getProposedWithdrawal(controller: ReviewWithdrawalController): ProposedWithdrawal {
        // A missing argument falls back to a default-constructed ProposedWithdrawal, so this
        // provider never returns null.
        return controller.args.getParcelable("proposed_withdrawal")
            ?: ProposedWithdrawal()
    }

    @Provides
    fun createPresenter(
        controller: ReviewWithdrawalController,
        proposedWithdrawal: ProposedWithdrawal,
        currenceCode: String,
        currencyManager: CurrencyManager,
        depositWithdrawalManager: DepositWithdrawalManager,
        sharedPreferences: SharedPreferences
    ): ReviewWithdrawalPresenter {
        return controller.providePresenter("ReviewWithdrawalPresenter") {
            ReviewWithdrawalPresenter(
                proposedWithdrawal,
                currenceCode,
                currencyManager,
                depositWithdrawalManager,
                sharedPreferences
            )
        }
    }
}
