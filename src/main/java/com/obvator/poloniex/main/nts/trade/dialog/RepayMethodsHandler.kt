/*
 * Drives the repay-methods section of the controller's layout. The list path hides or shows that
 * section, renumbers the visible steps and binds a grid of symbols whose taps call a kind 1
 * instance. The tap path publishes the chosen symbol to TradePageManager and pops the controller.
 * The value is cast without a check, so a payload that does not match the kind throws
 * ClassCastException.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.nts.trade.adapter.TradeRepayAdapter
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import timber.log.Timber

// kind 0 shows the list of repay symbols, any other kind handles a tapped symbol
class RepayMethodsHandler(val controller: RepayMethodsController, val kind:Int) :
    Function1<Any,Unit>{
    override fun invoke(value: Any) {
        when(kind){
            0->{
                val repayData =value as List<SymbolInfo>
                Timber.d(message = "show list = $repayData")
                // With no symbols the numbering starts at the middle step. It becomes 1, and the
                // last step becomes 2 when the extra step is visible.
                if (repayData.isEmpty()) {
                    // 标题
                    controller.binding.repayMethodsLayout.visibility = View.GONE
                    if (controller.binding.extraStepLayout.visibility == View.VISIBLE) {
                        controller.binding.middleStepNumber.text = "1"
                        controller.binding.lastStepNumber.text = "2"
                    } else {
                        controller.binding.middleStepNumber.text = "1"
                    }

                } else {
                    // 标题
                    if (controller.binding.extraStepLayout.visibility == View.VISIBLE) {
                        // With symbols the repay step is always 1, and the following steps move up
                        // to 2 and 3.
                        controller.binding.repayMethodsStepNumber.text = "1"
                        controller.binding.middleStepNumber.text = "2"
                        controller.binding.lastStepNumber.text = "3"
                    } else {
                        controller.binding.repayMethodsStepNumber.text = "1"
                        controller.binding.middleStepNumber.text = "2"
                    }
                    controller.binding.repayMethodsLayout.visibility = View.VISIBLE
                    // Every rebuild creates a fresh adapter whose click callback is a new kind 1
                    // handler on the same controller.
                    val adapter = TradeRepayAdapter(RepayMethodsHandler(controller,1))
                    // only the first four symbols are shown
                    val temp = ArrayList<SymbolInfo>()
                    // A list of six symbols yields four items, so the grid gets four columns. Two
                    // symbols give two columns, because the span count below is the item count.
                    repayData.forEachIndexed { index, items ->
                        if (index < 4) {
                            temp.add(items)
                        }
                    }
                    // The diff compares the adapter's current items with the trimmed list and is
                    // dispatched after items is replaced, so the adapter's notifications match its
                    // new contents.
                    val result = DiffUtil.calculateDiff(TradeRepayAdapter.TradeRepayItemDiffCallback(adapter.items, temp))
                    adapter.items = temp
                    result.dispatchUpdatesTo(adapter)
                    controller.binding.repayMethodsList.adapter = adapter
                    // The loop runs backwards so that a removal does not shift indices still to be
                    // visited. Dropping the earlier GridSpaceItemDecoration keeps spacing from
                    // stacking on each rebuild.
                    for (i in controller.binding.repayMethodsList.itemDecorationCount - 1 downTo 0) {
                        if (controller.binding.repayMethodsList.getItemDecorationAt(i) is GridSpaceItemDecoration) {
                            controller.binding.repayMethodsList.removeItemDecorationAt(i)
                        }
                    }
                    // Both spacing arguments use the same dimension resource. The count argument
                    // matches the span count given to the GridLayoutManager below.
                    controller.binding.repayMethodsList.addItemDecoration(
                        GridSpaceItemDecoration(
                            adapter.items.size,
                            controller.binding.root.context.resources.getDimension(R.dimen.design_one_and_one_fourth_grid_unit),
                            controller.binding.root.context.resources.getDimension(R.dimen.design_one_and_one_fourth_grid_unit)
                        )
                    )
                    controller.binding.repayMethodsList.layoutManager = GridLayoutManager(controller.binding.root.context, adapter.items.size)
                }
            }
            else->{
                // The second TradePageParam argument is true when the symbol does not split into
                // exactly two parts on an underscore. For "AAA_BBB" it is true only if "AAA"
                // equals the view model's currencyFilter.
                val symbol = value as SymbolInfo
                TradePageManager.publish(
                    TradePageParam(
                        symbol.symbol,
                        symbol.symbol.split("_").run {
                            if (size == 2) {
                                first() == controller.viewModel.currencyFilter
                            } else {
                                true
                            }
                        }
                    )
                )
                // controller.router.popCurrentController() runs in both branches; the Trade tab is emitted only when
                // "navigationToTradePage" is true.
                if (controller.args.getBoolean("navigationToTradePage")) {
                    controller.router.popCurrentController()
                    controller.navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
                }else{
                    controller.router.popCurrentController()
                }
            }
        }
    }

}
