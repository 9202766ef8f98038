/*
 * Formats each mark price update as a crypto amount with its currency symbol and writes it to the
 * dialog's mark price text. The symbol and precision come from the activity's contract info, read
 * again on each update.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.WsMarkPriceBean
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc

class MarkPriceCollector(
    private val activity: StopProfitLossDialogActivity
) {

    operator fun invoke(bean: WsMarkPriceBean) {

        activity.binding.markPriceText.setText(
            MoneyFormatter.format(
                activity.binding.remoteSource.getContext(),
                bean.mPx,
                xbtToBtc(activity.kuMexInfo?.getSCcy()) ?: "",
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                fromWS = true,
                precision = activity.kuMexInfo?.contractPricePrecision() ?: 2,
                lastPrecision = activity.kuMexInfo?.contractPricePrecision() ?: 8
            )
        )
    }
}
