/*
 * Routes position-row actions by the integer given at construction: 0 opens the share screen, 1
 * builds the margin adjustment sheet, 2 refreshes account or balance state, 3 fetches risk limits,
 * 4 closes a position, and any other value reverses it. Both arguments are untyped and cast per
 * branch, so a caller passing the wrong types gets a ClassCastException. Branch 1 wires the sheet
 * to AdjustMarginHandler, PreLiqPriceHandler and FuturesPositionActions. Branch 3 stores the
 * position and info that PositionTpSlLevelHandler later reads.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import androidx.core.widget.doAfterTextChanged
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.FutureTradeController
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.obvator.poloniex.main.futures.trade.dialog.ReversePositionComfirmDialog
import com.obvator.poloniex.main.futures.trade.order.ConsumerAdapter
import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponClosePositionDialog
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.FragmentType
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import app.consumers.MultiActionFunction

class PositionActionHandler(private val positionController: FuturesPositionController, private val action: Int) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when(action){
            //param:future_bean，info
            0 -> {
                val position = p1 as FuturePositionBean
                val info = p2 as KuMexInfo
                // The share screen is pushed on the grandparent controller's router; if either
                // parent or the router is null, the safe calls skip the push entirely. Position
                // and info travel as Parcelables under ARG_ENTITY and ARG_KU_MEX_INFO.
                positionController.parentController?.parentController?.router?.pushController(RouterTransaction.with(CommonController(FragmentType.SHARE_POSITION, Bundle().apply { putParcelable("ARG_ENTITY", position); putParcelable("ARG_KU_MEX_INFO",info) })).pushChangeHandler(FadeChangeHandler(false)).popChangeHandler(
                    FadeChangeHandler()
                ))
            }
            //param:future_bean，info
            1 -> {
                val position = p1 as FuturePositionBean
                val info = p2 as KuMexInfo
                val context = positionController.context
                // The sheet is kept on the controller in adjustMarginSheet, and everything inside
                // apply configures it before dialog.show at the end.
                positionController.adjustMarginSheet = AdJustMarginSheet(context).apply {
                    val balance = positionController.viewModel.kuMexBalance
                    // point is the decimal count passed to PointLengthFilter: 8 for inverse
                    // contracts, 2 otherwise.
                    val point = if ((info.isInverse)) {
                        8
                    } else {
                        2
                    }
                    binding.curPrice.apply {
                        filters = arrayOf<InputFilter>(PointLengthFilter(point))
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                    // pp follows the same 8-or-2 rule and sets the decimals for the
                    // available-margin label and for the margin type listener.
                    val pp = if((info.isInverse)){
                        8
                    } else {
                        2
                    }
                    val green900 = getThemeColor(R.attr.design_greenLine, binding.root.context, R.color.design_GRN900)
                    val red900 = getThemeColor(R.attr.design_redLine, binding.root.context, R.color.design_RED900)
                    binding.symbolName.text = info.showSymbol(binding.root.context)
                    // Long positions (isBuyMore) get green side, leverage badge and amount colors.
                    // Anything else is treated as short and gets red, and the side label is the
                    // localized buy or sell word followed by leverDisplay.
                    if (position.isBuyMore) {
                        binding.sideLever.text = "${binding.root.context.getString(R.string.future_buy)} ${position.leverDisplay}"
                        binding.sideLever.setTextColor(green900)
                        binding.positionAmount.setTextColor(green900)
                        val levTextColor = getThemeColor(R.attr.design_green10, binding.root.context, R.color.design_GRN900)
                        binding.sideLever.background=DrawableUtils.createRoundedDrawable(binding.root.context.dpToPxInt(1),levTextColor)
                    } else {
                        val levTextColor = getThemeColor(R.attr.design_red10, binding.root.context, R.color.design_GRN900)
                        binding.sideLever.background=DrawableUtils.createRoundedDrawable(binding.root.context.dpToPxInt(1),levTextColor)
                        binding.sideLever.text = "${binding.root.context.getString(R.string.future_sell)} ${position.leverDisplay}"
                        binding.sideLever.setTextColor(red900)
                        binding.positionAmount.setTextColor(red900)
                    }
                    // The margin type listener, the amount watcher and the confirm listener all
                    // capture the balance reference read when the sheet opens, so a later
                    // replacement of kuMexBalance on the view model does not reach them.
                    binding.marginTypeGroup.setOnCheckedChangeListener(AdjustMarginCheckedListener(this, balance, pp, info, position))
                    // Max fills the whole available amount; the slider fills its share of it.
                    binding.maxBtn.setOnClickListener { MultiActionFunction(this, 28).invoke(1f) }
                    binding.amountSeekBar.setOnProgressUpdateListener { MultiActionFunction(this, 28).invoke(it) }
                    binding.curPrice.addTextChangedListener(AmountTextWatcher(this, info, balance, position))
                    val availableText = "${balance?.availMgn?.formatDecimalDown(pp)} ${(info.sCcy ?: "").xbtToBtc()}"
                    // maxAmount is set to the unformatted available margin, while the label shows
                    // it formatted with pp decimals plus the settlement currency name.
                    maxAmount = balance?.availMgn
                    binding.availableMargin.text = availableText
                    binding.curPrice.hint = context.getString(R.string.min_qty, "0.01USDT")
                    val am = position.getAmountDisplay(info, position.markPx)
                    val number = "$am ${info.getAmountUnit(context)}"
                    binding.currencyUnit.text = (info.sCcy ?: "").xbtToBtc()
                    binding.positionAmount.text = number
                    binding.leverage.text = position.leverDisplay
                    binding.positionMargin.text = "${position.getEnsureAmountDisplay(info)}  ${(info.sCcy ?: "").xbtToBtc()}"
                    val liqPx = position.liqPx
                    // The liquidation price is shown only when present and above zero, formatted
                    // with the contract price precision; a null or zero value falls back to the
                    // empty-data placeholder, and defaultValue keeps whichever text was chosen.
                    defaultValue = if (liqPx != null && liqPx > BigDecimal.ZERO) {
                        "${MoneyFormatter.formatCrypto(binding.root.context, liqPx, info.contractPricePrecision(), info.contractPricePrecision(), true, false)} USDT"
                    } else {
                        "${binding.root.context.getString(R.string.default_empty_data)} USDT"
                    }
                    binding.liqPrice.text = defaultValue
                    binding.confirmButton.setOnClickListener(AdjustMarginClickListener(this, balance, 0))
                    //调整保证金之后预估强平价格
                    onConfirm = PreLiqPriceHandler(positionController, info)
                    // leverageListener receives the amount and add/reduce flag and submits the
                    // margin change through AdjustMarginHandler, while marginListener goes to
                    // FuturesPositionActions with action 10.
                    leverageListener = AdjustMarginHandler(positionController,position)
                    marginListener = FuturesPositionActions(positionController,10)
                    dialog.show()
                }
            }
            2 -> {
                // Here p1 is a Boolean and p2 is ignored. True restarts account state observation;
                // false sets the trade parent's balanceEvent to true, and nothing happens if the
                // parent is not a FutureTradeController.
                val alert = p1 as Boolean
                val parent = positionController.parentController
                if (alert) {
                    positionController.viewModel.observeAccountState()
                } else if (parent is FutureTradeController)  {
                    parent.viewModel()?.balanceEvent?.value=true
                }
            }
            //获取风险限额
            3 -> {
                val position = p1 as FuturePositionBean
                val info = p2 as KuMexInfo
                // The position and info are stored on the controller before the request, and
                // PositionTpSlLevelHandler reads currentKuMexInfo.symbol from there when it
                // updates leverage. Success goes to FuturesPositionResultHandler, while errors go
                // to TradeResultHandler.
                positionController.showLoadingDialog(true)
                positionController.positionBean = position
                positionController.currentKuMexInfo = info
                val model = positionController.viewModel
                model.futureRepository.getRiskLimit(info.symbol)
                    .subscribe(
                        ConsumerAdapter(FuturesPositionResultHandler(model, 5), 17),
                        ConsumerAdapter(TradeResultHandler(20), 18)
                    )
                    .addTo(model.disposables)
            }
            4 -> {
                val position = p1 as FuturePositionBean
                val info = p2 as KuMexInfo
                // Trial positions (actType TRIAL) close through the coupon dialog, whose callback
                // forwards its value to FuturesPositionAction with action 1; runCatching swallows
                // any exception thrown while building or showing that dialog.
                if (position.actType == "TRIAL") {
                    runCatching {
                        val closeCouponDialog = FutureCouponClosePositionDialog(
                            positionController.binding.root.context,
                            { FuturesPositionAction(1, positionController, position)(it) }
                        )
                        closeCouponDialog.show()
                    }
                } else {
                    // 加载平仓合约列表
                    positionController.viewModel.loadContractList(info.symbol)
                    positionController.closePositionSheet = ClosePositionSheet(positionController.context).apply {
                        setData(position,info)
                        onPlaceOrder = FuturesPositionCallback(positionController,13)
                        dialog.show()
                    }
                }
            }
            //参数：position,info
            else -> {
                val position = p1 as FuturePositionBean
                // This branch is reached for any action value other than 0 to 4. The
                // alert_future_reverse_position preference defaults to true, so the confirmation
                // dialog shows until the stored value is false; the dialog also gets the
                // preferences and a PositionSideAction for the follow-up.
                if(positionController.sharedPreferences.getBoolean("alert_future_reverse_position",true)){
                    val dialog = ReversePositionComfirmDialog(
                        positionController.binding.root.context,
                        position,
                        positionController.sharedPreferences, PositionSideAction(positionController, position)
                    )
                    dialog.show()
                } else {
                    // Without the confirmation the reversal is sent at once, with CROSS or
                    // ISOLATED taken from isMarginCross, an empty symbol for null and BOTH for a
                    // null posSide.
                    positionController.viewModel.reversePosition(
                        position.symbol ?: "",
                        if (position.isMarginCross) "CROSS" else "ISOLATED",
                        position.posSide ?: "BOTH"
                    )
                }
            }
        }
    }
}
