/*
 * Runs one click action of the futures grid screen as a zero-argument function, with the branch
 * fixed when the object is built. The symbol and market branches read the symbol from the
 * fragment's view model state, and the chart branch reads and flips visibility through the
 * fragment's binding. On the first show of the chart, a market detail controller is created,
 * stored on the fragment and set as the root of the fragment's router.
 */
package com.obvator.poloniex.main.strategy.futures

import android.content.res.ColorStateList
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.velrivex.design.extensions.getThemeColor
import com.obvator.poloniex.databinding.FragmentFuturesGridBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.strategy.FUTURES_GRID_URI

/**
 * Click actions of the futures grid screen, picked by [caseIndex]:
 * 0 goes back, 1 opens the strategy link, 2 opens the slide view, 3 opens the symbol's market
 * and any other index toggles the chart.
 */
class FuturesGridAction(val fragment: FuturesGridFragment, val caseIndex : Int) : ()->Unit{
    override fun invoke() {
        when(caseIndex){

            0->{
                fragment.activity?.onBackPressed()
            }
            1->{
                fragment.navigationManager.apply {FUTURES_GRID_URI.openUri(this)}

            }
            2->{
                CommonController.instance?.showSlideView(true, true, fragment::handleOrder)
            }
            3->{
                // A null symbol ends the action early, so nothing is pushed.
                val symbol = (fragment.viewModel as FuturesGridViewModel).state.value.symbol?:return
                CommonController.naviToController?.invoke(
                    RouterTransaction.with(createSymbolController(symbol, null, null)).apply {
                        // The same handler type is used for push and pop, so the screen slides in
                        // horizontally and slides back out the same way.
                        pushChangeHandler(HorizontalChangeHandler())
                        popChangeHandler(HorizontalChangeHandler())
                    }
                )

            }
            else ->{
                // The chart container's current visibility is the toggle state. Hiding clears the
                // icon tint, and showing tints it with the theme's green line color.
                if ((fragment.binding as FragmentFuturesGridBinding).flChart.visibility == View.VISIBLE){
                    (fragment.binding as FragmentFuturesGridBinding).ivChart.imageTintList=null
                    (fragment.binding as FragmentFuturesGridBinding).flChart.visibility = View.GONE
                }
                else{
                    (fragment.binding as FragmentFuturesGridBinding).ivChart.imageTintList = ColorStateList.valueOf(getThemeColor(com.obvator.poloniex.R.attr.design_greenLine,fragment.requireContext() , com.obvator.poloniex.R.color.design_GRN900))
                    (fragment.binding as FragmentFuturesGridBinding).flChart.visibility = View.VISIBLE
                    // Without a router the chart is still shown and tinted, but no controller is
                    // attached.
                    val router=fragment.router?:return
                    // Attach the market detail chart only once
                    if(!router.hasRootController()){
                        val marketDetailController = FuturesMarketDetailController(
                            CommonController.instance!!.router,
                            (fragment.viewModel as FuturesGridViewModel).state.value.symbol?:"",
                            true
                        ).also { fragment.marketDetailController = it }
                        // After this the router has a root, so later shows only flip visibility
                        // and reuse the same controller.
                        router.setRoot(RouterTransaction.with(marketDetailController))
                    }
                }
            }
        }

    }
}
