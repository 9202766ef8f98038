/*
 * Routes running-strategy list events to the view model, a stop dialog or in-app navigation
 * through one untyped function; each branch casts its argument, so a mismatched type throws
 * ClassCastException.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import android.net.Uri
import com.obvator.poloniex.main.weldania.dialog.StopWeldaNiaDialog
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel

class WeldaNiaRunningCallback(
    private val fragment: WeldaNiaRunningStrategyFragment,
    private val mode: Int,
) : Function1<Any, Unit> {
    // mode 决定回调行为：0 过滤开关，1 停止策略弹窗，2 加载最大可提取额，其余打开链接
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val hide = p1 as Boolean
                val vm = fragment.viewModel as WeldaNiaRunningStrategyViewModel
                vm.useFilter = hide
                vm.refreshStrategies()
            }
            1 -> {
                val id = p1 as String
                // The dialog gets a fresh mode-3 instance, which falls through to the link branch
                // below, plus a lambda that stops the strategy using the id captured here.
                StopWeldaNiaDialog(
                    fragment.requireContext(),
                    WeldaNiaRunningCallback(fragment, 3),
                ) {
                    (fragment.viewModel as WeldaNiaRunningStrategyViewModel).stopStrategy(id)
                }.show()
            }
            2 -> {
                val id = p1 as String
                val vm = fragment.viewModel as WeldaNiaRunningStrategyViewModel
                vm.loadMaxWithdrawal(id)
            }
            else -> {
                // Any mode outside 0 to 2 expects a link string, which is parsed as a Uri.
                val link = p1 as String
                fragment.navigationManager.handleInternalUri(Uri.parse(link)).subscribe()
            }
        }
    }
}
