/*
 * Runs one of many UI, navigation, analytics or state-copy actions through a single one-argument
 * function object, chosen by the integer `kind` fixed when the object is built. The caller
 * supplies `target` at construction, which each branch casts to the screen, handler, view model or
 * value it needs, and later passes `param` to `invoke`, which is cast to the branch's expected
 * payload. A mismatched pairing of `kind`, `target` and `param` throws ClassCastException at call
 * time. Most branches return Unit, kinds 5, 6 and 7 return a copied UiState, and kinds 23 and 26
 * return an Observable. Any `kind` outside 0 to 28 falls through to the wallet sign-in branch.
 */
package com.obvator.poloniex.main.search.result

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ShareWebControllerBinding
import com.obvator.poloniex.databinding.WalletV2ControllerBinding
import com.obvator.poloniex.databinding.WebViewControllerBinding
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.BaseActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.trade.dialog.DisableFuturePromptDialog
import com.obvator.poloniex.main.home.market.HomeMarketHolder
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.nts.wallet.NtsWalletController
import com.obvator.poloniex.main.nts.wallet.SignInSheetController
import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment
import com.obvator.poloniex.main.share.ShareWebFragment
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaPopupWindow
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaWithdrawProfitDialog
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import com.obvator.poloniex.main.strategy.StrategyTradeBotViewModel
import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import com.obvator.poloniex.main.ticketreminder.SymbolReminderInfoFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.SymbolReminderInfoViewModel
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.main.webview.jsHandlerImpl.BaseReferralHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.CloseWebHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.FutureTradeHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.GoBackWebHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.LoginHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.NativePageHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.OpenWebViewHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.RefreshEnableHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SaveImageHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SetColorHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SetTitleHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.ShareImageHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SpotTradeHandler
import com.obvator.poloniex.main.withdrawal.settings.dialogs.MemoBottomSheet
import com.obvator.poloniex.main.withdrawal2.success.WithdrawSuccessFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeViewModel
import com.obvator.poloniex.navigateToUri
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.FileUtils
import io.reactivex.Observable
import kotlinx.coroutines.flow.update

/**
 * Shared one-argument callback; [kind] selects which action runs against [target].
 */
