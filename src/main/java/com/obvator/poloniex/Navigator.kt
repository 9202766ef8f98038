/*
 * Turns an incoming deep link or web link into an Intent for MainActivity and starts it. When the
 * object is initialised, every route pattern in routes is registered with one shared UriMatcher
 * under its integer code. navigate strips the app's own schemes, matches the remaining uri, and a
 * when over the code picks the RootController to open, often attaching the uri as the Intent's
 * data. Links that match no native route open in the web controller only when they are http links
 * whose host passes isServerHost against the current ServerManager server. The Boolean result
 * tells the caller whether an activity was started.
 */
package com.obvator.poloniex

import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import java.net.URLDecoder
import timber.log.Timber

object Navigator {

    /**
     * Registered under the fixed authority "markets" instead of the wildcard used for every other
     * route, so it can only match a uri whose authority is literally "markets". navigate has no
     * branch for this code, so a match on it ends in the else fallback, the same as an unmatched
     * link.
     */
    private const val URI_ROUTE_HOME_WITH_APPSFLYER = 0

    /**
     * These codes are only the values UriMatcher.match returns and navigate switches on. Each must
     * be unique and must differ from UriMatcher.NO_MATCH, which is -1.
     */
    private const val URI_ROUTE_HOME = 2
    private const val URI_ROUTE_WALLET_ACTIVITY = 14
    private const val URI_ROUTE_WALLET_LINK = 15
    private const val URI_ROUTE_MARKETS_SPOT = 18
    private const val URI_ROUTE_MARKETS_FAVORITES = 19
    private const val URI_ROUTE_MARKETS_FUTURES = 20
    private const val URI_ROUTE_MARKETS_SEARCH = 29
    private const val URI_ROUTE_MARKETS_SPOT_SCREEN = 27
    private const val URI_ROUTE_MARKETS_FUTURES_SCREEN = 28
    private const val URI_ROUTE_MARKETS = 17
    private const val URI_ROUTE_SPOT = 21
    private const val URI_ROUTE_FUTURE = 22
    private const val URI_ROUTE_EARN = 23
    private const val URI_ROUTE_WALLET = 16
    private const val URI_ROUTE_WALLET_SPOT = 30
    private const val URI_ROUTE_WALLET_FUTURES = 31
    private const val URI_ROUTE_WALLET_EARN = 32
    private const val URI_ROUTE_DEPOSIT_WITH_COIN = 34
    private const val URI_ROUTE_DEPOSIT = 33
    private const val URI_ROUTE_WITHDRAW = 35
    private const val URI_ROUTE_WITHDRAW_COIN = 36
    private const val URI_ROUTE_TRANSFER = 37
    private const val URI_ROUTE_COIN_STATUS = 38
    private const val URI_ROUTE_WALLET_ASSETS_DETAIL = 39
    private const val URI_ROUTE_WALLET_ACTIVITY_SPECIFIC = 40
    private const val URI_ROUTE_ACTIVITY = 24
    private const val URI_ROUTE_ACTIVITY_SPOT = 41
    private const val URI_ROUTE_ACTIVITY_FUTURES = 42
    private const val URI_ROUTE_ACTIVITY_EARN = 43
    private const val URI_ROUTE_ME = 25
    private const val URI_ROUTE_SIGN_UP = 26
    private const val URI_ROUTE_LOGIN = 11
    private const val URI_ROUTE_PROFILE_SECURITY = 44
    private const val URI_ROUTE_PROFILE_USER = 45
    private const val URI_ROUTE_OTC = 46
    private const val URI_ROUTE_MESSAGE = 47
    private const val URI_ROUTE_COPY_TRADING = 48
    private const val URI_ROUTE_SPOT_GRID = 49
    private const val URI_ROUTE_FUTURES_GRID = 50
    private const val URI_ROUTE_SPOT_GRID_DETAILS = 51
    private const val URI_ROUTE_KYC = 52
    private const val URI_ROUTE_SETTINGS = 53
    private const val URI_ROUTE_CONTENT_HOME = 54
    private const val URI_ROUTE_CONTENT_DETAIL = 55
    private const val URI_ROUTE_EARN_SUBSCRIBE = 56
    private const val URI_ROUTE_BRILAVO = 57
    private const val URI_ROUTE_LIVE_VERIFY = 58
    private const val URI_ROUTE_TOKEN_UNLOCK = 59
    private const val URI_ROUTE_FUTURES_SCREEN = 60

    private const val URI_ROUTE_HTX = 61

