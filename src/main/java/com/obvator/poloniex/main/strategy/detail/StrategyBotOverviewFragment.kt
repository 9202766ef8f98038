/*
 * Renders a bot's profit summary from the parent detail screen's view model and drives its
 * pull-to-refresh. Bot state flows from the parent's view model into the text views, with the
 * total profit's sign choosing a green or red theme color. Any state emission ends the refresh
 * animation, and pulling the header asks the parent view model to refresh. Everything depends on
 * being hosted inside StrategyBotDetailFragment; under any other parent, nothing is observed and
 * pulling does nothing.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyBotOverviewBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.DefaultViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class StrategyBotOverviewFragment :BaseFragment<FragmentStrategyBotOverviewBinding, DefaultViewModel>(
    FragmentStrategyBotOverviewBinding::inflate
) {
    companion object {}

    /**
     * Both collectors start on viewLifecycleOwner, so they stop with the view rather than the
     * fragment.
     */
    override fun observeData() {
        (parentFragment as? StrategyBotDetailFragment)?.let { parentFrag ->
            val viewModel = parentFrag.viewModel as StrategyBotDetailViewModel

            // 1) 状态绑定 UI
            val detailFlow = viewModel.state.mapNotNull { it.bot }.distinctUntilChanged()

            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Collection runs only while the view is resumed and restarts on each resume;
                // collectLatest abandons an unfinished render when a newer bot arrives.
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    detailFlow.collectLatest {
                        // Colors are resolved from the current theme on every emission, falling
                        // back to the given color resources.
                        val green = getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900)
                        val red = getThemeColor(R.attr.design_redLine, requireContext(), R.color.design_RED900)

                        // Zero counts as profit, so an amount of 0 shows as "+0" in green.
                        if (it.totalProfitAmount.toDouble() >= 0.0) {
                            // Only non-negative amounts get a "+" prefix; negative values keep the
                            // text as stored.
                            binding.tvTotalProfit.text = "+${it.totalProfitAmount}"
                            binding.tvTotalProfit.setTextColor(green)
                            // The rate takes its color from the amount's sign, not from the rate's
                            // own sign.
                            binding.tvTotalRate.setTextColor(green)
                        } else {
                            binding.tvTotalProfit.text = "${it.totalProfitAmount}"
                            binding.tvTotalProfit.setTextColor(red)
                            binding.tvTotalRate.setTextColor(red)
                        }
                        binding.tvTotalRate.text = FormatUtils.formatSignedPercent(it.totalProfitRate.toDouble(), true)
                        binding.tvTotalInvestment.text = "${it.accountStatic} USDT"
                        binding.tvGridApy.text = FormatUtils.formatSignedPercent(it.apr.toDouble(), true)
                        val rateStr = FormatUtils.formatSignedPercent(it.unMatchProfitRate.toDouble(), true)
                        binding.tvUnrealizedProfit.text = it.unMatchProfit + " USDT(" + rateStr + ")"
                        val realizedProfit = it.matchProfit.toDouble()
                        val absStr = FormatUtils.formatWithPattern(realizedProfit, 8, true, true)

                        // As with the total, a "+" is added only for non-negative realized profit.
                        if (realizedProfit >= 0.0) {
                            binding.tvRealizedProfit.text = "+${absStr} USDT"
                        } else {
                            binding.tvRealizedProfit.text = absStr + " USDT"
                        }


                        // Shows profitNum24 first, then profitNum, separated by " | ".
                        binding.tvArbitrageCount.text = "${it.profitNum24} | ${it.profitNum}"
                    }
                }
            }

            // 2) 刷新完成信号：一次性事件
            val finishedEvent = viewModel.state

            val eventOwner = viewLifecycleOwner
            eventOwner.lifecycleScope.launch {
                eventOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Every state emission, not just a refresh result, finishes the refresh
                    // animation.
                    finishedEvent.collectLatest { binding.refreshLayout.finishRefresh() }
                }
            }
        }
    }

    override fun setUpViews() {
        binding.refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            // The refresh runs in the parent's view model, and the animation ends only when that
            // view model next emits state.
            override fun onHeaderRefresh() {
                (parentFragment as? StrategyBotDetailFragment)?.let {
                    (it.viewModel as StrategyBotDetailViewModel).refresh(requireContext())
                }
            }
        })

        // 标题与 tip 映射
        binding.tvTotalProfitTitle.text = getString(R.string.total_profit) + "(USDT)"
        // Each title passes its own index, 0 to 5 in on-screen order, to OverviewTipAction.
        ViewUtils.onClick(binding.tvTotalProfitTitle, OverviewTipAction(this, 0))
        ViewUtils.onClick(binding.tvTotalInvestmentTitle, OverviewTipAction(this, 1))
        ViewUtils.onClick(binding.tvGridApyTitle, OverviewTipAction(this, 2))
        ViewUtils.onClick(binding.tvUnrealizedProfitTitle, OverviewTipAction(this, 3))
        ViewUtils.onClick(binding.tvRealizedProfitTitle, OverviewTipAction(this, 4))
        ViewUtils.onClick(binding.tvArbitrageCountTitle, OverviewTipAction(this, 5))
    }

}
