/*
 * Works as a single-argument callback whose type, fixed at construction, decides how the payload
 * is read and cast. Type 0 opens the precision sheet, and type 1 diffs new bid and ask lists into
 * the two adapters. Type 2 forwards a pair of lists to the detail view model. Any other type takes
 * contract info and switches the screen to its symbol: it drops the old subscriptions, relabels
 * the columns and rebuilds the precision options. It then requests a full-depth book and sets the
 * adapters' unit, price and scale.
 */
package com.obvator.poloniex.main.nts.markets

import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.obvator.poloniex.main.nts.trade.PrecisionType
import com.obvator.poloniex.main.nts.trade.adapter.TradeOrderBookListAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.math.BigDecimal
import java.math.BigInteger

class FuturesOrderBookUpdateHandler(val controller: FuturesMarketOrderBooksController, val type: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                controller.precisionBottomSheet.show()
            }
            1 -> {
                // Only the Pair class is checked at runtime; the element types are erased, so a
                // wrong payload fails later.
                val (bids, asks) = p1 as Pair<List<Any?>, List<Any?>>

                // The diff is computed against the adapter's old items before they are replaced,
                // and the items are set before dispatch so the adapter reads the new list when
                // notified.
                val tmp1 = TradeOrderBookListAdapter.OrderBookListItemDiffCallback(
                    controller.buyListAdapter.items, bids
                )
                val diff1 = DiffUtil.calculateDiff(tmp1)
                controller.buyListAdapter.items = bids
                diff1.dispatchUpdatesTo(controller.buyListAdapter)

                val tmp2 = TradeOrderBookListAdapter.OrderBookListItemDiffCallback(
                    controller.sellListAdapter.items, asks
                )
                val diff2 = DiffUtil.calculateDiff(tmp2)
                controller.sellListAdapter.items = asks
                diff2.dispatchUpdatesTo(controller.sellListAdapter)
            }
            2 -> {
                val usdSizeBooks = p1 as Pair<List<List<*>>, List<List<*>>>
                // If detailViewModel is null, nothing is published.
                controller.detailViewModel?.orderBookEvent?.value = usdSizeBooks
            }
            else -> {
                val kuMex = p1 as KuMexInfo
                // A null symbol skips the whole switch and leaves the current state unchanged.
                kuMex.symbol?.also {
                    // Resetting the index to 0 makes the first option the selected one when the
                    // types are built below.
                    controller.precision = 0
                    val viewModel = controller.viewModel
                    val webSocketRepository = viewModel.webSocketRepository
                    // Drop the previous symbol's order book subscriptions before switching
                    if (viewModel.precision.isNotEmpty()) {
                        // The unsubscribe calls must run while currentSymbol still holds the old
                        // symbol; reassigning it first would unsubscribe the new one. Depths 20
                        // and 100 match the two subscriptions.
                        webSocketRepository.unsubscribeOrderBook(viewModel.currentSymbol, viewModel.precision, "20")
                    }
                    if (viewModel.fullDepthPrecision.isNotEmpty()) {
                        webSocketRepository.unsubscribeOrderBook(viewModel.currentSymbol, viewModel.fullDepthPrecision, "100")
                    }
                    viewModel.currentSymbol = it
                    controller.binding.price.text = controller.binding.root.context.getString(
                        R.string.price_currency_label, xbtToBtc(kuMex.sCcy ?: "")
                    )
                    controller.binding.amountHint.text = controller.binding.root.context.getString(
                        R.string.amount_currency_label, getAmountUnitText(controller.binding.root, "getContext(...)", kuMex)
                    )
                    // A non-empty pxScale is used as is; otherwise tSz without trailing zeros is
                    // used, such as 0.0100 to "0.01" or 100 to "100" via toPlainString, and zero
                    // becomes "0". With no tSz the value is "1".
                    val preciseStr = kuMex.pxScale.let { d ->
                        if (d.isNullOrEmpty()) {
                            kuMex.tSz?.let { tSz ->
                                val bigDecimal =
                                    if (tSz.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else tSz.stripTrailingZeros()
                                bigDecimal.toPlainString()
                            } ?: "1"
                        } else {
                            d
                        }
                    }
                    // For example, "0.01,0.1,1" gives three options with the first selected. An
                    // empty string still splits into one element, so types[0] always exists as a
                    // fallback.
                    val types = preciseStr.split(",").mapIndexed { index, s ->
                        PrecisionType(index == controller.precision, s)
                    }.toMutableList()
                    val param = types.find {
                        it.selected
                    } ?: types[0]
                    val precisionStr = param.displayName
                    controller.viewModel.setPrecision(precisionStr)
                    val orderBookViewModel = controller.viewModel
                    orderBookViewModel.fullDepthPrecision = precisionStr
                    // With an empty precision no full-depth request is made. The result is handled
                    // on the main thread, and the subscription is tied to the view model's
                    // disposables.
                    if (precisionStr.isNotEmpty()) {
                        orderBookViewModel.futuresRepository.getOrderBook(
                            orderBookViewModel.currentSymbol, orderBookViewModel.fullDepthPrecision, "100"
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ orderBook -> orderBookViewModel.onFullDepthOrderBook(orderBook) }, { error -> Timber.e(error) })
                            .addTo(orderBookViewModel.disposables)
                    }
                    controller.binding.precisionText.text = precisionStr
                    controller.precisionBottomSheet.setItems(types)
                    controller.sellListAdapter.displayMode = kuMex.amountUnitFlag
                    controller.buyListAdapter.displayMode = kuMex.amountUnitFlag
                    // The absolute contract value goes to decimalOrDefault with "1" as the
                    // default; both adapters share the result.
                    val contractFaceValue = kuMex.ctVal?.abs().decimalOrDefault("1")
                    controller.sellListAdapter.price = contractFaceValue
                    controller.buyListAdapter.price = contractFaceValue
                    controller.sellListAdapter.scale = kuMex.contractAmountPrecision()
                    controller.buyListAdapter.scale = kuMex.contractAmountPrecision()
                }
            }
        }
    }
}
