/*
 * One RadioGroup listener serves several screens: the type number picks which class target is cast
 * to and how the checked button id is applied to it. Depending on the type, the change resets and
 * reloads comments, sets a flag or mode, switches a pager page, fills an input, or forwards an
 * order type. Each handled type reports the change to SensorsDataAutoTrackHelper after applying
 * it, while types without a branch do nothing at all. The type must match target's real class, or
 * the cast throws ClassCastException.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFuturesGridBinding
import com.obvator.poloniex.databinding.FragmentOtcC2cBinding
import com.obvator.poloniex.databinding.FragmentOtcHomeContainerBinding
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorLiqPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorProfitFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorTargetPriceFragment
import com.obvator.poloniex.main.futures.trade.dialog.SwitchFutureMarginModeDialog
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderController
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.viewmodel.OtcC2CViewModel
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import com.obvator.poloniex.widget.AnimatedHintInputEditText
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * target is held as Any and cast only inside the branch chosen by type, so one instance fits
 * exactly one kind of target.
 */
class MultiRadioCheckedListener(val target: Any, val type: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {

            // Comment sort tabs: both ids reset and reload the same way and differ only in
            // isFirstPage, which is false for rb_comment_latest and true for rb_comment_hot.
            0 -> {
                (target as ContentDetailFragment).apply {
                    when (checkedId) {
                        R.id.rb_comment_latest -> {
                            (viewModel as ContentDetailViewModel).apply {
                                isFirstPage = false
                                shouldReloadComments = true
                                lastSortOrderScore = 0
                                // getCommentList runs last so it reads the flags and the zeroed
                                // score set just above it.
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
                // Tracking runs for every checked id, including ids that match neither tab.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            // Cases 1 to 3 only test whether rb_buy is the checked id; any other id, such as a
            // sell button, turns the fragment's flag off.
            1 -> {
                (target as FutureCalculatorLiqPriceFragment).apply {
                    val currentIsBuy = (checkedId == R.id.rb_buy)
                    if (currentIsBuy) {
                        priceEnabled = true
                    } else {
                        priceEnabled = false
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            // Same buy test as case 1, applied to the profit calculator's enabled flag.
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

            // Same buy test, applied to isPriceInputReady on the target price calculator.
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

            // Margin mode is stored as the string CROSS or ISOLATED; an id matching neither button
            // leaves currentMode as it was.
            4 -> {
                (target as SwitchFutureMarginModeDialog).apply {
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

            // 5: the take-profit/stop-loss screen of another build (tpWidget, slWidget, etRoe) stands in
            // no layout; that screen sets its widgets' side itself.

            9 -> {
                // OTC buy/sell toggle: the checked button gets the bold font and the other one the
                // semibold font, both loaded through the binding root's context.
                val fragment = target as OtcC2CFragment
                when (checkedId) {
                    R.id.rb_buy -> {
                        group.findViewById<RadioButton>(R.id.rb_buy).setTypeface(
                            ResourcesCompat.getFont((fragment.binding as FragmentOtcC2cBinding).root.context, R.font.design_sourcesans3_bold)
                        )
                        group.findViewById<RadioButton>(R.id.rb_sell).setTypeface(
                            ResourcesCompat.getFont((fragment.binding as FragmentOtcC2cBinding).root.context, R.font.design_sourcesans3_semibold)
                        )
                        (fragment.viewModel as OtcC2CViewModel).apply {
                            // Buy maps to trade type 2, held both as an Int and as the string "2"
                            // in adFilter; both are set before refreshTradeConfigs is called.
                            tradeType = 2
                            adFilter.tradeType = 2.toString()
                            refreshTradeConfigs()
                        }
                    }
                    R.id.rb_sell -> {
                        group.findViewById<RadioButton>(R.id.rb_sell).setTypeface(
                            ResourcesCompat.getFont((fragment.binding as FragmentOtcC2cBinding).root.context, R.font.design_sourcesans3_bold)
                        )
                        group.findViewById<RadioButton>(R.id.rb_buy).setTypeface(
                            ResourcesCompat.getFont((fragment.binding as FragmentOtcC2cBinding).root.context, R.font.design_sourcesans3_semibold)
                        )
                        (fragment.viewModel as OtcC2CViewModel).apply {
                            // Sell maps to trade type 1, mirroring the buy branch in both fields
                            // before the refresh.
                            tradeType = 1
                            adFilter.tradeType = 1.toString()
                            refreshTradeConfigs()
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            // 10: CoinStateDialog switches its deposit/withdraw tabs with its own listener.

            11 -> {
                // rb_ai_strategy shows page 0 of vpContent and rb_create shows page 1; any other
                // id leaves the pager where it is.
                val fragment = target as FuturesGridFragment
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

            // The preset percentage buttons write "5" or "10" into the wrapped input; any other id
            // leaves its text unchanged.
            12 -> {
                val view = target as AnimatedHintInputEditText
                when (checkedId) {
                    R.id.rb_5_percent -> {
                        view.binding.etInput.setText("5")
                    }
                    R.id.rb_10_percent -> {
                        view.binding.etInput.setText("10")
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }

            // Order tabs are forwarded as 0 for rb_common_order, 1 for rb_stop_order and 2 for
            // rb_tp_sl_order through the adapter's orderTypeChangeAction; unmatched ids forward
            // nothing but are still tracked.
            13 -> {
                (target as FutureOpenOrderAdapter).apply {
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

            // The trade form's easy mode of another build (tryToExecuteEasyMode) stands nowhere.
            else -> {}
        }
    }
}
