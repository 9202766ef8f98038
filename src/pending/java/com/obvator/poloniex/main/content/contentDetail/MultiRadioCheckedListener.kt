package com.obvator.poloniex.main.content.contentDetail

import android.view.View
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityFutureSetTpSlBinding
import com.obvator.poloniex.databinding.FragmentFuturesGridBinding
import com.obvator.poloniex.databinding.FragmentOtcC2cBinding
import com.obvator.poloniex.databinding.FragmentOtcHomeContainerBinding
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorLiqPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorProfitFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorTargetPriceFragment
import com.obvator.poloniex.main.futures.trade.dialog.SwitchFutureMarginModeDialog
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter
import com.obvator.poloniex.main.futures.trade.tpsl.FutureSetTpSlActivity
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderController
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.viewmodel.OtcC2CViewModel
import com.obvator.poloniex.main.state.CoinStateDialog
import com.obvator.poloniex.main.state.CoinStateDialogToggleAction
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import com.obvator.poloniex.widget.AnimatedHintInputEditText
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Each type value expects one target class, and a wrong target throws ClassCastException on the
 * cast. Types outside 0 to 13 fall to the last branch, which is the only one that does not call
 * trackRadioGroup.
 */
class MultiRadioCheckedListener(val target: Any, val type: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {

            // Both sort tabs reload with shouldReloadComments set and lastSortOrderScore back at
            // 0. They differ only in isFirstPage.
            0 -> {
                (target as ContentDetailFragment).apply {
                    when (checkedId) {
                        R.id.rb_comment_latest -> {
                            (viewModel as ContentDetailViewModel).apply {
                                isFirstPage = false
                                shouldReloadComments = true
                                lastSortOrderScore = 0
                                getCommentList()
                            }
                        }

                        R.id.rb_comment_hot -> {
                            (viewModel as ContentDetailViewModel).apply {
                                isFirstPage = true
                                shouldReloadComments = true
                                lastSortOrderScore = 0
                                getCommentList()
                            }
                        }
                    }
                }
                // Tracking runs for every checkedId, including ids that matched no tab above.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            1 -> {
                (target as FutureCalculatorLiqPriceFragment).apply {
                    // Any id other than rb_buy counts as the sell side, and the flag is set false.
                    val currentIsBuy = (checkedId == R.id.rb_buy)
                    if (currentIsBuy) {
                        priceEnabled = true
                    } else {
                        priceEnabled = false
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            2 -> {
                (target as FutureCalculatorProfitFragment).apply {
                    val currentIsBuy = (checkedId == R.id.rb_buy)
                    if (currentIsBuy) {
                        enabled = true
                    } else {
                        enabled = false
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            3 -> {
                (target as FutureCalculatorTargetPriceFragment).apply {
                    val currentIsBuy = (checkedId == R.id.rb_buy)
                    if (currentIsBuy) {
                        isPriceInputReady = true
                    } else {
                        isPriceInputReady = false
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            4 -> {
                (target as SwitchFutureMarginModeDialog).apply {
                    // Ids other than the two margin options leave currentMode unchanged.
                    when (checkedId) {
                        R.id.rb_cross_margin -> {
                            currentMode = "CROSS"
                        }
                        R.id.rb_isolated_margin -> {
                            currentMode = "ISOLATED"
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            5 -> {
                val activity = target as FutureSetTpSlActivity
                // Both widgets always get the same side, and then the same order price.
                if (checkedId == R.id.rb_buy) {
                    (activity.binding!! as ActivityFutureSetTpSlBinding).tpWidget.setCurrentIsLong(true)
                    (activity.binding!! as ActivityFutureSetTpSlBinding).slWidget.setCurrentIsLong(true)
                } else {
                    (activity.binding!! as ActivityFutureSetTpSlBinding).tpWidget.setCurrentIsLong(false)
                    (activity.binding!! as ActivityFutureSetTpSlBinding).slWidget.setCurrentIsLong(false)
                }
                (activity.binding!! as ActivityFutureSetTpSlBinding).tpWidget.setOrderPrice(activity.effectivePrice)
                (activity.binding!! as ActivityFutureSetTpSlBinding).slWidget.setOrderPrice(activity.effectivePrice)
                // Clear all inputs of both widgets after the side changes
                val tpWidget = (activity.binding!! as ActivityFutureSetTpSlBinding).tpWidget
                tpWidget.binding.etRoe.setCurrentText("")
                tpWidget.binding.etPrice.setCurrentText("")
                tpWidget.binding.etPnl.setCurrentText("")
                tpWidget.binding.etPrice.setErrorHint("")
                // refreshViews runs after the texts and the error hint are emptied, so it redraws
                // the cleared state.
                tpWidget.refreshViews()
                val slWidget = (activity.binding!! as ActivityFutureSetTpSlBinding).slWidget
                slWidget.binding.etRoe.setCurrentText("")
                slWidget.binding.etPrice.setCurrentText("")
                slWidget.binding.etPnl.setCurrentText("")
                slWidget.binding.etPrice.setErrorHint("")
                slWidget.refreshViews()
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            6 -> {
                val fragment = target as FutureCouponPlaceOrderFragment
                // One-way mode overrides the selected side, so posSide is always BOTH there. A
                // null isOneWay is not true, so it falls through to LONG or SHORT.
                if ((fragment.viewModel as FutureCouponPlaceOrderViewModel).state.value.isOneWay == true) {
                    (fragment.viewModel as FutureCouponPlaceOrderViewModel).posSide = "BOTH"
                } else if (checkedId == R.id.rb_buy) {
                    (fragment.viewModel as FutureCouponPlaceOrderViewModel).posSide = "LONG"
                } else {
                    (fragment.viewModel as FutureCouponPlaceOrderViewModel).posSide = "SHORT"
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            7 -> {
                val controller = target as TradeOrderController
                // Tab values start at 1. An unmatched id leaves selectedTab and the order list
                // unchanged.
                when (checkedId) {
                    R.id.rb_common_order -> {
                        controller.viewModel.apply {
                            selectedTab = 1
                            updateOrderList()
                        }
                    }
                    R.id.rb_smart_order -> {
                        controller.viewModel.apply {
                            selectedTab = 2
                            updateOrderList()
                        }
                    }
                    R.id.rb_trailing_stop -> {
                        controller.viewModel.apply {
                            selectedTab = 3
                            updateOrderList()
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            8 -> {
                val fragment = target as OtcHomeContainerFragment
                // Passing false to setCurrentItem switches pages without the scroll animation.
                when (checkedId) {
                    R.id.rb_c2c -> {
                        (fragment.binding as FragmentOtcHomeContainerBinding).vpContent.setCurrentItem(0, false)
                    }
                    R.id.rb_orders -> {
                        (fragment.binding as FragmentOtcHomeContainerBinding).vpContent.setCurrentItem(1, false)
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            9 -> {
                val fragment = target as OtcC2CFragment
                when (checkedId) {
                    // The checked side gets the bold font and the other side semibold. Buy maps to
                    // tradeType 2 and sell to 1, and adFilter holds the same number as a string,
                    // e.g. "2".
                    R.id.rb_buy -> {
                        (fragment.binding as FragmentOtcC2cBinding).rbBuy.setTypeface(
                            ResourcesCompat.getFont((fragment.binding as FragmentOtcC2cBinding).root.context, R.font.design_sourcesans3_bold)
                        )
                        (fragment.binding as FragmentOtcC2cBinding).rbSell.setTypeface(
                            ResourcesCompat.getFont((fragment.binding as FragmentOtcC2cBinding).root.context, R.font.design_sourcesans3_semibold)
                        )
                        (fragment.viewModel as OtcC2CViewModel).apply {
                            tradeType = 2
                            adFilter.tradeType = 2.toString()
                            refreshTradeConfigs()
                        }
                    }
                    R.id.rb_sell -> {
                        (fragment.binding as FragmentOtcC2cBinding).rbSell.setTypeface(
                            ResourcesCompat.getFont((fragment.binding as FragmentOtcC2cBinding).root.context, R.font.design_sourcesans3_bold)
                        )
                        (fragment.binding as FragmentOtcC2cBinding).rbBuy.setTypeface(
                            ResourcesCompat.getFont((fragment.binding as FragmentOtcC2cBinding).root.context, R.font.design_sourcesans3_semibold)
                        )
                        (fragment.viewModel as OtcC2CViewModel).apply {
                            tradeType = 1
                            adFilter.tradeType = 1.toString()
                            refreshTradeConfigs()
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            10 -> {
                val dialog = target as CoinStateDialog
                when (checkedId) {
                    // The deposit tab only calls updateReminderState; the withdraw tab sets its
                    // reminder views below.
                    R.id.rb_deposit -> {
                        dialog.updateReminderState()
                    }
                    R.id.rb_withdraw -> {
                        // The adapter is notified only when the mode actually flips from deposit,
                        // so repeated withdraw selections do not rebind the list.
                        dialog.listAdapter.let { adapter ->
                            if (adapter.isDepositMode) {
                                adapter.isDepositMode = false
                                adapter.notifyDataSetChanged()
                            }
                        }
                        // This stays true only if every item has a non-zero withdrawalReason and a
                        // non-empty withdrawalChannelType. An empty detailList leaves it true.
                        var hasWithdrawalReminder = true
                        for (item in dialog.detailList) {
                            if (item.withdrawalReason != 0 && item.withdrawalChannelType.isNotEmpty()) {
                                continue
                            }
                            hasWithdrawalReminder = false
                            break
                        }
                        // The reminder group is visible only when withdrawalEnable is 0.
                        dialog.contentBinding.groupReminder.visibility = if (dialog.state.withdrawalEnable == 0) View.VISIBLE else View.GONE
                        // The button label and its click action both use hasWithdrawalReminder, so
                        // they always agree.
                        dialog.contentBinding.setReminder.setText(if (hasWithdrawalReminder) R.string.cancel_subscribe else R.string.set_reminder)
                        ViewUtils.onClick(dialog.contentBinding.setReminder, CoinStateDialogToggleAction(dialog, hasWithdrawalReminder, 0))
                        dialog.contentBinding.tvTitle.setText(R.string.withdrawal_state)
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            11 -> {
                val fragment = target as FuturesGridFragment
                // The one-argument setCurrentItem animates the page change, unlike the OTC tabs
                // above.
                when (checkedId) {
                    R.id.rb_ai_strategy -> {
                        (fragment.binding as FragmentFuturesGridBinding).vpContent.setCurrentItem(0)
                    }
                    R.id.rb_create -> {
                        (fragment.binding as FragmentFuturesGridBinding).vpContent.setCurrentItem(1)
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            12 -> {
                val view = target as AnimatedHintInputEditText
                when (checkedId) {
                    // The preset writes the bare number without a percent sign. Other ids leave
                    // the text unchanged.
                    R.id.rb_5_percent -> {
                        view.binding.etContent.setText("5")
                    }
                    R.id.rb_10_percent -> {
                        view.binding.etContent.setText("10")
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            13 -> {
                (target as FutureOpenOrderAdapter).apply {
                    // The order types are passed as 0, 1 and 2 in the order of the three tabs. An
                    // unmatched id invokes nothing.
                    when (checkedId) {
                        R.id.rb_common_order -> {
                            orderTypeChangeAction.invoke(0)
                        }
                        R.id.rb_stop_order -> {
                            orderTypeChangeAction.invoke(1)
                        }
                        R.id.rb_tp_sl_order -> {
                            orderTypeChangeAction.invoke(2)
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            else -> {
                (target as FutureTradeFormWidget).tryToExecuteEasyMode(group, checkedId)
            }
        }
    }
}
