/*
 * Implements the single-argument callback the trade assets controller uses for row taps and
 * observed values, with the action code fixed at construction deciding how the argument is cast.
 * Tap actions push a screen onto the router two controllers up. List and loading actions update
 * the adapter and switch between the list, the liquidating state and the empty state. Each branch
 * casts without checking, so the caller must pass the type that its action expects.
 */
package com.obvator.poloniex.main.nts.trade.assets

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeAssetsListControllerBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.trade.dialog.RepayMethodsController
import com.belbetor.common.FragmentType

// Action 0: open currency details, 1: open repay methods, 2: show the asset list, other: loading state changes.
class TradeAssetsControllerHandler(
        private val controller: TradeAssetsController,
        private val action: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val item = value as TradeAssetsItem
                val bundle = Bundle()
                bundle.putString("currencyCode", item.coin)
                bundle.putString("isSpotEarn", "false")
                // Navigation uses the grandparent controller's router; if either parent is
                // missing, the tap does nothing.
                val router = controller.parentController?.parentController?.router
                if (router != null) {
                    val transaction = RouterTransaction.with(
                            CommonController(FragmentType.WALLET_CURRENCY_DETAIL_FRAGMENT, bundle)
                    )
                    transaction.pushChangeHandler(HorizontalChangeHandler(false))
                    transaction.popChangeHandler(HorizontalChangeHandler())
                    router.pushController(transaction)
                }
            }
            1 -> {
                val item = value as TradeAssetsItem
                val router = controller.parentController?.parentController?.router
                if (router != null) {
                    // A missing asset or borrowed amount is passed to the repay screen as the
                    // string "0".
                    val borrowed = item.asset?.borrowed ?: "0"
                    // Uses the theme's gradient start color when the view's theme resolves it, and
                    // otherwise falls back to a fixed light gradient end color from resources.
                    val color = com.jallelor.sdk.SdkHelpers.getThemeColorOrNull(
                            R.attr.design_navigationGradientStart,
                            (controller.binding as TradeAssetsListControllerBinding).root,
                            "getContext(...)"
                    ) ?: (controller.binding as TradeAssetsListControllerBinding).root.context
                            .getColor(R.color.design_navigationGradientEnd_light)
                    val transaction = RouterTransaction.with(RepayMethodsController(item.coin, borrowed, color, false))
                    transaction.pushChangeHandler(FadeChangeHandler(false))
                    transaction.popChangeHandler(FadeChangeHandler())
                    router.pushController(transaction)
                }
            }
            2 -> {
                val assets = value as List<TradeAssetsAdapter.AssetsItem>
                val adapter = controller.adapter
                // The diff must be computed against the old items before they are replaced;
                // dispatching it afterwards lets the RecyclerView update only the changed rows.
                val diffResult = DiffUtil.calculateDiff(TradeAssetsAdapter.AssetsItemDiffCallback(adapter.items, assets))
                adapter.items = assets
                diffResult.dispatchUpdatesTo(adapter)
                // An empty list shows the liquidating state while loading is true, and the empty
                // state otherwise.
                if (assets.size > 0) {
                    (controller.binding as TradeAssetsListControllerBinding).recyclerView.visibility = View.VISIBLE
                    (controller.binding as TradeAssetsListControllerBinding).emptyView.visibility = View.GONE
                } else if (controller.viewModel.isLoading.value == true) {
                    controller.showLiquidatingState()
                } else {
                    controller.showEmptyState()
                }
            }
            else -> {
                // Loading true always shows the liquidating state; once loading is false, the
                // adapter's current items decide between the list and the empty state.
                if (value as Boolean) {
                    controller.showLiquidatingState()
                } else if (controller.adapter.items.isNotEmpty()) {
                    (controller.binding as TradeAssetsListControllerBinding).recyclerView.visibility = View.VISIBLE
                    (controller.binding as TradeAssetsListControllerBinding).emptyView.visibility = View.GONE
                } else {
                    controller.showEmptyState()
                }
            }
        }
    }
}
