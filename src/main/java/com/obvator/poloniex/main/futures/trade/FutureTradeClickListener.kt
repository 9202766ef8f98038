/*
 * Turns a tap on the futures trade screen into one of many actions, chosen by an integer code
 * fixed when the listener is built. Each view that needs a different action needs its own
 * instance. The actions are: opening sheets and dialogs, pushing screens on the parent router,
 * refreshing trade, order and position data, hiding banners and floats while saving when they were
 * closed, showing or hiding the chart pane in the child router, and logging analytics events. All
 * state is reached through the controller: its view model, binding, routers and shared
 * preferences. After whichever branch runs, the tapped view is passed to the Sensors auto-track
 * helper.
 */
package com.obvator.poloniex.main.futures.trade

import android.net.Uri
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.design.widgets.SimpleTextDialog
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FutureTradeControllerBinding
import com.obvator.poloniex.main.activity.createActivityController
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.more.FutureTradeMoreDialogController
import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Codes 0 through 15 each have their own branch. Any other value, negatives included, falls
 * through to opening the grid strategy screen.
 */
class FutureTradeClickListener(
    private val controller: FutureTradeController,
    private val action: Int
) : View.OnClickListener {

    /**
     * The view may be null; it is used only for the auto-track call after the branch, never inside
     * a branch.
     */
    override fun onClick(v: View?) {
        when (action) {
            // 盘口类型
            0 -> {
                // The sheet is nullable, so a tap before it has been created does nothing here.
                controller.orderTypeSheet?.show()
            }
            // 精度
            1 -> {
                controller.sellLevelSheet?.show()
            }
            // 会员卡
            2 -> {
                // The membership-card address is built from the server manager's frontend base.
                // The navigation result is subscribed but not kept.
                val url = SdkHelpers.frontendUrl(controller.serverManager, "/app/membership-card")
                Uri.parse(url).navigateToUri(controller.navigationManager).subscribe()
                // Login state is reported as the string "loggedin" or "loggedout", not as a
                // boolean, together with the current symbol.
                DataAnalysis.trackEvent(
                    "app_futuresTradingPage_superTip_click",
                    mapOf(
                        "loginStatus" to if (controller.viewModel().isLoggedIn) "loggedin" else "loggedout",
                        "pair" to controller.viewModel().kuMexInfo.symbol
                    )
                )
            }
            // 更多
            3 -> {
                // The quote is null until the symbol change event has emitted at least once, and
                // the dialog receives it as it is.
                val currentQuote = controller.viewModel().symbolChangeEvent.value?.c
                val hasSymbolInList = controller.viewModel().hasSymbolInList
                val moreDialog = FutureTradeMoreDialogController(
                    hasSymbolInList,
                    controller.viewModel().kuMexInfo.symbol,
                    controller.viewModel().bannerId,
                    controller.viewModel().showNotice.toString(),
                    controller.viewModel().kuMexInfo,
                    currentQuote
                )
                moreDialog.secondaryDialog = FutureTradeAction(controller, 11)
                moreDialog.primaryDialog = FutureTradeAction(controller, 12)
                // Without a parent controller or parent router the dialog is built but never
                // shown.
                controller.parentController?.router?.let { router ->
                    val transaction = RouterTransaction.with(moreDialog)
                    // A fade of duration 0 makes the dialog appear at once, while closing it uses
                    // the default fade.
                    transaction.pushChangeHandler(FadeChangeHandler(0))
                    transaction.popChangeHandler(FadeChangeHandler())
                    router.pushController(transaction)
                }
            }
            // 合约活动记录，未登录时跳转登录
            4 -> {
                // Logged-out users get the native login flow instead of the futures activity list.
                if (controller.viewModel().isLoggedIn) {
                    controller.parentController?.router?.let { router ->
                        val transaction = RouterTransaction.with(
                            createActivityController(ActivityTabView.ActivityTabType.Futures)
                        )
                        transaction.pushChangeHandler(FadeChangeHandler())
                        transaction.popChangeHandler(FadeChangeHandler())
                        router.pushController(transaction)
                    }
                } else {
                    launchLogin(LoginLauncher.Native(controller.activity))
                }
            }
            // 刷新
            5 -> {
                // The trade view model refreshes first; the customer record is refreshed only when
                // logged in. Its errors are dropped by the empty handler, and the subscription is
                // tied to the view model's disposables.
                controller.viewModel().refresh()
                val tradeViewModel = controller.viewModel()
                if (tradeViewModel.isLoggedIn) {
                    tradeViewModel.customerManager.customerRepository.refreshCustomer()
                        .subscribe({}, {})
                        .addTo(tradeViewModel.disposables)
                }
                // The order child is touched only while attached. When logged out or with the tab
                // hidden, it resubscribes to contract info and session. Otherwise takeIf yields
                // null and the elvis falls through to loadOrders, because also returns its
                // non-null receiver only on the first path.
                controller.futuresOrderController?.takeIf {
                    it.attached
                }?.viewModel?.also { viewModel ->
                    viewModel.takeIf {
                        !it.isLoggedIn || !it.showTab
                    }?.also {
                        it.subscribeKuMexInfos()
                        it.observeSession()
                    } ?: viewModel.loadOrders()
                }
                // Same pattern for positions. Without futures access or outside smart-order mode,
                // loading is deferred until contract info arrives in the callback. With access and
                // smart-order mode on, positions and balance load at once.
                controller.futuresPositionController?.takeIf {
                    it.attached
                }?.viewModel?.also { viewModel ->
                    viewModel.takeIf { !it.hasFutureAccess || !it.isSmartOrderMode }?.also {
                        it.observeKuMexInfo { _, _ -> viewModel.loadPositionsAndBalance() }
                    } ?: viewModel.loadPositionsAndBalance()
                }
            }
            // 优惠券
            6 -> {
                // loginLiveData is three-state: true opens the coupon activity, false shows the
                // open-margin dialog, and null (not yet known) does nothing.
                when {
                    controller.viewModel().loginLiveData.value == true -> {
                        (controller.binding as FutureTradeControllerBinding).let {
                            controller.startActivity(
                                FutureCouponDialogActivity.newIntent(it.root.context)
                            )
                        }
                    }
                    controller.viewModel().loginLiveData.value == false -> {
                        controller.showOpenFutureMarginDialog()
                    }
                }
            }
            // 关闭维护公告
            7 -> {
                (controller.binding as FutureTradeControllerBinding).clPreMaintenance.visibility = View.GONE
                // The close time is saved in epoch milliseconds, so reading it back gives the
                // exact moment the maintenance notice was dismissed.
                controller.sharePreference.edit()
                    .putLong("close_future_notice", System.currentTimeMillis()).apply()
            }
            // 关闭浮窗
            8 -> {
                // Closing the gift float first tells the controller to stop showing it, then hides
                // the view and saves the closing time in milliseconds.
                controller.updateGiftFloat(false)
                // 隐藏浮窗
                (controller.binding as FutureTradeControllerBinding).giftPositionFloat.floatView.visibility = View.GONE
                controller.sharePreference.edit()
                    .putLong("close_gift_time", System.currentTimeMillis()).apply()
            }
            // 更新礼包浮窗
            9 -> {
                controller.updateGiftFloat(true)
            }
            // side-ad-go
            10 -> {
                DataAnalysis.trackEvent(
                    "appclick_contracts",
                    mapOf(
                        "business_category" to "side_ad",
                        "button_name" to "side_ad_go",
                        "banner_id" to controller.viewModel().bannerId,
                        "banner_name" to controller.viewModel().bannerName,
                    )
                )
                // Builds an internal route from the banner, e.g. bannerId 7 and showNotice true
                // give "futures/zero?activityId=7&showNotice=true". Branch 11 builds the same
                // route.
                controller.navigationManager.handleInternalUri(
                    Uri.parse(
                        "futures/zero?activityId=${
                            controller.viewModel().bannerId
                        }&showNotice=${controller.viewModel().showNotice}"
                    )
                ).subscribe()
            }
            // top-ad-go
            11 -> {
                DataAnalysis.trackEvent(
                    "appclick_contracts",
                    mapOf(
                        "business_category" to "top_ad",
                        "button_name" to "top_ad_go",
                        "banner_id" to controller.viewModel().bannerId,
                        "banner_name" to controller.viewModel().bannerName,
                    )
                )
                controller.navigationManager.handleInternalUri(
                    Uri.parse(
                        "futures/zero?activityId=${
                            controller.viewModel().bannerId
                        }&showNotice=${controller.viewModel().showNotice}"
                    )
                ).subscribe()
                // Unlike the side ad, the top ad also clears the first-click flag and hides the
                // red dot, so the hint is not shown again.
                controller.sharePreference.edit().putBoolean("first_zero_buy_tab_click", false)
                    .apply()
                (controller.binding as FutureTradeControllerBinding).redDot.visibility = View.GONE
            }
            // 展开K线
            12 -> {
                // Showing the chart reveals the previous and next symbol arrows and hides the
                // expand button. Branch 13 reverses all three.
                with(controller.binding as FutureTradeControllerBinding) {
                    tvPreviousSymbol.visibility = View.VISIBLE
                    tvNextSymbol.visibility = View.VISIBLE
                    expandKline.visibility = View.GONE
                }
                // A missing symbol becomes an empty string rather than null before the detail
                // screen is built.
                val symbol = controller.viewModel().kuMexInfo.symbol ?: ""
                // Branches 12 and 13 test `hasRootController()` for opposite values, so 12 pushes the market
                // detail only when 13 would not pop, and the reverse.
                if (controller.childRouter?.hasRootController() == false) {
                    // When childRouter is null, the comparison with false fails, so nothing is
                    // pushed and only the visibility changes above take effect.
                    controller.childRouter?.setRoot(
                        RouterTransaction.with(
                            FuturesMarketDetailController(controller.router, symbol, true)
                        )
                    )
                }
                // Show and hide share the button name "KLine_show" and differ only in the status
                // value.
                DataAnalysis.trackEvent(
                    "appClick_Trade",
                    mapOf(
                        "asset_type" to "Futures",
                        "button_name" to "KLine_show",
                        "status" to "show"
                    )
                )
            }
            // 收起K线
            13 -> {
                with(controller.binding as FutureTradeControllerBinding) {
                    tvPreviousSymbol.visibility = View.GONE
                    tvNextSymbol.visibility = View.GONE
                    expandKline.visibility = View.VISIBLE
                }
                // A null child router likewise skips the pop. Only the current controller is
                // popped, which is the detail screen set as root in branch 12.
                if (controller.childRouter?.hasRootController() == true) {
                    controller.childRouter?.popCurrentController()
                }
                DataAnalysis.trackEvent(
                    "appClick_Trade",
                    mapOf(
                        "asset_type" to "Futures",
                        "button_name" to "KLine_show",
                        "status" to "hide"
                    )
                )
            }
            // 交易状态说明
            14 -> {
                // A null status shows nothing, and so does any status other than the three matched
                // below.
                val status = controller.viewModel().kuMexInfo.status
                if (status != null) {
                    (controller.binding as FutureTradeControllerBinding).run {
                        when (status) {
                            "Paused" -> {
                                // Each known status opens a simple dialog with a title and an
                                // explanation from string resources, resolved through the
                                // binding's root view.
                                SimpleTextDialog(
                                    root.context,
                                    SdkHelpers.getString(R.string.disabled_mode, root, "getString(...)"),
                                    SdkHelpers.getString(R.string.future_temp_mode_explain, root, "getString(...)")
                                ).showDialog()
                            }
                            "CancelCloseOnly" -> {
                                SimpleTextDialog(
                                    root.context,
                                    SdkHelpers.getString(R.string.close_position_only_mode, root, "getString(...)"),
                                    SdkHelpers.getString(R.string.close_position_only_mode_explain, root, "getString(...)")
                                ).showDialog()
                            }
                            "CancelOnly" -> {
                                SimpleTextDialog(
                                    root.context,
                                    SdkHelpers.getString(R.string.cancle_only_mode, root, "getString(...)"),
                                    SdkHelpers.getString(R.string.cancle_only_mode_explain, root, "getString(...)")
                                ).showDialog()
                            }
                        }
                    }
                }
            }
            // 关闭banner
            15 -> {
                (controller.binding as FutureTradeControllerBinding).clBanner.visibility = View.GONE
                // Auto-scroll is stopped as well as hiding the view, so the banner does not keep
                // cycling while hidden.
                controller.stopBannerAutoScroll()
                // Unlike branches 7 and 8, this saves a calendar date string such as "2024-03-09"
                // in the device's default time zone, not a timestamp.
                controller.sharePreference.edit().putString(
                    "banner_close_date_future_trade",
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                ).apply()
            }
            // 网格策略
            else -> {
                // As with the other parent-router pushes, nothing opens when there is no parent
                // controller or router.
                controller.parentController?.router?.let { router ->
                    val transaction = RouterTransaction.with(
                        CommonController(
                            FragmentType.STRATEGY_GRID
                        )
                    )
                    SdkHelpers.pushTransaction(transaction, router, transaction)
                }
            }
        }
        // Runs after every branch, including ones that show nothing, so each tap is auto-tracked
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