class MultiActionFunction(
    val target: Any?, val kind: Int
) : (Any?) -> Any? {

    /**
     * Every cast here is unchecked against `kind`, so the caller must pair each kind with the
     * matching target and param types; the result is typed Any? because branches return Unit,
     * copied state objects or Observables.
     */
    override fun invoke(param: Any?) = when (kind) {
        // Kind 0 tracks a tap on an earn product, then opens the subscribe page through an
        // internal URI. For example, productId 42 with currency USDT builds
        // "/earnsubscribe?productId=42&currency=USDT", with both values inserted as they are.
        0 -> {
            with(target as SearchResultEarnFragment) {
                val earn = param as SpotEarnProductItem
                DataAnalysis.trackEvent(
                    "appClick_searchResult",
                    mapOf(
                        "tab" to "All",
                        "type" to "Earn",
                        "button_name" to "Token",
                        "token" to earn.subscribeCurrencyName
                    )
                )
                navigationManager
                    .handleInternalUri(Uri.parse("/earnsubscribe?productId=${earn.productId}&currency=${earn.subscribeCurrencyName}"))
                    .subscribe()
            }
            Unit
        }
        // Kind 1 does the same navigation as kind 0 but sends its tracking map through
        // SearchResultFragment.trackSearchClick instead of calling DataAnalysis directly.
        1 -> {
            with(target as SearchResultFragment) {
                val earn = param as SpotEarnProductItem
                SearchResultFragment.trackSearchClick(
                    mapOf(
                        "tab" to "All",
                        "type" to "Earn",
                        "button_name" to "Token",
                        "token" to earn.subscribeCurrencyName
                    )
                )
                navigationManager
                    .handleInternalUri(Uri.parse("/earnsubscribe?productId=${earn.productId}&currency=${earn.subscribeCurrencyName}"))
                    .subscribe()
            }
            Unit
        }
        // Kind 2 leaves the image untouched when the bitmap param is null.
        2 -> {
            with(target as ShareWebFragment) {
                (param as Bitmap?)?.let {
                    (this.binding as ShareWebControllerBinding).image.setImageBitmap(it)

                }
            }
            Unit
        }
        // Kind 3 runs the bean's click action before dismissing the popup, so the action executes
        // while the window is still showing.
        3 -> {
            with(target as WeldaNiaPopupWindow) {
                clickAction(param as WeldaNiaPopWindowBean)
                dismiss()
            }
            Unit
        }
        4 -> {
            with(target as WeldaNiaWithdrawProfitDialog) {
                val data = param as WeldaNiaPopWindowBean
                // Only the first entry of `strings` is used; an empty list passes an empty string
                // to updateCurrency.
                updateCurrency(data.strings.firstOrNull() ?: "")


            }
            Unit
        }
        // Kind 5 returns a new UiState rather than Unit, filling tickers and exchange rates from
        // the current values of the asset manager's flows as read at call time.
        5 -> {
            with(target as StrategyTradeBotViewModel) {
                (param as StrategyTradeBotViewModel.UiState).copy(
                    tickets = this.assetsManager.symbolTickersFlow.value,
                    exchangeRates = this.assetsManager.exchangeRatesFlow.value,
                )
            }
        }
        // Kind 6 copies only the login flag from the session into the given state.
        6 -> {
            val session = target as Session
            (param as StrategyTradeBotViewModel.UiState).copy(isLogin = session.isFullySignedIn)
        }
        // Kind 7 takes the KuMexInfo from `target`, not from `param`, and returns a state copy
        // holding it.
        7 -> {
            (param as FuturesGridViewModel.UiState).copy(kuMexInfo = target as KuMexInfo)
        }
        // Kind 8 expects an Int param, which is passed unchanged to deleteRule on the fragment's
        // view model.
        8 -> {
            (target as SymbolReminderInfoFragment).apply {
                (viewModel as SymbolReminderInfoViewModel).deleteRule(param as Int)
            }
            Unit
        }
        9 -> {
            with(target as MemoBottomSheet) {
                close()
            }
            Unit
        }
        // Kind 10 calls the shared finish callback only if one is set, then switches the bottom
        // navigation to the Wallet screen.
        10 -> {
            with(target as WithdrawSuccessFragment) {
                CommonController.finish?.invoke()
                navigationManager.emitBottomScreen(BottomNavigationScreen.Wallet)
            }
            Unit
        }
        11 -> {
            // Kind 11 goes through `update`, which applies the copy to the MutableStateFlow
            // atomically, retrying if another writer changes it first.
            val whiteList = param as Boolean
            (target as SelectWithDrawlTypeViewModel).mutableState.update {
                it.copy(whiteListOnly = whiteList)
            }
            Unit
        }
        // Kind 12 navigates from signup to login, then logs the click with the stored locale, or
        // an empty string when none is stored.
        12 -> {
            with(target as AuthenticationActivity) {
                navController.navigate(com.belbetor.authentication.R.id.action_singup_to_login)
                DataAnalysis.trackEvent(
                    eventName = "login_click", mapOf(
                        "locale" to sharedPreferences.getString("current_languague", "").orEmpty(),
                        "isLogin" to "false",
                        "position" to "signup",
                        "page" to "signupPage"
                    )
                )
            }
            Unit
        }
        13 -> {
            with(target as HomeMarketHolder) {
                val model = param as FutureMarketBean
                // The tracked index is one-based: the first contract gives 1, and a model not
                // found in contractList gives indexOf's -1 plus 1, which is 0.
                DataAnalysis.trackEvent(
                    "appClick_home",
                    HomeAnalysisHelp.buildToplistParams(
                        listType = marketType,
                        isSpot = false,
                        index = contractList.indexOf(model) + 1,

                        name = model.symbol
                    )
                )
                val code = model.symbol
                openMarketDetail(code, false)
            }
            Unit
        }
        14 -> {
            with(target as BaseReferralHandler) {
                // Only the Triple itself is checked at runtime; its element types are not verified
                // until they are used.
                @Suppress("UNCHECKED_CAST")
                val parameters = param as Triple<String, String, List<Nothing>>
                navigationManager.emitRouterScreen(
                    createRouterScreen(
                        parameters.first,
                        parameters.second,
                        parameters.third
                    )
                )
            }
            Unit
        }
        15 -> {
            with(target as CloseWebHandler) {
                // Kind 15 does nothing when the reference yields no controller.
                webviewControllerRef.get()?.goBack()
            }
            Unit
        }
        16 -> {
            val context = target as Activity
            val error = param as Throwable
            // Only an ApiException with error code "500010" shows the futures-disabled dialog;
            // every other error shows a short negative toast.
            if (error is ApiException && error.errorCode == "500010") {
                DisableFuturePromptDialog(context).show()
            } else {
                // A null exception message falls back to the generic retry string.
                val message = error.message ?: context.getString(R.string.something_went_wrong_try_again)
                PoloToast.show(
                    context,
                    message,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            Unit
        }
        17 -> {
            with(target as FutureTradeHandler) {
                val tradeParam = param as TradePageParam
                // Builds a route such as "futures/trade/XBTUSDTM" from the trade symbol.
                Uri.parse("futures/trade/" + tradeParam.symbol).navigateToUri(navigationManager).subscribe()
            }
            Unit
        }
        18 -> {
            with(target as GoBackWebHandler) {
                webviewControllerRef.get()?.also {
                    // The controller's own back handling is tried first; the web view goes back
                    // only when that returns false.
                    if (!it.handleBackPress()) {
                        it.goBack()
                    }
                }
            }
            Unit
        }
        19 -> {
            with(target as LoginHandler) {
                // The redirect URL may be null and is passed to the native login launcher as it
                // is.
                launchLogin(LoginLauncher.Native(activity, redirectedUrl = param as String?))
            }
            Unit
        }
        20 -> {
            with(target as NativePageHandler) {
                val url = param as String?
                (webviewControllerRef.get() as WebViewFragment?)?.let { fragment ->
                    val uri = Uri.parse(WebViewFragment.processUrl(url!!))
                    uri.navigateToUri(fragment.navigationManager).subscribe()
                }
            }
            Unit
        }
        21 -> {
            with(target as OpenWebViewHandler) {
                val url = param as String?
                activity?.let {
                    // The intent is started only when the handler has an activity; a null URL
                    // throws NullPointerException here.
                    it.startActivity(WebViewActivity.newIntent(it, Uri.parse(url!!)))
                }
            }
            Unit
        }
        22 -> {
            with(target as RefreshEnableHandler) {
                val enabled = param as Boolean?
                (webviewControllerRef.get() as WebViewFragment?)?.let { fragment ->
                    (fragment.binding as WebViewControllerBinding).pullToRefresh.pullToRefreshEnable = enabled!!
                }
            }
            Unit
        }
        23 -> {
            with(target as SaveImageHandler) {
                // Kind 23 saves the bitmap as a PNG named with the current epoch milliseconds,
                // then returns Observable.just(1) whatever the save call returns.
                FileUtils.saveBitmapToGallery(
                    activity!!,
                    param as Bitmap,
                    Bitmap.CompressFormat.PNG,
                    "image/png",
                    System.currentTimeMillis().toString()
                )
                Observable.just(1)
            }
        }
        24 -> {
            with(target as SetColorHandler) {
                val colors = param as Pair<*, *>
                (webviewControllerRef.get() as WebViewFragment?)?.let { fragment ->
                    val foreground = Color.parseColor(colors.first as String)
                    val background = Color.parseColor(colors.second as String)
                    (fragment.binding as WebViewControllerBinding).layoutTitle.setBackgroundColor(background)
                    // The system bars are recolored only when the fragment's setStatusBarColor
                    // flag is on; the title bar background always changes.
                    if (fragment.setStatusBarColor) {
                        fragment.activity?.setSystemBarColors(background, null)
                    }
                    (fragment.binding as WebViewControllerBinding).tvTitle.setTextColor(foreground)
                    // One tint built from the foreground color is shared by the back, close and
                    // share buttons.
                    val tint = ColorStateList.valueOf(foreground)
                    (fragment.binding as WebViewControllerBinding).btnBack.imageTintList = tint
                    (fragment.binding as WebViewControllerBinding).btnClose.imageTintList = tint
                    (fragment.binding as WebViewControllerBinding).btnShare.imageTintList = tint
                }
            }
            Unit
        }
        25 -> {
            with(target as SetTitleHandler) {
                val title = param as String?
                (webviewControllerRef.get() as WebViewFragment?)?.let { fragment ->
                    (fragment.binding as WebViewControllerBinding).tvTitle.text = title!!
                }
            }
            Unit
        }
        26 -> {
            with(target as ShareImageHandler) {
                // Kind 26 does the same PNG save as kind 23, but emits the save call's own return
                // value instead of a fixed 1.
                Observable.just(
                    FileUtils.saveBitmapToGallery(
                        activity!!,
                        param as Bitmap,
                        Bitmap.CompressFormat.PNG,
                        "image/png",
                        System.currentTimeMillis().toString()
                    )
                )
            }
        }
        27 -> {
            with(target as SpotTradeHandler) {
                val tradeParam = param as TradePageParam
                // For example, symbol BTC_USDT with isBuy true builds "spot/BTC_USDT?side=buy".
                val side = if (tradeParam.isBuy) "buy" else "sell"
                Uri.parse("spot/" + tradeParam.symbol + "?side=" + side).navigateToUri(navigationManager).subscribe()
            }
            Unit
        }
        28 -> {
            val webView = target as WebView
            val toast = param as Pair<*, *>
            // A status of "success" or "error" picks a matching icon; any other value, including
            // null, gives -1.
            val status = toast.second as String?
            val icon = when (status) {
                "success" -> R.drawable.design_ic_toast_success
                "error" -> R.drawable.design_ic_toast_error
                else -> -1
            }
            // Pair first is the toast text and must be a String, or the cast throws.
            PoloToast.show(webView.context, toast.first as String, iconId = icon)

            Unit
        }
        else -> {
            // The else branch handles every kind outside 0 to 28; a true param shows the wallet
            // container and hides sign-in, and false does the reverse.
            with(target as NtsWalletController) {
                if (param as Boolean) {
                    (binding!! as WalletV2ControllerBinding).signInContainer.visibility = View.GONE
                    (binding!! as WalletV2ControllerBinding).fragmentWalletContainer.visibility = View.VISIBLE
                    val walletFragment = (binding as WalletV2ControllerBinding?)
                        ?.fragmentWalletContainer
                        ?.getFragment<WalletContainerFragment>()
                    // The wallet fragment is added only when the container holds none, so repeated
                    // true calls do not stack copies; nothing is added if the activity is not a
                    // BaseActivity.
                    if (walletFragment == null) {
                        (activity as? BaseActivity)?.supportFragmentManager?.let { fragmentManager ->
                            val transaction = fragmentManager.beginTransaction()
                            // Lets the FragmentManager reorder and merge operations within this
                            // transaction.
                            transaction.setReorderingAllowed(true)
                            transaction.add(
                                R.id.fragment_wallet_container,
                                WalletContainerFragment(),
                                "NtsWalletContainerFragment"
                            )
                            transaction.commit()
                        }
                    }
                } else {
                    (binding!! as WalletV2ControllerBinding).fragmentWalletContainer.visibility = View.GONE
                    (binding!! as WalletV2ControllerBinding).signInContainer.visibility = View.VISIBLE
                    // The child router is bound to the sign-in container; its root is set only
                    // once, so repeated false calls keep the existing SignInSheetController.
                    val router = getChildRouter((binding!! as WalletV2ControllerBinding).signInContainer, null)
                    if (!router.hasRootController()) {
                        router.setRoot(RouterTransaction.with(SignInSheetController()))
                    }
                }
            }
            Unit
        }
    }
}
