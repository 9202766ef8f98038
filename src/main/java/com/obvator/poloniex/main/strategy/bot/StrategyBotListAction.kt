/*
 * Returns either a list adapter or Unit, chosen by type. Type 0 builds the fragment's ListAdapter
 * with three StrategyBotListCallback instances: type 1 for stop, type 0 for reboot and type 2 for
 * detail. Any other type runs after a stop succeeds.
 */
package com.obvator.poloniex.main.strategy.bot

import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.strategy.StrategyCreateSuccessFragment

/**
 * type 0: 创建列表adapter；其它: 停止策略成功后的回调
 */
class StrategyBotListAction(private val fragment: StrategyBotListFragment, private val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // 创建adapter
                fragment.ListAdapter(
                    fragment.requireContext(),
                    stopCallback = StrategyBotListCallback(fragment, 1),
                    rebootCallback = StrategyBotListCallback(fragment, 0),
                    detailCallback = StrategyBotListCallback(fragment, 2)
                )
            }
            else -> {
                // 停止成功，显示结果页
                CommonController.addFragment?.invoke(StrategyCreateSuccessFragment.newInstance(isClose = true))
                // addFragment is only invoked when it is non-null, but this refresh runs either
                // way.
                fragment.binding.rootView.startRefresh()
                // Unit is returned explicitly so that both branches satisfy invoke's Any result.
                Unit
            }
        }
    }

}