    private val routes = hashMapOf(
        URI_ROUTE_HOME_WITH_APPSFLYER to "*/details",
        URI_ROUTE_HOME to "home",
        URI_ROUTE_WALLET_ACTIVITY to "activity/wallet",
        URI_ROUTE_WALLET_LINK to "redirected",
        URI_ROUTE_MARKETS_SPOT to "markets/spot",
        URI_ROUTE_MARKETS_FAVORITES to "markets/favorites",
        URI_ROUTE_MARKETS_FUTURES to "markets/futures",
        URI_ROUTE_MARKETS_SEARCH to "markets/search",
        URI_ROUTE_MARKETS_SPOT_SCREEN to "markets/spot/detail",
        URI_ROUTE_MARKETS_FUTURES_SCREEN to "markets/futures/detail",
        URI_ROUTE_MARKETS to "markets",
        URI_ROUTE_SPOT to "spot/*",
        URI_ROUTE_FUTURE to "futures/trade/*",
        URI_ROUTE_EARN to "earn",
        URI_ROUTE_WALLET_SPOT to "wallet/spot",
        URI_ROUTE_WALLET_FUTURES to "wallet/futures",
        URI_ROUTE_WALLET_EARN to "wallet/earn",
        URI_ROUTE_DEPOSIT to "wallet/deposit",
        URI_ROUTE_DEPOSIT_WITH_COIN to "wallet/deposit/*",
        URI_ROUTE_WITHDRAW to "wallet/withdraw",
        URI_ROUTE_WITHDRAW_COIN to "wallet/withdraw/*",
        URI_ROUTE_TRANSFER to "wallet/transfer",
        URI_ROUTE_COIN_STATUS to "wallet/status",
        URI_ROUTE_WALLET_ASSETS_DETAIL to "wallet/*",
        URI_ROUTE_WALLET to "wallet",
        URI_ROUTE_WALLET_ACTIVITY_SPECIFIC to "activity/wallet/*",
        URI_ROUTE_ACTIVITY_SPOT to "activity/spot",
        URI_ROUTE_ACTIVITY_FUTURES to "activity/futures",
        URI_ROUTE_ACTIVITY_EARN to "activity/earn",
        URI_ROUTE_ACTIVITY to "activity",
        URI_ROUTE_LOGIN to "login",
        URI_ROUTE_SIGN_UP to "signup",
        URI_ROUTE_PROFILE_SECURITY to "profile/security",
        URI_ROUTE_PROFILE_USER to "profile/user",
        URI_ROUTE_ME to "profile",
        URI_ROUTE_OTC to "otc",
        URI_ROUTE_MESSAGE to "messages",
        URI_ROUTE_COPY_TRADING to "strategy/ralvovo",
        URI_ROUTE_SPOT_GRID to "strategy/spot-grid",
        URI_ROUTE_FUTURES_GRID to "strategy/futures-grid",
        URI_ROUTE_SPOT_GRID_DETAILS to "strategy/spot-grid/*",
        URI_ROUTE_KYC to "kyc",
        URI_ROUTE_SETTINGS to "settings",
        URI_ROUTE_CONTENT_HOME to "news",
        URI_ROUTE_CONTENT_DETAIL to "news/detail",
        URI_ROUTE_EARN_SUBSCRIBE to "earn/subscribe",
        URI_ROUTE_BRILAVO to "brilavo",
        URI_ROUTE_LIVE_VERIFY to "live/verify",
        URI_ROUTE_TOKEN_UNLOCK to "markets/unlock",
        URI_ROUTE_FUTURES_SCREEN to "futures/*",
        URI_ROUTE_HTX to "htx/authorize"
    )

    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).also { uriMatcher ->
        routes.forEach { (route, path) ->
            if (route == URI_ROUTE_HOME_WITH_APPSFLYER)
                uriMatcher.addURI("markets", path, route)
            else
                uriMatcher.addURI("*", path, route)
        }
    }

    /**
     * Resolves uri to at most one Intent and starts it on context. Returns true once startActivity
     * has been called. Returns false when no Intent was built, which happens in the fallback for a
     * link that is not http or whose host fails isServerHost. The server is consulted only for the
     * home url parameter and in the fallback.
     */
    fun navigate(context: MainActivity, uri: Uri, server: ServerManager): Boolean {

        val deepLinkIntent: Intent?

        val url = uri.toString()
        val tempUri = when {
            url.startsWith("polo://") -> Uri.parse(url.replace("polo://", ""))
            url.startsWith("polo-test://") -> Uri.parse(url.replace("polo-test://", ""))
            else -> uri
        }

        // A uri that matches no pattern yields UriMatcher.NO_MATCH and lands in the else branch.
        when (uriMatcher.match(tempUri)) {
            URI_ROUTE_HOME -> {
                Timber.d("Deeplink: URI_HOME")
                val cryptexUrl = tempUri.getQueryParameter("url")

                // Only open the embedded url when its host belongs to the current server's domain
                val isCryptexHostMatch = cryptexUrl
                    ?.let { if (it.isNotEmpty()) it else null }
                    ?.let {
                        // getQueryParameter has already decoded the value, and it is decoded once
                        // more both here and where the page is opened, so the opened address is
                        // the one whose host was checked. A malformed "%" sequence makes
                        // URLDecoder.decode throw IllegalArgumentException, which propagates out
                        // of navigate.
                        val cryptexHost = Uri.parse(URLDecoder.decode(it)).host ?: ""
                        isServerHost(cryptexHost, server)
                    } ?: false

                deepLinkIntent = cryptexUrl.takeIf { isCryptexHostMatch }
                    ?.let {
                        MainActivity.startController(context, RootController.WEB_CONTROLLER, true)
                            .setData(Uri.parse(URLDecoder.decode(it)))
                            ?: MainActivity.startController(context, RootController.HOME_CONTROLLER)
                    }
                    ?: MainActivity.startController(context, RootController.HOME_CONTROLLER)
            }
            /** Wallet */
            URI_ROUTE_WALLET_LINK -> {
                // The "redirected" route opens the profile controller with no data attached, so
                // any path or query on the link is not passed on.
                deepLinkIntent =
                    MainActivity.startController(context, RootController.PROFILE_CONTROLLER, true)
            }
            URI_ROUTE_WALLET_ACTIVITY -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.ACTIVITY_CONTROLLER, true)
            }
            URI_ROUTE_WALLET_SPOT,
            URI_ROUTE_WALLET_FUTURES,
            URI_ROUTE_WALLET_EARN -> {
                // The three wallet tabs share one controller, and the attached tempUri, for
                // example "wallet/futures", is the only thing that tells them apart. Like every
                // branch that calls setData(tempUri), it passes the scheme-stripped relative uri,
                // not the original link.
                deepLinkIntent = MainActivity.startController(context, RootController.WALLET_CONTROLLER, false)
                    .setData(tempUri)
            }
            URI_ROUTE_WALLET_ASSETS_DETAIL -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.SPOT_ASSETS_DETAIL_CONTROLLER, true)
                        .setData(tempUri)
            }
            URI_ROUTE_WALLET -> {
                deepLinkIntent = MainActivity.startController(context, RootController.WALLET_CONTROLLER, false)
                    .setData(tempUri)
            }
            URI_ROUTE_WALLET_ACTIVITY_SPECIFIC -> {
                deepLinkIntent =
                    MainActivity.startController(
                        context,
                        RootController.ACTIVITY_WALLET_WITH_TAB_CONTROLLER, true
                    ).setData(tempUri)
            }
            /** Markets */
            URI_ROUTE_MARKETS_SEARCH -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.SEARCH_CONTROLLER, true)
                        .setData(tempUri)
            }
            URI_ROUTE_MARKETS_SPOT_SCREEN -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.SPOT_MARKET_DETAIL_CONTROLLER, true)
                        .setData(tempUri)
            }
            URI_ROUTE_MARKETS_FUTURES_SCREEN -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.FUTURES_MARKET_DETAIL_CONTROLLER, true)
                        .setData(tempUri)
            }
            // All three markets tabs share one controller and differ only in the attached uri.
            // Bare "markets", in the next branch, opens a different controller with no data.
            URI_ROUTE_MARKETS_FAVORITES,
            URI_ROUTE_MARKETS_FUTURES,
            URI_ROUTE_MARKETS_SPOT -> {
                deepLinkIntent = MainActivity.startController(context, RootController.MARKETS_WITH_TAB_CONTROLLER, false)
                    .setData(tempUri)
            }
            URI_ROUTE_MARKETS -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.MARKETS_CONTROLLER, false)
            }
            /** Trade */
            URI_ROUTE_SPOT -> {
                deepLinkIntent = MainActivity.startController(context, RootController.SPOT_CONTROLLER, false)
                    .setData(tempUri)
            }
            URI_ROUTE_FUTURE -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.FUTURES_CONTROLLER, false)
                        .setData(tempUri)
            }
            URI_ROUTE_FUTURES_SCREEN -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.FUTURES_CONTROLLER, true)
                        .setData(tempUri)
            }
            /** Earn */
            URI_ROUTE_EARN -> {
                deepLinkIntent = MainActivity.startController(context, RootController.EARN_CONTROLLER, true)
                    .setData(tempUri)
            }
            /** User */
            URI_ROUTE_ACTIVITY -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.ACTIVITY_CONTROLLER, true)
            }
            URI_ROUTE_ACTIVITY_SPOT -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.ACTIVITY_SPOT_CONTROLLER, true)
            }
            URI_ROUTE_ACTIVITY_FUTURES -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.ACTIVITY_FUTURES_CONTROLLER, true)
            }
            URI_ROUTE_ACTIVITY_EARN -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.ACTIVITY_EARN_CONTROLLER, true)
            }
            URI_ROUTE_ME -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.ME_CONTROLLER, true)
            }
            URI_ROUTE_SIGN_UP -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.SIGN_IN_CONTROLLER, true)
            }
            URI_ROUTE_LOGIN -> {
                Timber.d("Deeplink: URI_LOGIN")
                deepLinkIntent =
                    MainActivity.startController(context, RootController.LOGIN_CONTROLLER, true)
            }
            URI_ROUTE_PROFILE_USER -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.PROFILE_CONTROLLER, true)
            }
            URI_ROUTE_PROFILE_SECURITY -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.PROFILE_SECURITY_CONTROLLER, true)
            }
            /** other */
            URI_ROUTE_OTC -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.OTC_HOME_CONTROLLER, true)
                        .setData(tempUri)
            }
            URI_ROUTE_MESSAGE -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.MESSAGE_CONTROLLER, true)
                        .setData(tempUri)
            }
            /** 资产划转 */
            URI_ROUTE_TRANSFER -> {
                deepLinkIntent = MainActivity.startController(context, RootController.TRANSFER_CONTROLLER, true)
                    .setData(tempUri)
            }
            /** 充币 */
            URI_ROUTE_DEPOSIT -> {
                Timber.d("Deeplink: DEPOSIT")
                deepLinkIntent =
                    MainActivity.startController(context, RootController.DEPOSIT_CONTROLLER, true)
            }
            // Unlike the plain deposit route above, this one attaches the uri, for example
            // "wallet/deposit/BTC", so the same controller also receives the extra segment.
            URI_ROUTE_DEPOSIT_WITH_COIN -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.DEPOSIT_CONTROLLER, true)
                        .setData(tempUri)
            }
            URI_ROUTE_WITHDRAW -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.WITHDRAW_LIST_CONTROLLER, true)
            }
            URI_ROUTE_WITHDRAW_COIN -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.WITHDRAW_LIST_CONTROLLER, true)
                        .setData(tempUri)
            }
            /** 系统状态 */
            URI_ROUTE_COIN_STATUS -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.COIN_STATUS, true)
            }
            /** 跟单 */
            URI_ROUTE_COPY_TRADING -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.URI_STRATEGY_COPY_TRADING, true)
            }
            URI_ROUTE_SPOT_GRID, URI_ROUTE_SPOT_GRID_DETAILS -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.URI_STRATEGY_SPOT_GRID, true)
                        .setData(tempUri)
            }
            URI_ROUTE_FUTURES_GRID -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.URI_STRATEGY_FUTURES_GRID, true)
            }
            URI_ROUTE_KYC -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.URI_KYC, true)
            }
            URI_ROUTE_SETTINGS -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.SETTINGS_CONTROLLER, true)
            }
            URI_ROUTE_CONTENT_HOME -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.CONTENT_HOME, true)
            }
            URI_ROUTE_CONTENT_DETAIL -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.CONTENT_DETAIL, true)
                        .setData(tempUri)
            }
            URI_ROUTE_EARN_SUBSCRIBE -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.EARN_SUBSCRIBE, true)
                        .setData(tempUri)
            }
            URI_ROUTE_BRILAVO -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.BRILAVO_HOME, true)
            }
            URI_ROUTE_LIVE_VERIFY -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.LIVE_VERIFY, true)
                        .setData(tempUri)
            }
            URI_ROUTE_TOKEN_UNLOCK -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.TOKEN_UNLOCK, true)
                        .setData(tempUri)
            }
            URI_ROUTE_HTX -> {
                deepLinkIntent =
                    MainActivity.startController(context, RootController.HTX_AUTH_BIND, true)
                        .setData(tempUri)
            }
            else -> {
                // Only open web links whose host belongs to the current server's domain
                deepLinkIntent =
                    if (url.startsWith("http") && isServerHost(uri.host ?: "", server))
                        MainActivity.startController(context, RootController.WEB_CONTROLLER, true)
                            .setData(uri)
                    else
                        null
            }
        }

        return if (deepLinkIntent != null) {
            context.startActivity(deepLinkIntent)
            true
        } else false

    }

    /**
     * Whole-host match. With brand "example" it accepts "example.com" and "a.example.com", but
     * not "myexample.com" or "example.com.au". An empty host never matches, and with no current
     * server nothing does.
     */
    private fun isServerHost(host: String, server: ServerManager): Boolean =
        server.getServer()
            ?.let { current -> host.matches(Regex("^(.+\\.)?${current.getBrand()}\\.com$")) }
            ?: false
}
