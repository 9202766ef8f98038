/*
 * Turns taps on spot wallet rows into internal route URIs built from the row's SpotItemBean and
 * passes them to the fragment's navigation manager, subscribing to each result. A whole-row tap
 * opens the currency's common page. Child taps on the earn view open the earn subscription route,
 * and taps on the repay view open the repay route with the borrowed amount.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.wallet.bean.SpotItemBean
import com.obvator.poloniex.R
import java.net.URLEncoder

class WalletSpotItemClickListener(
    private val fragment: WalletSpotFragment
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item or one of another type makes this cast throw.
        val spotItem = adapter.getItem(position) as SpotItemBean
        val currencyCode = spotItem.code
        val earnProductId = spotItem.earnProductId
        // The earn and repay checks are independent; a child view matching neither does nothing.
        when(view.id) {
            R.id.ll_earn -> {
                // Values are inserted as they are, e.g. code BTC and id 5 give
                // earn/subscribe?currency=BTC&id=5.
                val uri = Uri.parse("earn/subscribe?currency=$currencyCode&id=$earnProductId")
                fragment.navigationManager
                    .handleInternalUri(uri)
                    .subscribe()
            }
        }

        if (view.id == R.id.tv_repay) {
            val borrowed = spotItem.asset.borrowed
            val context = fragment.binding.root.context
            // The surface color is an ARGB int written in decimal, so an opaque color is negative,
            // e.g. 0xFFFFFFFF appears as -1.
            val colorSurface = context.getThemeColorOrNull(R.attr.colorSurface)
                ?: fragment.binding.root.context.getColor(R.color.design_default_color_surface)
            val uri = Uri.parse("repay?currencyCode=$currencyCode&debtQuantity=$borrowed&statusBarColor=$colorSurface&navigationToTradePage=true")
            fragment.navigationManager
                .handleInternalUri(uri)
                .subscribe()
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val spotItem = adapter.getItem(position) as SpotItemBean
        val currencyCode = spotItem.code
        val spotIcon = spotItem.tickerIcon
        // The encoded icon is not part of the route below.
        val tickerIcon = if (spotIcon?.isNotEmpty() == true) {
            URLEncoder.encode(spotIcon, "UTF-8")
        } else {
            null
        }
        // showEarn goes into the query as the literal text true or false.
        val isSpotEarn = if (spotItem.showEarn) "true" else "false"
        val uri = Uri.parse("common?currencyCode=$currencyCode&isSpotEarn=$isSpotEarn")
        fragment.navigationManager
            .handleInternalUri(uri)
            .subscribe()
    }
}
