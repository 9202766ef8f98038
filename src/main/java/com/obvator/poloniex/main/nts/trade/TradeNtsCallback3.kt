/*
 * Turns callbacks from the trading screen into view and view-model updates on TradeNtsController.
 * Each TradeNtsCallback3 instance is built with a caseIndex, and invoke casts its single argument
 * to the type that case expects before it touches the controller's binding, view model, shared
 * preferences or router. Case 0 starts PostOnlyCountTimer, which redraws the countdown each second
 * and, when it runs out, restores the symbol and page status. Case 7 installs
 * TradeNtsSlideItemListener before it shows the parent's slide. The preference key
 * auto_borrow_switch is written by case 8 and read back by case 1, and the postOnlyTip visibility
 * set by case 0 decides whether case 5 fills in a default price.
 */
package com.obvator.poloniex.main.nts.trade

import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isGone
import com.obvator.poloniex.databinding.TradeNtsControllerBinding
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.obvator.poloniex.main.nts.trade.dialog.DisableMarginPromptDialog
import com.obvator.poloniex.main.slide.ISlideOwner
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import timber.log.Timber
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dispatches on the caseIndex fixed at construction. The cast in each branch throws if the
 * argument has another type, so each instance must only be invoked with the argument type its case
 * expects.
 */
class TradeNtsCallback3 (
    private val controller: TradeNtsController,
    val caseIndex : Int
) : Function1 <Any?,Unit> {
    override fun invoke(any: Any?) {
        when(caseIndex){
            0 -> {
                // Server time in epoch milliseconds, compared against the symbol's
                // visibleStartTime and tradableStartTime. Nothing in this case runs while
                // symbolInfo has no value.
                val serverTime = any as Long
                val currentSymbolInfo = controller.viewModel.symbolInfo.value
                if (currentSymbolInfo != null) {
                    // The countdown window is half-open, from visibleStartTime inclusive up to
                    // tradableStartTime exclusive. For example, with tradableStartTime 61000 and
                    // serverTime 1000, remainMills is 60000 and the timer runs for one minute; at
                    // serverTime 61000 the else branch runs instead.
                    if (serverTime >= currentSymbolInfo.visibleStartTime.toLong() && serverTime < currentSymbolInfo.tradableStartTime.toLong()) {
                        val hmsF =
                            SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault())
                        //剩余时间
                        val remainMills = currentSymbolInfo.tradableStartTime.toLong() - serverTime
                        //先取消之前的计时
                        controller.postOnlyCountDownTimer?.cancel()
                        // The previous timer is cancelled first so that only one timer writes to
                        // the countdown views when this case fires again inside the window. A
                        // cancelled timer's onFinish never runs.
                        controller.binding.postOnlyTip.visibility = View.VISIBLE
                        // postOnlyCountDown stays true until PostOnlyCountTimer.onFinish sets it
                        // back to false.
                        controller.viewModel.postOnlyCountDown.value = true
                        //开始计时
                        controller.postOnlyCountDownTimer =
                            PostOnlyCountTimer(remainMills, controller)
                        controller.postOnlyCountDownTimer?.start()
                        // The start time is formatted with the fixed hour:minute:second
                        // day/month/year pattern, using the device's default locale.
                        val startTimeString = hmsF.format(Date(currentSymbolInfo.tradableStartTime.toLong()))
                        controller.binding.startTimeText.text =
                            controller.binding.root.context.getString(
                                R.string.trading_start_time,
                                startTimeString
                            )
                    } else {
                        // Outside the window, including after trading has started, the tip is
                        // hidden. Borrow support and page status are then refreshed from the
                        // controller's current currencies and maintenanceState.
                        controller.binding.postOnlyTip.visibility = View.GONE
                        controller.updateBorrowSupport(controller.viewModel.currencies.value)
                        controller.updatePageStatus(controller.maintenanceState)
                    }
                    // The currency check runs whether or not a countdown started, but only once
                    // currencyList has a value. It looks up the entry whose currency matches
                    // baseCurrency.
                    controller.viewModel.currencyList.value?.let { currencies ->
                        Timber.d("判断币种信息")
                        val currentCurrencyInfo =
                            currencies.find { it.currency == controller.viewModel.baseCurrency }
                        if (currentCurrencyInfo != null) {
                            // Three states are chosen here. Deposit and withdraw both disabled
                            // gives FROZEN, and deposit alone disabled gives DEPOSIT_DISABLED.
                            // Every other combination, including withdraw disabled with deposit
                            // enabled, gives NO_FROZEN.
                            if (!currentCurrencyInfo.canWithdraw && !currentCurrencyInfo.canDeposit) {
                                // 禁用withdrawal和deposit(冻结)
                                controller.updateMaintenanceStatus(
                                    "FROZEN",
                                    currentCurrencyInfo.fullName
                                )
                            } else if (!currentCurrencyInfo.canDeposit) {
                                // 禁用deposit
                                controller.updateMaintenanceStatus(
                                    "DEPOSIT_DISABLED",
                                    currentCurrencyInfo.fullName
                                )
                            } else {
                                // 无冻结
                                controller.updateMaintenanceStatus(
                                    "NO_FROZEN",
                                    currentCurrencyInfo.fullName
                                )
                            }
                        } else {
                            Timber.d("未找到当前币的currencyInfo")
                            // A currency with no matching entry is treated as not frozen and gets
                            // an empty name.
                            controller.updateMaintenanceStatus("NO_FROZEN", "")
                        }
                    }
                }
            }
            1 -> {
                // The argument is nullable: null leaves the container visible and does not change
                // the switch.
                val showMarginLendAgreement = any as Boolean?
                if(showMarginLendAgreement != null){
                    if(showMarginLendAgreement){
                        Timber.d("marginLendingAgreed is ture,switchAutoBorrow set checked by sharePreference")
                        controller.binding.autoBorrowContainer.visibility = View.VISIBLE
                        // The saved switch state is restored only when marginLendingAgreed is
                        // exactly true. A null or false flag leaves the switch as it was, even
                        // though the container is shown.
                        if(controller.viewModel.marginLendingAgreed == true) {
                            controller.binding.autoBorrowSwitch.setIsChecked(controller.sharePreference.getBoolean("auto_borrow_switch",false))
                        }
                    }else{
                        // INVISIBLE keeps the container's space in the layout, unlike GONE.
                        controller.binding.autoBorrowContainer.visibility = View.INVISIBLE
                        controller.binding.autoBorrowSwitch.setIsChecked(false)
                    }
                }else{
                    controller.binding.autoBorrowContainer.visibility = View.VISIBLE
                }
            }
            2 -> {
                // True checks the auto-borrow switch directly. False shows a prompt whose callback
                // runs TradeNtsCallback2 with case 17.
                val shouldShowMarginDialog = any as Boolean
                if(shouldShowMarginDialog){
                    controller.binding.autoBorrowSwitch.setIsChecked(true)
                }else{
                    val marginPromptDialog = DisableMarginPromptDialog(controller.binding.root.context,{ TradeNtsCallback2(controller,17)() })
                    marginPromptDialog.show()
                }
            }
            3 -> {
                any as Boolean
                val simpleTextDialog = SimpleTextDialog(controller.binding.root.context,controller.binding.root.context.getString(R.string.notice),controller.binding.root.context.getString(R.string.margin_inner_customer))
                simpleTextDialog.showDialog()
            }
            4 -> {
                // The max-available container is shown only when funding is enabled and the switch
                // is already checked; for example, enabled but unchecked keeps it hidden.
                val fundingEnable = any as Boolean
                controller.binding.autoBorrowSwitch.currentEnable = fundingEnable
                controller.binding.spotTradeForm.setMaxAvailableContainerVisibility(fundingEnable && controller.binding.autoBorrowSwitch.currentChecked)
            }
            5 -> {
                // Switching side resets auto-borrow, the quarter progress bar, and the available
                // and borrowed displays before a default price is chosen.
                val isBuySide = any as Boolean
                // 恢复自动借贷按钮初始状态
                controller.isAutoBorrowEnabled = false
                controller.binding.spotTradeForm.viewQuarterProgressBar.updateProgress(
                    0f,
                    true
                )
                controller.updateAvailableAmountDisplay()
                controller.updateBorrowedState()
                if (isBuySide) {
                    // 买入时取卖盘第一个有效价格
                    if (controller.binding.postOnlyTip.visibility == View.GONE) {
                        val defaultOrder =
                            controller.sellListAdapterTrade.currentItems.firstOrNull { it.price != "--" }
                        controller.binding.spotTradeForm.viewTradePriceET.currentText =
                            defaultOrder?.price ?: ""
                    }
                } else {
                    // 卖出时取买盘第一个有效价格
                    if (controller.binding.postOnlyTip.visibility == View.GONE) {
                        val defaultOrder =
                            controller.buyListAdapterTrade.currentItems.firstOrNull { it.price != "--" }
                        // Same rule as the buy side, but it reads the buy list instead of the sell
                        // list.
                        controller.binding.spotTradeForm.viewTradePriceET.currentText =
                            defaultOrder?.price ?: ""
                    }
                }
            }
            6 -> {
                val priceStatePair = any as Pair<Boolean, BigDecimal>
                controller.buyPriceState = priceStatePair
                controller.binding.spotTradeForm.currencyRate = priceStatePair
            }
            7 -> {
                val parent = controller.parentController
                // Nothing happens unless the parent implements ISlideOwner. The listener is set
                // before setVisible, so a selection made once the slide opens reaches
                // TradeNtsSlideItemListener.
                if (parent is ISlideOwner) {
                    val slide = parent.slide
                    slide.setSlideItemClickListener(
                        TradeNtsSlideItemListener(controller)
                    )
                    slide.setVisible(true, false, controller.viewModel.lastQuery, false)
                }
            }
            8 -> {
                val isAutoBorrow = any as Boolean
                controller.updateAvailableBalances()
                controller.binding.spotTradeForm.setProgress(0)
                // Case 1 restores this saved value when margin lending is agreed.
                controller.sharePreference.edit()
                    .putBoolean("auto_borrow_switch", isAutoBorrow)
                    .apply()
                val spotTradeForm = controller.binding.spotTradeForm
                val formBinding = spotTradeForm.binding
                spotTradeForm.autoBorrowChecked = isAutoBorrow
                if (isAutoBorrow) {
                    formBinding.availableLabelTV.background =
                        spotTradeForm.context.getDrawable(R.drawable.design_dash_underline_bg)
                    formBinding.ivAvailable.visibility = View.GONE
                    formBinding.autoBorrowLabel.visibility = View.VISIBLE
                    formBinding.autoBorrowValue.visibility = View.VISIBLE
                    formBinding.autoBorrowLimitLabel.visibility = View.VISIBLE
                    formBinding.autoBorrowLimitValue.visibility = View.VISIBLE
                    // 重新赋值输入框以刷新相关显示
                    formBinding.viewTradeAmountET.currentText = formBinding.viewTradeAmountET.currentText
                    formBinding.viewPriceTotalTV.setText(formBinding.viewPriceTotalTV.text.toString())
                    // ivBorrowTip follows shouldShowAvailableEqualMaxTip only while auto-borrow is
                    // on; turning auto-borrow off always hides it.
                    if (spotTradeForm.shouldShowAvailableEqualMaxTip) {
                        formBinding.ivBorrowTip.visibility = View.VISIBLE
                    } else {
                        formBinding.ivBorrowTip.visibility = View.GONE
                    }
                    spotTradeForm.setProgressBarAction?.invoke()
                } else {
                    formBinding.availableLabelTV.background = null
                    formBinding.ivAvailable.visibility = View.VISIBLE
                    formBinding.ivBorrowTip.visibility = View.GONE
                    formBinding.autoBorrowLabel.visibility = View.GONE
                    formBinding.autoBorrowValue.visibility = View.GONE
                    formBinding.autoBorrowLimitLabel.visibility = View.GONE
                    formBinding.autoBorrowLimitValue.visibility = View.GONE
                }
                // This runs in both branches, after the auto-borrow labels have been shown or
                // hidden.
                spotTradeForm.updateLayoutVisibility()
                // 交易模式不是 1、2、5 时切换为 1
                val tradeMode = controller.viewModel.tradeMode
                // The mode is adjusted before refreshOrderTypes, so the order types are rebuilt
                // for the mode that is actually in use.
                if (tradeMode != 1 && tradeMode != 2 && tradeMode != 5) {
                    controller.viewModel.tradeMode = 1
                }
                controller.binding.spotTradeForm.refreshOrderTypes()
            }
            9 -> {
                val parent = controller.parentController
                // Navigation needs both a parent and its router; if either is missing, the tap
                // does nothing. A missing current symbol is passed as an empty name.
                if (parent != null && parent.router != null) {
                    val symbolTransaction =
                        RouterTransaction.with(
                            createSymbolController(
                                symbolName = controller.viewModel.currentSymbol.value ?: "",
                                isOpenTradeOpinion = true
                            )
                        )
                    parent.router?.pushController(symbolTransaction)
                }
            }
            10 -> {
                val parent = controller.parentController
                if(parent != null && parent.router != null) {
                    parent.router?.pushController(RouterTransaction.with(CommonController(FragmentType.STRATEGY_GRID)))
                }
            }
            11 -> {
                val fundingEnable = any as Boolean
                // The analytics event records chooseEarn as 1 or 0 and records side as buy or
                // sell, taken from viewModel.isBuy.
                controller.viewModel.openRedemption(fundingEnable)
                DataAnalysis.trackEvent(
                    "app_spotTradingPage_chooseFundingSource_currentEarn_click",
                    mapOf(
                        "pair" to (controller.viewModel.currentSymbol.value ?: ""),
                        "side" to if(controller.viewModel.isBuy){
                            "buy"
                        }else{
                            "sell"
                        },
                        "chooseEarn" to if(fundingEnable){
                            "1"
                        }else{
                            "0"
                        }
                    )
                )
            }
            12 -> {
                val data = any as OrderBookListItem
                // Tapping an order book row copies its price into the form with an animation. This
                // is skipped in trade modes 4 and 2 and for placeholder -- rows.
                if (controller.viewModel.tradeMode != 4 && controller.viewModel.tradeMode != 2 && data.price != "--")
                    controller.binding.spotTradeForm.setTradeInputPriceWitAnim(data.price)
            }
            13 -> {
                val data = any as OrderBookListItem
                // Same rule as case 12.
                if (controller.viewModel.tradeMode != 4 && controller.viewModel.tradeMode != 2 && data.price != "--")
                    controller.binding.spotTradeForm.setTradeInputPriceWitAnim(data.price)
            }
            else -> {
                // A Uri or the url text of a link.
                any.toString().openUri(controller.navigationManager)
            }
        }
    }
}

