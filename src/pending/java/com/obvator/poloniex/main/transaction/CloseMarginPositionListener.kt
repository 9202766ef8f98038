/*
 * Each submission from the close-position sheet emits a CloseMarginPosition event built from the
 * stored margin's currency pair and the submitted amount.
 */
package com.obvator.poloniex.main.transaction

import com.velrivex.poloniex.domain.model.Margin
import com.obvator.poloniex.main.activity.margin.CloseMarginPositionBottomSheet
import java.math.BigDecimal

class CloseMarginPositionListener(
        private val controller: TransactionDetailController,
        private val margin: Margin
) : CloseMarginPositionBottomSheet.OnSubmitListener {

    override fun onSubmit(amount: BigDecimal, percentage: String) {
        // BigDecimal.toString can produce exponent form; for example, 0.00000001 becomes "1E-8".
        controller.closeMarginPositionSubject.onNext(TransactionDetailEvent.CloseMarginPosition(margin.currencyPair, amount.toString()))
    }

}
