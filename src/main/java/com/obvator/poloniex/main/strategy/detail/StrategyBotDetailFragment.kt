/*
 * Shows one strategy bot in detail: a header with icon, symbol, run time, direction and leverage
 * tags, a live state label, a five-page tab pager and action buttons. setUpViews builds the pager,
 * stores the strategy id on the view model and calls refresh. observeData then collects three
 * flows while the view is resumed. Bot changes redraw the header and buttons, order results rename
 * the third tab, and latest prices update whichever sheet is showing and the running-state label.
 * updateStateView always reads the bot from the view model's current state, so the header and the
 * price path share that one source.
 */
package com.obvator.poloniex.main.strategy.detail

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import com.velrivex.poloniex.domain.strategy.StrategyManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyBotDetailBinding
import com.obvator.poloniex.main.strategy.closeTypeText
import com.obvator.poloniex.main.strategy.formatRunTime
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustMarginSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyEditParamSheet
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class StrategyBotDetailFragment :
        BaseFragment<FragmentStrategyBotDetailBinding, StrategyBotDetailViewModel>(FragmentStrategyBotDetailBinding::inflate) {
    companion object {
        /**
         * Stores the id under "id", the same key setUpViews reads; if arguments is null,
         * setUpViews skips all setup, including the pager and the refresh.
         */
        fun newInstance(strategyId: Long): StrategyBotDetailFragment {
            return StrategyBotDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", strategyId)
                }
            }
        }
    }

    /**
     * The same string copyToCreate passes to popBackStack as the back stack entry name.
     */
    override val fragmentTag: String get() = "StrategyBotDetailFragment"
    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)
    }

    /**
     * Pads the root by both system bar heights so content sits between the status bar and the
     * navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }
    /**
     * Both stay null until assigned; the price collector and the back button skip a null sheet and
     * act only on one that is showing.
     */
    var adjustMarginSheet: StrategyAdjustMarginSheet? = null
    var editParamSheet: StrategyEditParamSheet? = null
    override fun observeData() {
        // mapNotNull drops states without a bot and distinctUntilChanged skips a bot equal to the
        // last one, so the header is redrawn only when the bot value changes.
        val strategyBotDetailFlow = viewModel.state.mapNotNull { it.bot }.distinctUntilChanged()

        // Collecting in the view lifecycle with repeatOnLifecycle(RESUMED) stops collection while
        // paused and starts it again on resume, when the current state is delivered again and the
        // header is redrawn.
        val detailOwner = viewLifecycleOwner
        detailOwner.lifecycleScope.launch {
            detailOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                strategyBotDetailFlow.collectLatest {
                    binding.run {
                        val context = requireContext()
                        // Text colours for the long, short and other direction tags; the three
                        // alpha colours below tint the tag backgrounds in the same order.
                        val gainColor = getThemeColor(
                            R.attr.design_greenLine,
                            context,
                            R.color.design_GRN900
                        )
                        val lossColor = getThemeColor(
                            R.attr.design_redLine,
                            context,
                            R.color.design_RED900
                        )
                        val executingColor = getThemeColor(
                            R.attr.design_orange,
                            context,
                            R.color.design_OR950
                        )
                        val unSwipeGainColor = getThemeColor(
                            R.attr.design_lightGreenBackgroundColor,
                            context,
                            R.color.design_GRN950Alpha15
                        )
                        val unSwipeLossColor = getThemeColor(
                            R.attr.design_light_red900Alpha10__dark_red900Alpha15,
                            context,
                            R.color.design_RED900Alpha10
                        )
                        val unSwipeExecutingColor = getThemeColor(
                            R.attr.design_light_org900Alpha10__dark_org900Alpha15,
                            context,
                            R.color.design_OR900Alpha10
                        )
                        // The default currency drawable is shown until the icon loads.
                        Glide.with(ivIcon).load(it.iconUrl)
                            .placeholder(
                                R.drawable.design_svg_currency_default_icon
                            ).into(ivIcon)
                        tvName.text = it.symbolName
                        // createAt is formatted with the device locale and appended after the
                        // run-time text.
                        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                        tvDuration.text = formatRunTime(requireContext(), it.runTime) +
                                getString(R.string.strategy_create_time, sdf.format(it.createAt))
                        // trendType 1 maps to long in green and 2 to short in red; any other value
                        // gets the middle label in orange. Both tags always share one colour pair.
                        when (it.trendType) {
                            1 -> {
                                tvTagBuySell.text = getString(R.string.contract_long)
                                tvTagBuySell.setTextColor(gainColor)
                                tvTagMultiple.setTextColor(gainColor)
                                tvTagBuySell.backgroundTintList =
                                    ColorStateList.valueOf(unSwipeGainColor)
                                tvTagMultiple.backgroundTintList =
                                    ColorStateList.valueOf(unSwipeGainColor)
                            }

                            2 -> {
                                tvTagBuySell.text = getString(R.string.contract_short)
                                tvTagBuySell.setTextColor(lossColor)
                                tvTagMultiple.setTextColor(lossColor)
                                tvTagBuySell.backgroundTintList =
                                    ColorStateList.valueOf(unSwipeLossColor)
                                tvTagMultiple.backgroundTintList =
                                    ColorStateList.valueOf(unSwipeLossColor)
                            }

                            else -> {
                                tvTagBuySell.text = getString(R.string.futures_trend_type_mid)
                                tvTagBuySell.setTextColor(executingColor)
                                tvTagMultiple.setTextColor(executingColor)
                                tvTagBuySell.backgroundTintList =
                                    ColorStateList.valueOf(unSwipeExecutingColor)
                                tvTagMultiple.backgroundTintList =
                                    ColorStateList.valueOf(unSwipeExecutingColor)
                            }
                        }
                        // A lever of "10" is shown as "10X".
                        tvTagMultiple.text = "${it.lever}X"
                        // A price of 0.0 stands for no price yet: a running bot gets an empty
                        // state text until the price collector passes a real price, while other
                        // statuses ignore the price.
                        updateStateView(0.0)
                        // Listeners are set again on each emission, so they capture the newest
                        // bot. Adjust opens the margin sheet for a running bot; stop asks to
                        // confirm.
                        btnAdjust.onClick(StrategyBotDetailClickAction(this@StrategyBotDetailFragment, it, 0))
                        btnStop.onClick(StrategyBotDetailClickAction(this@StrategyBotDetailFragment, it, 1))
                        btnCopy.onClick {
                            copyToCreate()
                        }
                        // Running bots show adjust and stop. Bots that are not running only show
                        // copy.
                        btnAdjust.isVisible = it.isRunning
                        btnStop.isVisible = it.isRunning
                        btnCopy.isVisible = !it.isRunning
                    }
                }
            }
        }
        // Renames only tab index 2, the open-order page created at position 2, so a totalCount of
        // 12 shows as the pending-order title followed by "(12)".
        val orderReturnFlow = viewModel.state.mapNotNull { it.orderReturn }.distinctUntilChanged()

        val orderOwner = viewLifecycleOwner
        orderOwner.lifecycleScope.launch {
            orderOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                orderReturnFlow.collectLatest {
                    binding.tab.getTabAt(2)?.text =
                        getString(R.string.grid_pending_order) + "(${it.totalCount})"
                }
            }
        }
        val priceOwner = viewLifecycleOwner
        priceOwner.lifecycleScope.launch {
            priceOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each emission is a pair: first is the latest price and second is the mark price
                // that is given to the edit sheet. The work is posted to the root view so it runs
                // on that view's UI thread.
                strategyManager.latestPrice.collectLatest {
                    binding.root.post {
                        val currentPrice = it.first
                        // Only a visible margin sheet is updated, formatted with the sheet's
                        // direction value as the pattern argument.
                        adjustMarginSheet?.let { sheet ->
                            if (sheet.bottomSheet.isShowing) {
                                sheet.binding.tvLatestPrice.text =
                                    FormatUtils.formatWithPattern(
                                        currentPrice.toDouble(),
                                        sheet.direction,
                                        true,
                                        true) + " USDT"
                            }
                        }
                        editParamSheet?.let { sheet ->
                            if (sheet.dialog.isShowing) {
                                val mp = it.second
                                // A changed latest price or mark price re-runs both validations,
                                // so the stop-loss and take-profit checks use the new value; if
                                // both changed, they run twice.
                                if (sheet.lastPrice != currentPrice) {
                                    sheet.lastPrice = currentPrice
                                    sheet.validateStopLoss()
                                    sheet.validateTakeProfit()
                                }
                                if (sheet.markPrice != mp) {
                                    sheet.markPrice = mp
                                    sheet.validateStopLoss()
                                    sheet.validateTakeProfit()
                                }
                                sheet.binding.tvLatestPrice.text =
                                    FormatUtils.formatWithPattern(
                                        currentPrice.toDouble(),
                                        sheet.precision,
                                        true,
                                        true) + " USDT"
                            }
                        }
                        // Only a running bot gets the real price; other statuses keep the label
                        // set from the header collector.
                        if (viewModel.state.value.bot?.isRunning == true) {
                            updateStateView(it.first.toDouble())
                        }
                    }
                }
            }
        }
    }

    @Inject
    lateinit var strategyManager: StrategyManager

    @Inject
    lateinit var navigationManager: NavigationManager

    // Starts a new manual strategy with the parameters of this bot and leaves the detail screen
    fun copyToCreate() {
        // Does nothing while no bot is loaded.
        viewModel.state.value.bot?.let {
            // Leverage "20" becomes 20 and a non-numeric value falls back to 1. Each price type
            // equal to 2 becomes true and any other type becomes false.
            val bundle = StrategyCreateBundle(
                it.symbol,
                it.minPrice,
                it.maxPrice,
                it.trendType,
                it.runType,
                it.gridNum,
                it.lever.toIntOrNull() ?: 1,
                it.id,
                it.triggerPrice,
                it.triggerPriceType == 2,
                it.takeProfitPrice,
                it.takeProfitPriceType == 2,
                it.stopLossPrice,
                it.stopLossPriceType == 2
            )
            // Creation is launched on the fragment's scope, and the pop below is issued at once
            // without waiting for it.
            lifecycleScope.launch {
                strategyManager.createManual(bundle)
            }
            // POP_BACK_STACK_INCLUSIVE removes the entry named "StrategyBotDetailFragment"
            // together with every entry above it.
            activity?.supportFragmentManager?.popBackStack(
                "StrategyBotDetailFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Ignores its own bot: it reads the current state, so with no bot it changes nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun updateStateView(price: Double) {
        viewModel.state.value.bot?.run {
            val context = requireContext()
            val gainColor = getThemeColor(
                R.attr.design_greenLine,
                context,
                R.color.design_GRN900
            )
            val lossColor = getThemeColor(
                R.attr.design_redLine,
                context,
                R.color.design_RED900
            )
            val executingColor = getThemeColor(
                R.attr.design_orange,
                context,
                R.color.design_OR950
            )
            val grayColor = getThemeColor(
                R.attr.design_text500,
                context,
                R.color.design_GRY500
            )

            // A status outside 0 to 6 leaves the previous icon and text in place.
            when (status) {
                0, 1, 2 -> {
                    //等待启动
                    binding.ivState.setImageResource(R.drawable.ic_state_org)
                    binding.tvState.setText(R.string.strategy_bot_state_waiting_start)
                    binding.tvState.setTextColor(executingColor)
                }

                4 -> { //运行中
                    // For this case only the text is cleared, and the icon stays as it was.
                    if (price == 0.0) {
                        binding.tvState.text = ""
                    } else {
                        // Both bounds are inclusive: with a min of 100 and a max of 200, prices of
                        // 100 and 200 count as working and 200.5 counts as out of range.
                        if (price >= minPrice.toDouble() && price <= maxPrice.toDouble()) {
                            binding.ivState.setImageResource(R.drawable.ic_state_grn)
                            binding.tvState.setText(R.string.grid_working)
                            binding.tvState.setTextColor(gainColor)
                        } else {
                            binding.ivState.setImageResource(R.drawable.ic_state_red)
                            binding.tvState.setText(R.string.strategy_bot_state_out_range)
                            binding.tvState.setTextColor(lossColor)
                        }
                    }
                }

                3 -> { //已停止
                    binding.ivState.setImageResource(R.drawable.ic_state_gry)
                    binding.tvState.setText(R.string.grid_terminated)
                    binding.tvState.setTextColor(grayColor)
                }

                5 -> { //停止中
                    binding.ivState.setImageResource(R.drawable.ic_state_gry)
                    binding.tvState.setText(R.string.strategy_bot_state_stopping)
                    binding.tvState.setTextColor(grayColor)
                }

                6 -> {
                    binding.ivState.setImageResource(R.drawable.ic_state_gry)
                    // A null closeType is passed on as -1.
                    binding.tvState.text = closeTypeText(binding.root.context, closeType ?: -1)
                    binding.tvState.setTextColor(grayColor)
                }
            }
        }
    }

    override fun setUpViews() {
        arguments?.let {
            val id = it.getLong("id")
            // Only the pages at positions 3 and 4 receive the id. With getItemCount fixed at 5,
            // the else branch is never reached.
            binding.viewPager.adapter = object : FragmentStateAdapter(
                childFragmentManager, lifecycle
            ) {
                override fun getItemCount(): Int = 5

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> StrategyBotOverviewFragment()
                        1 -> StrategyBotInfoFragment()
                        2 -> StrategyBotOpenOrderFragment()
                        3 -> StrategyBotArbitrageFragment.newInstance(id)
                        4 -> StrategyBotOperateFragment.newInstance(id)
                        else -> StrategyBotOverviewFragment()
                    }
                }
            }
            // The configurator sets the initial titles; the order collector later replaces the
            // title of tab 2.
            TabLayoutMediator(
                binding.tab,
                binding.viewPager,
                TabTitleConfigurator(this)
            ).attach()
            // Back first closes an open edit sheet, then an open margin sheet, and refreshes after
            // either one is closed. It navigates up only when neither sheet is showing, and the
            // edit sheet is checked first.
            binding.ivBack.onClick {
                viewLifecycleOwner.lifecycleScope.launch {
                    if (editParamSheet?.dialog?.isShowing == true) {
                        editParamSheet?.dialog?.dismiss()
                        viewModel.refresh(requireContext())
                    } else if (adjustMarginSheet?.bottomSheet?.isShowing == true) {
                        adjustMarginSheet?.bottomSheet?.dismiss()
                        viewModel.refresh(requireContext())
                    } else {
                        findNavController().navigateUp()
                    }
                }

            }
            // Nothing is shared while the state has no bot yet, for example before the first load
            // completes.
            binding.ivRight.onClick {
                viewModel.state.value.bot?.let { bot ->
                    startActivity(
                        ShareApi.sharePosition(bot.shareData(true))
                    )
                }
            }
            // The id must be set before refresh, which loads data for it.
            viewModel.strategyId = id
            viewModel.refresh(requireContext())
        }
    }

    /**
     * Runs in onDestroy rather than onDestroyView, so the view model is cleared only when the
     * fragment itself goes away and not when only its view is rebuilt.
     */
    override fun onDestroy() {
        viewModel.clear()
        super.onDestroy()
    }
}
