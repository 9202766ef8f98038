/*
 * Handles pull-to-refresh on the bot info screen. A running bot starts a position request through
 * the fragment's ViewModel, and a missing or stopped bot ends the refresh at once.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.databinding.FragmentStrategyBotInfoBinding

/**
 * 刷新组件下拉刷新监听器
 */
class StrategyBotInfoRefreshListener(
        private val fragment: StrategyBotInfoFragment
) : PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        val bot = fragment.strategyDetail
        if (bot != null) {
            if (bot.isRunning) {
                val viewModel = fragment.viewModel as StrategyBotInfoViewModel
                // The refresh header is left open on this branch, because this method does not
                // finish it.
                viewModel.getPosition(bot.id)
            } else {
                // 如果机器人状态为未运行则销毁刷新头
                (fragment.binding as FragmentStrategyBotInfoBinding).refreshLayout.finishRefresh()
            }
        } else {
            // 如果机器人为空则销毁刷新头
            (fragment.binding as FragmentStrategyBotInfoBinding).refreshLayout.finishRefresh()
        }
    }

}
