/*
 * Draws how a token's supply splits into unlocked, locked and untracked amounts, as a proportional
 * bar with percentage and amount labels. Collection runs inside repeatOnLifecycle, so it restarts
 * each time the owner reaches the given state and is cancelled when the owner drops below it.
 * collectLatest also drops a render in progress when newer data arrives. Each emission shows a
 * single coloured bar when exactly one amount is positive and the others are zero. It hides the
 * whole view when all three are zero, and otherwise shows three weighted segments.
 */
package com.obvator.poloniex.main.currencyInfo

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.token.TokenUnlockProgressBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerTokenEconomyBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TokenUnlockCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<TokenUnlockProgressBean>,
    private val controller: TokenEconomyController,
) {

    /**
     * Suspends until the owner's lifecycle is destroyed, so it must be launched from a coroutine
     * that may live that long.
     */
    suspend fun collectWhenActive() {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { tokenUnlock ->
                val binding = (controller.binding as ControllerTokenEconomyBinding)
                val unlockProgressView = binding.unlockProgressView
                // These Long values, with null as 0, are used only to choose the layout and set
                // the weights. The labels below format the original amounts.
                val unlockedBalance = tokenUnlock.unlockedAmount?.toLong() ?: 0L
                val lockedBalance = tokenUnlock.lockAmount?.toLong() ?: 0L
                val unknownBalance = tokenUnlock.untrackedAmount?.toLong() ?: 0L
                unlockProgressView.binding.apply {
                    root.visibility = View.VISIBLE
                    when {
                        // Each single-bar case needs the other two amounts to be exactly zero, so
                        // a negative amount falls through to the mixed layout.
                        unlockedBalance == 0L && lockedBalance > 0 && unknownBalance == 0L -> {
                            // 仅锁仓
                            llBar.visibility = View.GONE
                            barView.visibility = View.VISIBLE
                            barView.background =
                                unlockProgressView.context.getDrawable(com.velrivex.design.R.drawable.design_bg_fall)
                        }
                        unlockedBalance > 0 && lockedBalance == 0L && unknownBalance == 0L -> {
                            // 仅已解锁
                            llBar.visibility = View.GONE
                            barView.visibility = View.VISIBLE
                            barView.background =
                                unlockProgressView.context.getDrawable(com.velrivex.design.R.drawable.design_bg_rise)
                        }
                        unlockedBalance == 0L && lockedBalance == 0L && unknownBalance > 0 -> {
                            // 仅未追踪
                            llBar.visibility = View.GONE
                            barView.visibility = View.VISIBLE
                            barView.background =
                                unlockProgressView.context.getDrawable(com.velrivex.design.R.drawable.design_bg_keep)
                        }
                        // With nothing to show, the progress view is hidden. The next emission
                        // sets root back to VISIBLE above.
                        unlockedBalance == 0L && lockedBalance == 0L && unknownBalance == 0L -> {
                            // 全0
                            root.visibility = View.GONE
                        }
                        else -> {
                            // 多段混合
                            llBar.visibility = View.VISIBLE
                            barView.visibility = View.GONE

                            // 锁仓段背景随两侧是否为空而变化
                            if (unlockedBalance == 0L) {
                                lockBar.setBackgroundResource(com.velrivex.design.R.drawable.ic_start_red_bar)
                            }

                            if (unknownBalance == 0L) {
                                lockBar.setBackgroundResource(com.velrivex.design.R.drawable.ic_end_red_bar)
                            }

                            if (unlockedBalance != 0L && unknownBalance != 0L) {
                                lockBar.setBackgroundResource(com.velrivex.design.R.drawable.ic_mid_red_bar)
                            }

                            // 各段宽度按数量加权
                            unlockedBar.layoutParams = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                unlockedBalance.toFloat()
                            )
                            // Each segment has zero width and its amount as weight, so the bar
                            // splits in proportion. Unlocked 30, locked 50 and untracked 20 give
                            // 30%, 50% and 20% of the width. A zero amount collapses its segment:
                            // unlocked 10, locked 0 and untracked 5 give two thirds and one third.
                            // In that case the lock segment takes the middle shape but gets no
                            // width.
                            lockBar.layoutParams = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                lockedBalance.toFloat()
                            )
                            unknownBar.layoutParams = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                unknownBalance.toFloat()
                            )
                        }
                    }
                }

                // Labels are refreshed on every emission, even when the bar is hidden. Each joins
                // a string resource and the formatted percentage with two spaces.
                binding.tvUnlockedPercent.text = controller.context2.getString(R.string.token_unlock_tab)
                    .plus("  ")
                    .plus(FormatUtils.formatSmallPercent(tokenUnlock.unlockedPercent))

                binding.tvLockedPercent.text = controller.context2.getString(R.string.token_locked_tab)
                    .plus("  ")
                    .plus(FormatUtils.formatSmallPercent(tokenUnlock.lockPercent))

                binding.tvUntrackedPercent.text = controller.context2.getString(R.string.unknow_percent_value)
                    .plus("  ")
                    .plus(FormatUtils.formatSmallPercent(tokenUnlock.untrackedPercent))

                // Amounts use compact formatting with an empty currency prefix, followed by two
                // spaces and the view model's coin name.
                binding.tvUnlockedAmount.text = FormatUtils.formatCompactWithCurrency(
                    "",
                    tokenUnlock.unlockedAmount?.toDouble()
                ).plus("  ")
                    .plus(controller.viewModel.coinName)

                binding.tvLockedAmount.text = FormatUtils.formatCompactWithCurrency(
                    "",
                    tokenUnlock.lockAmount?.toDouble()
                ).plus("  ")
                    .plus(controller.viewModel.coinName)

                binding.tvUntrackedAmount.text = FormatUtils.formatCompactWithCurrency(
                    "",
                    tokenUnlock.untrackedAmount?.toDouble()
                ).plus("  ")
                    .plus(controller.viewModel.coinName)
            }
        }
    }
}