/**
 * Counts down in one-second ticks. Each tick splits the remaining time into days, hours, minutes
 * and seconds for the four countdown text views.
 */
internal class PostOnlyCountTimer(millisInFuture: Long, val controller: TradeNtsController) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Example: 90061000 ms is 90061 s, which gives day 1, hour 1, minute 1 and second 1. Days
        // are not wrapped, so 100 or more days prints three digits, while hours stay within 00..23
        // and minutes and seconds within 00..59.
        val second = millisUntilFinished / 1000 % 60
        val minute = millisUntilFinished / 1000 / 60 % 60
        val hour = millisUntilFinished / 1000 / 3600 % 24
        val day = millisUntilFinished / 1000 / (3600 * 24)
        (controller.binding as TradeNtsControllerBinding).tvDay.text =
            String.format(Locale.getDefault(), "%02d", day)
        (controller.binding as TradeNtsControllerBinding).tvHour.text =
            String.format(Locale.getDefault(), "%02d", hour)
        (controller.binding as TradeNtsControllerBinding).tvMinute.text =
            String.format(Locale.getDefault(), "%02d", minute)
        (controller.binding as TradeNtsControllerBinding).tvSecond.text =
            String.format(Locale.getDefault(), "%02d", second)
    }

    /**
     * Android calls onFinish only when the timer runs out, not after cancel. A timer that case 0
     * replaces therefore never resets the symbol or the page status.
     */
    override fun onFinish() {
        // The countdown is marked over last, after the symbol, the layout and the page status are
        // already updated.
        controller.viewModel.currentSymbol.value = controller.viewModel.currencyPair

        (controller.binding as TradeNtsControllerBinding).postOnlyCountdownLayout.visibility = View.GONE
        controller.updatePageStatus("")

        controller.viewModel.postOnlyCountDown.value = false
    }
}

/**
 * Case 7 installs this listener only after it checks that the parent is an ISlideOwner. The close
 * step below casts to ISlideOwner again.
 */
internal class TradeNtsSlideItemListener(
    private val controller: TradeNtsController
) : SlideItemClickListener {
    override fun onSlideItemSelected(symbol: String, baseCurrencyName: String) {
        // 隐藏标签
        controller.binding.tvTagSt.isGone = true
        controller.binding.tvTagInno.isGone = true

        // 切换到所选交易对，并保存当前交易对
        controller.viewModel.currentSymbol.value = symbol
        // TradeNtsCallback case 0 receives the new symbol, and currentSymbol has already been set
        // by then.
        TradeNtsCallback(controller, 0).invoke(symbol)

        // 关闭滑出选项
        (controller.parentController as ISlideOwner).slide.setVisible(false, false, baseCurrencyName, false)
    }
}
