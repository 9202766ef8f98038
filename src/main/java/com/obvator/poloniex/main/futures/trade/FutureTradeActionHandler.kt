/*
 * Turns one callback payload into an action on the futures trade screen. The caseId given to the
 * constructor picks a branch of invoke. That branch casts the untyped data to the type it expects,
 * then updates views, view-model state or navigation on the shared controller. The instance keeps
 * no state of its own beyond the controller and the case number, so every effect lands on
 * controller or its binding and view model. A payload of the wrong type for the chosen case fails
 * at the cast, and any caseId other than 0 to 28 falls through to the banner branch.
 */
package com.obvator.poloniex.main.futures.trade

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.DispatchLambda
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.velrivex.poloniex.domain.model.FutureWsFundingRate
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.FuturesSelleZaInfoBean
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.OrderPreviewBody
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.futures.trade.dialog.FutureTradeConfirmDialog
import com.obvator.poloniex.main.futures.trade.tpsl.FutureSetTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpSlPlaceOrderConfigItem
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.slide.ISlideOwner
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Handles the callbacks of the futures trade screen; [caseId] selects which callback this instance performs.
 */
class FutureTradeActionHandler(private val controller: FutureTradeController, private val caseId: Int) : (Any?) -> Unit  {
    /**
     * Payloads are cast with as, not as?, so null or mismatched data throws in every branch except
     * case 25, which casts to a nullable type and turns null into zero prices.
     */
    override fun invoke(data: Any?) {
        when (caseId) {
            0-> {
                // Case 0 passes the order request unchanged to the view model's placeOrder.
                val orderRequest = data as KuMexOrderRequestEntity
                controller.viewModel.placeOrder(orderRequest)
            }
            1-> {
                val show = data as Boolean
                // Case 1: false hides both level rows, and true shows them and refills their
                // prices from the BBO field's current level and side flag, so shown rows start
                // from the current BBO state.
                if (show.not()){
                    controller.binding.clBuyLevel.visibility = View.GONE
                    controller.binding.clSellLevel.visibility =View.GONE
                } else{
                    controller.binding.clBuyLevel.visibility = View.VISIBLE
                    controller.binding.clSellLevel.visibility =View.VISIBLE
                    controller.updateLevelPrice(controller.binding.viewTradeFormContainer.etBBo.currentBBOLevel, controller.binding.viewTradeFormContainer.etBBo.sideSame)
                }
                // The order book scroll refresh runs after either branch, once the rows'
                // visibility has changed.
                controller.refreshOrderBookScroll()
            }
            2-> {
                val index = data as Int
                // Case 2 hands the selected index to the future manager's changeTradingUnit.
                controller.futureManager.changeTradingUnit(index)
            }
            3-> {
                val preview = data as OrderPreviewBody
                val viewModel = controller.viewModel
                val onSuccess = FutureTradeEventHandler(controller, 4)
                val onComplete = FutureTradeEventHandler(controller, 5)
                // The success and completion callbacks are FutureTradeEventHandler cases 4 and 5,
                // and the error callback is FutureTradeAction case 10.
                val onError = FutureTradeAction(controller, 10)
                // a new preview replaces the one still running
                viewModel.previewDisposable?.dispose()
                // The error consumer drops the throwable and only invokes the case-10 action. The
                // subscription is stored in previewDisposable so the next preview can cancel it,
                // and it is also added to the view model's disposables container.
                val disposable = viewModel.futureRepository.liquidationPricePreview(preview)
                    .subscribe(FunctionConsumer(7, DispatchLambda(22, onSuccess, onComplete)), FunctionConsumer(8, { _: Any? -> onError.invoke() }))
                viewModel.previewDisposable = disposable
                disposable?.addTo(viewModel.disposables)
            }

            4-> {
                val configItem = data as TpSlPlaceOrderConfigItem
                // Case 4 opens the TP/SL screen with the config item and the current symbol info
                // as extras; the result returns to the controller under request code 199.
                val intent = Intent(controller.binding.root.context, FutureSetTpSlActivity::class.java).apply {
                    putExtra("configItem", configItem)
                    putExtra("symbol_info", controller.viewModel.kuMexInfo)
                }
                controller.startActivityForResult(intent, 199)
            }

            5-> {
                // Case 5 does nothing when the parent controller or its router is null; otherwise
                // it builds a transaction for the current symbol's controller and hands it to
                // SdkHelpers.pushTransaction together with the router.
                controller.parentController?.router?.let{
                    val transaction = RouterTransaction.with(createSymbolController(controller.viewModel.kuMexInfo.symbol))
                    com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, it, transaction)
                }
            }

            6-> {
                // Case 6 acts only when the parent implements ISlideOwner, and it sets the item
                // listener before making the slide visible so clicks on the shown list reach this
                // controller.
                if (controller.parentController is ISlideOwner) {
                    (controller.parentController as ISlideOwner).slide.setSlideItemClickListener(SlideSymbolListener(controller))
                    (controller.parentController as ISlideOwner).slide.setVisible(true, true, controller.viewModel.kuMexInfo.baseCurrencySafe)
                }
            }

            7-> {
                val orderRequest = data as KuMexOrderRequestEntity
                // Case 7 stores the confirm dialog on the controller and shows it at once;
                // confirming runs DispatchLambda 21 with the controller and this same order
                // request.
                controller.confirmDialog = FutureTradeConfirmDialog(controller.binding.root.context,
                    orderRequest, controller.sharePreference, { _, _ -> DispatchLambda(21, controller, orderRequest).invoke(null) }).apply {
                    show()
                }

                // The liquidation price pair and the market-price flag are bound after show(), so
                // they are read from the trade form at this moment.
                controller.confirmDialog?.bindPricePair(controller.binding.viewTradeFormContainer.getLiquidationPriceShow(), controller.binding.viewTradeFormContainer.isMarketPrice())

                controller.confirmDialog?.apply {
                    // getEstimatedPnl yields a pair: the first value is used when the dialog is
                    // closing a buy, and the second in every other case.
                    val pair = controller.binding.viewTradeFormContainer.getEstimatedPnl()
                    val dialogContext = context
                    binding.let {
                        // The estimated PnL rows appear only for a closing dialog or a reduce-only
                        // order; a null reduceOnly counts as not reduce-only.
                        if (isClosing.not() && orderRequest.reduceOnly!=true){
                            it.estimatedPnlTitle.visibility = View.GONE
                            it.tvEstimatedPnl.visibility = View.GONE
                        }else{
                            it.estimatedPnlTitle.visibility = View.VISIBLE
                            it.tvEstimatedPnl.visibility = View.VISIBLE

                            if (isClosingBuy)
                                it.tvEstimatedPnl.apply {
                                    text = pair.first
                                    // The colour follows the leading sign: "-12.3" turns red and
                                    // "+12.3" turns green, while text without a sign, such as "0",
                                    // keeps the view's current colour.
                                    if (pair.first.startsWith("-")) {
                                        setTextColor(getThemeColor(R.attr.design_redFill, dialogContext, R.color.design_red900))
                                    } else if (pair.first.startsWith("+")) {
                                        setTextColor(getThemeColor(R.attr.design_greenFill, dialogContext, R.color.design_GRN900))
                                    }
                                }
                            else
                                it.tvEstimatedPnl.apply {
                                    text = pair.second
                                    if (pair.second.startsWith("-")) {
                                        setTextColor(getThemeColor(R.attr.design_redFill, dialogContext, R.color.design_red900))
                                    } else if (pair.second.startsWith("+")) {
                                        setTextColor(getThemeColor(R.attr.design_greenFill, dialogContext, R.color.design_GRN900))
                                    }
                                }

                        }

                    }

                }
            }

            8-> {
                val item = data as CmsActivityBanner
                // Case 8 ignores a banner with an empty link, with no navigation and no tracking;
                // otherwise it handles the link as an internal URI and then tracks the click with
                // the banner key.
                if (item.link.isNotEmpty()) {
                    controller.navigationManager.handleInternalUri(Uri.parse(item.link)).subscribe()

                    DataAnalysis.trackEvent("appClick_futures", mapOf(Pair("button_name", "waist-advertisement"), Pair("elementId", item.key)))
                }
            }

            9-> {
                // Case 9: a count of 0 shows the bare open-orders title, and 3 shows that title
                // followed by "(3)".
                val count = data as Int
                controller.binding.tabLayout.getTabAt(1)?.apply {
                    text = if (count ==0) controller.context.getString(R.string.open_orders) else controller.context.getString(R.string.open_orders) + "($count)"
                    // The text is copied into the custom view's tv_title so a tab drawn with a
                    // custom view shows the same title.
                    customView?.let {(it.findViewById<TextView>(R.id.tv_title)).text = text}
                }
            }

            10-> {
                // Case 10: pair.second must be a Boolean. True shows the bare positions title, and
                // false appends pair.first in parentheses.
                val pair = data as Pair<*, *>
                controller.binding.tabLayout.getTabAt(0)?.apply {

                    if (pair.second as Boolean)
                        text = controller.context.getString(R.string.positions)
                    else {
                        text = controller.context.getString(R.string.positions) + "(${pair.first})"
                    }
                    customView?.let {(it.findViewById<TextView>(R.id.tv_title)).text = text}
                }
            }

            11-> {
                val oneWay = data as Boolean
                // Case 11 copies the one-way flag into the trade form.
                controller.binding.viewTradeFormContainer.oneWay = oneWay
            }

            12-> {
                val haveOpenOrders = data as Boolean
                controller.binding.let{
                    // Case 12: open orders show the hint and hide the place-order button, and no
                    // open orders hide a visible hint and show the button again.
                    if (haveOpenOrders)
                    {
                        it.layoutOrderHint.root.visibility = View.VISIBLE
                        controller.binding.btnPlaceOrder.visibility = View.GONE
                    }
                    else
                    {
                        if (it.layoutOrderHint.root.visibility == View.VISIBLE)
                            it.layoutOrderHint.root.visibility = View.GONE
                        controller.binding.btnPlaceOrder.visibility = View.VISIBLE
                    }
                }
            }

            13-> {
                // Case 13 shows a short negative toast and falls back to the try-again string when
                // the message is empty.
                val errorMsg = data as String
                controller.binding.root.context.let {context->
                    PoloToast.show(context, if (errorMsg.isEmpty()) context.getString(R.string.something_went_wrong_try_again) else errorMsg,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
            }

            14-> {
                // Case 14 shadows the parameter with a typed local, and showIcon chooses between
                // the gift icon and the grid icon, so exactly one of them is visible.
                val data = data as FuturesSelleZaInfoBean
                controller.binding.let {
                    with(it){
                        ivGift.visibility = if (data.showIcon)View.VISIBLE else View.GONE
                        ivGrid.visibility = if (data.showIcon) View.GONE else View.VISIBLE

                    }
                }

                // The top banner page view is tracked only when the gift icon is shown.
                if (data.showIcon) DataAnalysis.trackEvent("pageview_contracts", mapOf(
                    Pair("business_category", "top_ad"), Pair("banner_id", data.activityId), Pair("banner_name", controller.viewModel.bannerName)))

                // The red dot needs showIcon and the "first_zero_buy_tab_click" preference; that
                // preference defaults to true, so the dot shows until false is written there.
                controller.binding.redDot.visibility = if (data.showIcon && controller.sharePreference.getBoolean("first_zero_buy_tab_click", true)) View.VISIBLE else View.GONE
                // The gift tip follows profitMaxLimit on its own, whatever showIcon is.
                controller.binding.tvGiftTip.visibility = if (data.profitMaxLimit) View.VISIBLE else View.GONE

                // This block covers a false isInitialized flag, and the block further down covers
                // a true flag and clears it.
                if(!controller.viewModel.isInitialized) {
                    // the gift float and the notice dialog come back one day after being closed
                    val outDate = (System.currentTimeMillis() - controller.sharePreference.getLong("close_gift_time", 0))>86400000L
                    if (data.showIcon && outDate) {
                        DataAnalysis.trackEvent("pageview_contracts", mapOf(
                            Pair("business_category", "side_ad"), Pair("banner_id", data.activityId), Pair("banner_name", controller.viewModel.bannerName)))
                        // The float opens collapsed: the gift icon is visible, the content group
                        // is hidden, and the text carries positionNum.
                        controller.binding.giftPositionFloat.let {
                            it.floatView.visibility = View.VISIBLE
                            it.tvContent.text = controller.context.getString(R.string.send_free_position, data.positionNum)
                            it.ivGift.visibility = View.VISIBLE
                            it.groupContent.visibility = View.GONE
                        }
                    }
                    else {
                        // The float is hidden when showIcon is false or it was closed less than a
                        // day ago.
                        controller.binding.giftPositionFloat.floatView.visibility = View.GONE
                    }

                    // The notice dialog uses the same one-day rule but is timed by its own
                    // preference key, separate from the float's.
                    val outDate2 = (System.currentTimeMillis() - controller.sharePreference.getLong("close_gift_dialog_time", 0))> 86400000L
                    if (data.showNotice && outDate2) {
                        DataAnalysis.trackEvent("pageview_contracts", mapOf(
                            Pair("business_category", "contracts_ad"), Pair("banner_id", data.activityId), Pair("banner_name", controller.viewModel.bannerName)))
                        // Both dialog buttons are SelleZaInfoAction built from the same data, case
                        // 0 for claiming and case 1 for the dismiss button.
                        PoloCommonDialog(
                            controller.context,
                            controller.context.getString(R.string.title_tip),
                            controller.context.getString(R.string.futures_zero_buy_rewards_new, data.positionNum, data.positionValue),
                            controller.context.getString(R.string.future_fund_claim),
                            controller.context.getString(R.string.current_not_use),
                            SelleZaInfoAction(data, controller, 0),
                            SelleZaInfoAction(data, controller, 1)).show()
                    }
                }

                if (controller.viewModel.isInitialized){
                    // The flag is cleared before navigating, so this branch runs once for each
                    // time the flag is set.
                    controller.viewModel.isInitialized = false

                    // A non-empty bannerId opens the zero-buy page with that activity id and the
                    // view model's showNotice; an empty one shows a join-failed dialog with only a
                    // positive button.
                    if (controller.viewModel.bannerId.isNotEmpty())
                        controller.navigationManager.handleInternalUri(Uri.parse("futures/zero?activityId=${controller.viewModel.bannerId}&showNotice=${controller.viewModel.showNotice}")).subscribe()
                    else    {
                        PoloCommonDialog(
                            controller.binding.root.context,
                            controller.context.getString(R.string.join_activity_failed),
                            positionButtonName = controller.context.getString(R.string.understand_btn)).show()
                    }
                }

            }

            15-> {
                // Case 15: with no open contract, the margin dialog opens now if the page is
                // visible, or is marked pending for the controller to show later.
                val haveOpenContract = data as Boolean

                if (!haveOpenContract){
                    if (controller.viewModel.isPageVisible.not()){
                        controller.pendingMarginDialog = true
                    }else{
                        controller.showOpenFutureMarginDialog()
                    }
                }

                controller.binding.viewTradeFormContainer.haveOpenContract = haveOpenContract
                // The symbol state is refreshed after the form flag changes, and a null status is
                // treated as "Open".
                controller.updateSymbolState(controller.viewModel.kuMexInfo.status?:"Open")
            }

            16-> {
                val balance = data as KuMexBalance
                // Case 16 hands the balance to the trade form.
                controller.binding.viewTradeFormContainer.kuMexBalance = balance
            }

            17-> {
                // Case 17 works like case 13, but it falls back to the generic error string and
                // uses the toast's default duration.
                val errorMsg = data as String
                controller.binding.root.context.let {context->
                    PoloToast.show(context, if (errorMsg.isEmpty()) context.getString(R.string.generic_error_message) else errorMsg,
                        iconId = R.drawable.design_svg_polotoast_negative
                    )
                }
            }

            18-> {
                // Case 18 reports the result of adding a favourite, with a positive toast for true
                // and a negative one for false.
                val ret = data as Boolean
                if (ret){

                    controller.binding.root.context.let {
                        PoloToast.showResource(
                            it,
                            textId = R.string.add_favorite_success,
                            iconId = R.drawable.design_svg_polotoast_positive)
                    }


                }
                else{

                    controller.binding.root.context.let {
                        PoloToast.showResource(
                            it,
                            textId = R.string.add_favorite_failed,
                            iconId = R.drawable.design_svg_polotoast_negative)
                    }
                }
            }
            19-> {
                // Case 19 reports the result of removing a favourite in the same way.
                val ret = data as Boolean
                if (ret){

                    controller.binding.root.context.let {
                        PoloToast.showResource(
                            it,
                            textId = R.string.remove_favorite_success,
                            iconId = R.drawable.design_svg_polotoast_positive)
                    }

                }
                else{

                    controller.binding.root.context.let {
                        PoloToast.showResource(
                            it,
                            textId = R.string.remove_favorite_failed,
                            iconId = R.drawable.design_svg_polotoast_negative)
                    }

                }
            }

            20-> {
                // Case 20 formats the last and mark prices with the contract price precision for
                // both precision arguments, then passes the full quotes object on to the trade
                // form.
                val quotes = data as ContractQuotes
                controller.binding.tvLastPrice.text = MoneyFormatter.formatCrypto(controller.binding.root.context, quotes.c,
                    controller.viewModel.kuMexInfo.contractPricePrecision(),
                    controller.viewModel.kuMexInfo.contractPricePrecision(),
                    true,  true
                )

                controller.binding.orderBookMarkPrice.text = controller.binding.root.context.getString(R.string.mark_price_unit, MoneyFormatter.formatCrypto(controller.binding.root.context, quotes.mPx,
                    controller.viewModel.kuMexInfo.contractPricePrecision(),
                    controller.viewModel.kuMexInfo.contractPricePrecision(),
                    true,  true
                ))

                // A null dC gives formatPercent a null value.
                controller.binding.tvPriceChange.text = FormatUtils.formatPercent(quotes.dC?.toDouble(), forcePositive = true)


                controller.binding.viewTradeFormContainer.setContractQuotes(quotes)
            }

            21-> {
                val bean = data as FutureWsFundingRate
                // Case 21 leaves the funding colour and text untouched when nFR is null. Zero
                // counts as green, because the test is >= 0.
                bean.nFR?.apply {
                    if (this.toDouble()>=0){
                        controller.binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)?.apply{
                            controller.binding.tvFunding.setTextColor(this)
                        }

                        controller.context.getThemeColorOrNull(R.attr.design_greenFill)?.apply{
                            // The text colour comes from the root view's context, and the drawable
                            // tint comes from the controller's context.
                            TextViewCompat.setCompoundDrawableTintList(controller.binding.tvFunding, ColorStateList.valueOf(this))
                        }
                    }
                    else{
                        controller.binding.root.context.getThemeColorOrNull(R.attr.design_redLine)?.apply{
                            controller.binding.tvFunding.setTextColor(this)
                        }

                        controller.context.getThemeColorOrNull(R.attr.design_redFill)?.apply{
                            TextViewCompat.setCompoundDrawableTintList(controller.binding.tvFunding, ColorStateList.valueOf(this))
                        }
                    }

                    controller.binding.tvFunding.text = FormatUtils.signedPercent2.format(this.toDouble())
                }

                // Missing times count as 0. With nFT 1,000,000 and ts 400,000, the new timer runs
                // for 600,000 ms.
                val countDownInMillis = (bean.nFT?: 0L) - (bean.ts?:0L)
                // The old timer is always cancelled first, so a zero or negative countdown leaves
                // no timer running.
                controller.fundingRateTimer?.cancel()
                if (countDownInMillis>0){
                    controller.fundingRateTimer = FutureTradeFundingRateTimer(countDownInMillis, controller).apply {
                        start()
                    }
                }
            }

            22-> {
                val levels = data as List<*>
                // Case 22 hands the level list to the form as an untyped list.
                controller.binding.viewTradeFormContainer.positionLevelBeans = levels
            }

            23-> {
                val ret = data as Triple<*,*,*>
                // Case 23 stops the button's loading state before either toast, so a failure also
                // ends it.
                controller.binding.btnPlaceOrder.stopLoading()
                if (ret.first as Boolean){

                    controller.binding.root.context.let {
                        PoloToast.show(
                            it,
                            when((ret.second as Number).toInt()){
                                1-> it.getString(R.string.trade_place_order_success)
                                2-> it.getString(R.string.operation_success)
                                else -> ""
                            },
                            iconId = R.drawable.design_svg_polotoast_positive)
                    }
                }
                else{
                    controller.binding.root.context.let {
                        PoloToast.show(
                            it,
                            ret.third as String,
                            iconId = R.drawable.design_svg_polotoast_negative)
                    }
                }
            }

            24-> {
                val orders = data as Pair<*, *>
                // Case 24 replaces both adapters' items, with unchecked casts of the pair's lists,
                // then scrolls both lists back to the top.
                controller.buyListAdapterTrade.setItems(orders.first as List<OrderBookListItem>)
                controller.sellListAdapterTrade.setItems(orders.second as List<OrderBookListItem>)
                (controller.binding.viewBuyOrderList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                (controller.binding.viewSellOrderList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }

            25-> {
                val entity = data as FutureOriginalDepthEntity?
                controller.currentPrice = entity?.bids?.let { (it["1"] as DoubleArray?)?.let { pair -> BigDecimal("${pair[0]}")  } ?: BigDecimal.ZERO }?: BigDecimal.ZERO
                controller.markPrice = entity?.asks?.let { (it["1"] as DoubleArray?)?.let { pair -> BigDecimal("${pair[0]}")  } ?: BigDecimal.ZERO }?: BigDecimal.ZERO
                // The level prices are refreshed from the new values before the form's best prices
                // are updated.
                controller.updateLevelPrice(controller.binding.viewTradeFormContainer.etBBo.currentBBOLevel, controller.binding.viewTradeFormContainer.etBBo.sideSame)

                controller.binding.viewTradeFormContainer.let {
                    // The ask value, kept in markPrice, becomes the best ask, and the bid value,
                    // kept in currentPrice, becomes the best bid.
                    it.bestAskPrice = controller.markPrice
                    it.bestBidPrice = controller.currentPrice
                }
                // BBO mode refreshes the form throttled. Otherwise the price is updated only when
                // the BBO field is not visible and the form is not at market price, and in every
                // other case nothing happens.
                if (controller.binding.viewTradeFormContainer.etBBo.currentIsBBO){
                    controller.refreshTradeFormThrottled()
                }else if (controller.binding.viewTradeFormContainer.etBBo.visibility != View.VISIBLE && !controller.binding.viewTradeFormContainer.isMarketPrice()){
                    controller.binding.viewTradeFormContainer.updatePrice()
                }
            }

            26-> {
                val msg = data as FutureWsTradeBean
                // Case 26 paints the last price green only for a side equal to "BUY"; any other
                // side, null included, paints it red.
                if (msg.side == "BUY"){
                    controller.binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)?.apply{
                        controller.binding.tvLastPrice.setTextColor(this)
                    }

                }
                else{
                    controller.binding.root.context.getThemeColorOrNull(R.attr.design_redLine)?.apply{
                        controller.binding.tvLastPrice.setTextColor(this)
                    }

                }

                controller.binding.tvLastPrice.text = MoneyFormatter.formatCrypto(controller.binding.root.context, msg.px,
                    controller.viewModel.kuMexInfo.contractPricePrecision(),
                    controller.viewModel.kuMexInfo.contractPricePrecision(),
                    true,  true
                )
            }

            27-> {
                val price = data as FutureSymbolPrice
                // Case 27 hands the symbol price to the trade form.
                controller.binding.viewTradeFormContainer.symbolPrice = price
            }
            // Case 28 delegates the ticker to updateTicker.
            28-> updateTicker(data)
            else-> {
                // The fallback branch expects a banner list; the close date is compared as text
                // against today's date in yyyy-MM-dd form.
                val banners = data as List<CmsActivityBanner>
                val nowTime = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                // banners stay hidden for the rest of the day they were closed
                val closed = (controller.sharePreference.getString("banner_close_date_future_trade", "") == nowTime)

                // An empty list or a banner closed today hides the area and stops auto-scroll.
                if (banners.isNotEmpty() && closed.not()){
                    controller.bannerAdapter?.submitList(banners)

                    controller.binding.clBanner.visibility = View.VISIBLE
                    // The indicator is shown only when there is more than one banner.
                    controller.binding.indicator.visibility = if (banners.size>1) View.VISIBLE else View.GONE
                    controller.binding.indicator.bindWithViewPager(controller.binding.vpBanner)
                    (banners.firstOrNull() as CmsActivityBanner?)?.key?.apply{
                        DataAnalysis.trackEvent("appfutures_resource_exposure", mapOf(Pair("elementId", this)))
                    }
                    controller.startBannerAutoScroll()
                }
                else{
                    controller.binding.clBanner.visibility = View.GONE
                    controller.stopBannerAutoScroll()
                }
            }
        }
    }



    /**
     * Applies a ticker to the mark price and change labels, and refreshes the form only when the
     * mark value changes.
     */
    private fun updateTicker(data: Any?){
        val ticker = data as WsTickerBean
        controller.binding.orderBookMarkPrice.text = controller.binding.root.context.getString(R.string.mark_price_unit, MoneyFormatter.formatCrypto(controller.binding.root.context, ticker.m?.mPx,
            controller.viewModel.kuMexInfo.contractPricePrecision(),
            controller.viewModel.kuMexInfo.contractPricePrecision(),
            true,  true
        ))

        controller.binding.tvPriceChange.text = FormatUtils.formatPercent(ticker.t.dC?.toDouble(), forcePositive = true)

        // Green needs a change strictly above zero, so zero or a missing dC is shown in red.
        if ((ticker.t.dC?.toDouble()?:0.0)>0.0){
            controller.binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)?.apply{
                controller.binding.tvPriceChange.setTextColor(this)
            }
        }
        else{
            controller.binding.root.context.getThemeColorOrNull(R.attr.design_redLine)?.apply{
                controller.binding.tvPriceChange.setTextColor(this)
            }
        }

        // controller.balance holds the last mark value seen, so a second ticker with the same mPx
        // skips the refresh. A null mPx keeps balance null, so every such ticker passes the check.
        if (controller.balance == null || controller.balance != ticker.m?.mPx)
        {
            controller.balance = ticker.m?.mPx
            controller.refreshTradeFormThrottled()

            // The trade form gets the stored value, which is the same mPx just compared.
            controller.binding.viewTradeFormContainer.setLastPrice(controller.balance)
        }
    }
}
