/*
 * Supplies the transaction-detail presenter and the optional records it can show, each read from
 * the controller's argument bundle under its own key. Every provide method casts to a nullable
 * type, so an absent key gives null, while a value of another type throws ClassCastException.
 * providePresenter receives those results as parameters. It then reads the required transaction
 * detail itself and merges the two loan kinds into a single ActiveLoan before constructing the
 * presenter.
 */
package com.obvator.poloniex.main.transaction

import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.lending.LendingManager
import com.velrivex.poloniex.domain.margin.MarginManager
import com.velrivex.poloniex.domain.model.ActiveLoan
import com.velrivex.poloniex.domain.model.Adjustment
import com.velrivex.poloniex.domain.model.BorrowingFee
import com.velrivex.poloniex.domain.model.LendingEarning
import com.velrivex.poloniex.domain.model.Margin
import com.velrivex.poloniex.domain.model.OpenOffer
import com.velrivex.poloniex.domain.order.OrderManager
import com.velrivex.poloniex.domain.trade.TradeManager

class TransactionDetailControllerModule {

    fun provideAdjustment(controller: TransactionDetailController): Adjustment? {
        // getSerializable returns null for a missing "adjustment_extra" key, and the nullable cast
        // passes that null on.
        return controller.args.getSerializable("adjustment_extra") as Adjustment?
    }

    fun provideBorrowingFee(controller: TransactionDetailController): BorrowingFee? {
        return controller.args.getSerializable("borrowing_fee_extra") as BorrowingFee?
    }

    fun provideLendingEarning(controller: TransactionDetailController): LendingEarning? {
        return controller.args.getSerializable("lending_earning_extra") as LendingEarning?
    }

    fun provideMargin(controller: TransactionDetailController): Margin? {
        return controller.args.getSerializable("margin_position_extra") as Margin?
    }

    fun provideOpenOffer(controller: TransactionDetailController): OpenOffer? {
        return controller.args.getSerializable("open_offer_extra") as OpenOffer?
    }

    /**
     * Provided and used loans are stored under separate keys, so each is read on its own and
     * either may be null.
     */
    fun provideProvidedLoan(controller: TransactionDetailController): ActiveLoan.ProvidedLoan? {
        return controller.args.getSerializable("provided_loan_extra") as ActiveLoan.ProvidedLoan?
    }

    fun provideUsedLoan(controller: TransactionDetailController): ActiveLoan.UsedLoan? {
        return controller.args.getSerializable("used_loan_extra") as ActiveLoan.UsedLoan?
    }

    fun providePresenter(
            controller: TransactionDetailController,
            depostitWithdrawalManager: DepositWithdrawalManager,
            tradeManager: TradeManager,
            orderManager: OrderManager,
            currencyManager: CurrencyManager,
            lendingManager: LendingManager,
            margin: Margin?,
            adjustment: Adjustment?,
            marginManager: MarginManager,
            providedLoan: ActiveLoan.ProvidedLoan?,
            usedLoan: ActiveLoan.UsedLoan?,
            offer: OpenOffer?,
            earning: LendingEarning?,
            fee: BorrowingFee?
    ): TransactionDetailPresenter {
        // The presenter is requested under the key "TransactionDetailControllerPresenter". The
        // lambda holds the only bundle read this class does not expose through a provide method.
        return controller.getOrCreatePresenter("TransactionDetailControllerPresenter") {
            // The cast here is non-null, so unlike the optional records, a missing
            // "transaction_detail_extra" throws when this lambda runs.
            val detail = controller.args.getSerializable("transaction_detail_extra") as TransactionDetail
            // A provided loan takes precedence. With both present the presenter gets providedLoan,
            // with only a used loan it gets usedLoan, and with neither it gets null.
            val loan: ActiveLoan? = providedLoan ?: usedLoan
            // The argument order differs from this method's parameter order: detail and the
            // optional records come first, then the managers.
            TransactionDetailPresenter(
                    detail,
                    margin,
                    offer,
                    loan,
                    earning,
                    fee,
                    adjustment,
                    depostitWithdrawalManager,
                    tradeManager,
                    orderManager,
                    currencyManager,
                    marginManager,
                    lendingManager)
        }
    }

}
