/*
 * Handles taps on list items in the wallet currency detail screen, with the integer type deciding
 * how the adapter's item is read and where the tap leads. Type 0 treats items as CurrencyPair rows
 * and opens the trade page. Any other type treats them as OtcEarnProduct cards and opens an earn
 * subscription.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.view.View
import androidx.core.net.toUri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.obvator.poloniex.main.earn.productTypeName
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.belbetor.common.analytics.DataAnalysis

class WalletCurrencyDetailItemClickListener(
    private val target: WalletCurrencyDetailFragment,
    private val type: Int,
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                // The cast assumes the adapter holds CurrencyPair items; any other item type
                // throws ClassCastException.
                val item = adapter.getItem(position) as CurrencyPair
                // Switches the bottom tab to Trade and publishes the pair name for the trade page
                // before leaving this screen.
                target.navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
                TradePageManager.publish(TradePageParam(12, item.name, true))
                target.activity?.onBackPressed()
            }
            else -> {
                val item = adapter.getItem(position) as OtcEarnProduct
                // Logs the earn card tap with this screen's currency, the product's subscribe
                // currency, its product type name and its id, then opens earn/subscribe for that
                // currency and product.
                DataAnalysis.trackEvent("app_wallet_spotTab_spotTokenDetails_earnCard_click", mapOf(
                    "token" to target.currencyCode,
                    "token2" to item.subscribeCurrencyName,
                    "productType" to productTypeName(item.productTag),
                    "earnProductId" to item.productId,
                ))
                target.navigationManager.handleInternalUri(
                    "earn/subscribe?currency=${target.currencyCode}&id=${item.productId}".toUri()
                )
                    .subscribe()
            }
        }
    }
}
