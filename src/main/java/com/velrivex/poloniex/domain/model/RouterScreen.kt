/*
 * Defines the app's navigation targets as subclasses of one open, Serializable base class. Screens
 * without arguments are singleton objects. Screens with arguments are data or plain classes whose
 * constructor properties hold those arguments. Each subclass fixes the three base flags in its own
 * super-constructor call, so every instance of a given screen type reports the same flag values
 * whatever arguments it holds. The types carry no behaviour; the flags and fields are all they
 * contain.
 */
package com.velrivex.poloniex.domain.model

import android.net.Uri
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.strategy.RankItem
import com.velrivex.poloniex.domain.strategy.StrategyBot
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import java.io.Serializable

/**
 * Open rather than sealed, so a when over RouterScreen can never be exhaustive and needs an else
 * branch. All three flags default to false, so a subclass that passes nothing, such as
 * LanguageSelector, reports false for each.
 */
open class RouterScreen(
    val requireLogin: Boolean = false, // 是否需要先登陆
    val curstomHandle: Boolean = false,
    val replaceCurrent: Boolean = false
) : Serializable {
    object TickerReminder : RouterScreen(requireLogin = true)
    object SwitchAccount : RouterScreen(requireLogin = true)
    object UserCenter : RouterScreen(requireLogin = true)
    /**
     * Only urlPath is required; a WebView(uri) call leaves title null and both switches true.
     */
    data class WebView(val urlPath: Uri, val title: String? = null, val ableSetTitle: Boolean = true, val setStatusBarColor: Boolean = true) : RouterScreen()
    data class Home(val url: String? = null): RouterScreen()
    /**
     * Sets replaceCurrent but not requireLogin, unlike Kyc below, which sets requireLogin only.
     */
    data class KycResult(val service: String): RouterScreen(replaceCurrent = true)
    object KycResultExpired : RouterScreen(replaceCurrent = true)
    object Kyc : RouterScreen(requireLogin = true)
    object LanguageSelector : RouterScreen()
    object Update : RouterScreen()
    data class Error(val msg: String?) : RouterScreen()
    object MarketChange : RouterScreen()
    object Settings : RouterScreen()
    /** A verification step ("sms" or "email") whose token comes back under requestCode. */
    data class SecurityVerify(val requestCode: Int, val step: String) : RouterScreen(requireLogin = true)
    data class Search(val text: String) : RouterScreen()
    /**
     * The only screen in this hierarchy that sets curstomHandle to true.
     */
    data class SearchCurrency(val isAll: Boolean, val currentCode: String) : RouterScreen(curstomHandle = true)
    data class ContentDetail(val type: String, val id: String, val showComment: Boolean = false) : RouterScreen()

    /**
     * Both ends are nullable, so Transfer(null, null) is a valid value.
     */
    data class Transfer(val from: String?, val to: String?) : RouterScreen(requireLogin = true)
    object WithdrawList : RouterScreen(requireLogin = true)
    object WithdrawalSetting : RouterScreen(requireLogin = true)
    object ConvertTrx : RouterScreen(requireLogin = true)
    object CustomerService : RouterScreen()
    object Me : RouterScreen()
    object Note : RouterScreen()
    object AutoEarnTip : RouterScreen()
    object CoinState : RouterScreen()
    data class Deposit(val currencyCode: String) : RouterScreen(requireLogin = true)
    data class Withdraw(val currencyCode: String? = null) : RouterScreen(requireLogin = true)
    data class WalletDetail(val currency: String) : RouterScreen(requireLogin = true)
    object ContentHome : RouterScreen()
    /**
     * The only screen here that sets both requireLogin and replaceCurrent.
     */
    data class Chat(val ticketId: String, val welcomeMsg: String? = null) : RouterScreen(requireLogin = true, replaceCurrent = true)
    data class DepositCurrencyList(val currencyCode: String? = null) : RouterScreen(requireLogin = true)
    data class MessageCenter(val tab: String, val categoryNo: String? = null) : RouterScreen()
    data class LiveVerify(val token: String, val bizType: Int): RouterScreen()
    data class SpotDetail(val symbol: String): RouterScreen()
    data class FuturesMarket(val symbol: String): RouterScreen()
    /**
     * Takes a CurrencyPair object, while SpotTrade and SpotTradingNts below take the pair as a
     * string.
     */
    data class SpotTrading(val currencyPair: CurrencyPair): RouterScreen()
    data class SpotTrade(val symbol: String, val buy: Boolean): RouterScreen()

    data class SpotTradingNts(val currencyPairName: String): RouterScreen()
    data class MarginTrading(val currencyPair: CurrencyPair): RouterScreen()
    data class FuturesTrade(val symbol: String): RouterScreen()

    data class FutureDetail(val symbol: String): RouterScreen()
    data class FuturesGrid(val url: String): RouterScreen()
    data class SpotEarn(val search: String? = null): RouterScreen()
    /**
     * These three are plain classes, not data classes, so two instances built with the same
     * arguments are not equal under == and have no generated copy or toString.
     */
    class FutureCopyTrade: RouterScreen()
    class FutureCopyTradeFollowerCenter(val tabIndex: Int): RouterScreen(requireLogin = true)
    /**
     * All three arguments are nullable Booleans or Strings with no defaults, so callers must pass
     * each one, even if only as null.
     */
    class FutureCopyTradeTraderCenter(val traderUserId: String?, val isTrader: Boolean?, val isTraderPositionHistory: Boolean?) : RouterScreen(requireLogin = true)

    data class SpotEarnSubscribe(val productId: String,val currency: String): RouterScreen(requireLogin = true)
    /**
     * Carries the whole SpotEarnAssetItem rather than an id, unlike SpotEarnAssetDetails, which
     * carries productId and an optional orderId.
     */
    data class SpotEarnRedemption(val spotEarnAssetItem: SpotEarnAssetItem): RouterScreen(requireLogin = true)
    data class SpotEarnAssetDetails(val productId: String,val orderId:String? = null): RouterScreen(requireLogin = true)
    /**
     * Needs no login, and both arguments are optional: StrategyFuturesGrid() gives showCreateTab
     * false and createBundle null.
     */
    data class StrategyFuturesGrid(val showCreateTab: Boolean = false, val createBundle: StrategyCreateBundle? = null) : RouterScreen()

    data class StrategyInvest(val item: RankItem, val copySource: Int? = null): RouterScreen(requireLogin = true) // copySource  来源

    data class CommonControllerSubscribe(val currencyCode: String,  val isSpotEarn: String): RouterScreen()
    /**
     * Both currencyCode and debtQuantity are kept as strings, and the status bar colour is passed
     * in as an Int.
     */
    data class RepayMethodsSubscribe(val currencyCode: String,  val debtQuantity: String, val statusBarColor: Int, val navigationToTradePage: Boolean): RouterScreen(requireLogin = true)


    /**
     * tab and subTab are nullable but have no defaults, while symbol defaults to null.
     */
    data class CMActivity(
        val tab: String?,
        val subTab: String?,
        val symbol: String? = null
    ) : RouterScreen(requireLogin = true)

    data class HTXAuthBind(val state: String, val token: String, val redirectUri: String, val htxAccount: String? = null): RouterScreen(requireLogin = true)
    data class BuyCrypo(val url: String) : RouterScreen(requireLogin = true)
    /**
     * A bare OtcHome() opens with tab set to "c2c".
     */
    data class OtcHome(val tab: String = "c2c") : RouterScreen(requireLogin = true)
    object OtcFiatSelect : RouterScreen(requireLogin = true)
    object OtcReleaseAd : RouterScreen(requireLogin = true)

    data class FuturesSelleZa(val activityId: String, val showNotice: String): RouterScreen(requireLogin = true)

    /**
     * Every argument is optional; ShareWeb() holds three nulls and enableBottom false.
     */
    data class ShareWeb(val imageUrl: String? = null, val qrLink: String? = null, val shareText: String? = null, val enableBottom: Boolean = false): RouterScreen(requireLogin = true)
    data class ReferralQRCode(val qrLink: String, val qrCode: String): RouterScreen(requireLogin = true)
    data class ReferralShare(val qrLink: String, val qrCode: String, val imageList: List<String>): RouterScreen(requireLogin = true)

    data class RealTimeRank(val pos: Int, val subType: Int) : RouterScreen()
    /**
     * The constants name pos values 0 to 4, but pos is a plain Int, so nothing limits it to them.
     */
    data class MarketsList(val pos: Int) : RouterScreen() {
        companion object {
            const val SPOT_POS = 0
            const val MARGIN_POS = 1
            const val FUTURES_POS = 2
            const val FAVORITES_POS = 3
            const val DISCOVERY_POS = 4
        }
    }
    data class PlateInfo(val plateId: String, val plateName: String): RouterScreen()

    object BrilavoHome : RouterScreen(requireLogin = true)
    data class StrategyGrid(val navigationToSpot: Boolean = true, val symbol: String? = null) : RouterScreen()
    data class StrategyWeldaNia(val symbol: String? = null) : RouterScreen()
    data class StrategyDetail(val id: Long) : RouterScreen()
    /**
     * Carries the whole StrategyBot, whereas StrategyDetail and WeldaNiaDetail carry only an id, a
     * Long in one and a String in the other.
     */
    data class StrategyBotDetail(val detail: StrategyBot) : RouterScreen(requireLogin = true)
    data class WeldaNiaDetail(val id: String) : RouterScreen(requireLogin = true)
    object TokenUnlock : RouterScreen()
    data class TokenUnlockDetail(val currency: String) : RouterScreen()
    object HotPlate : RouterScreen()
    object StrategyCenter : RouterScreen()

    data class OpenIntent(val activity: String) : RouterScreen()

    /**
     * The trade chart of pair, opened at entry (the order side to start on) for the spot or margin
     * account in dest; destination picks the chart page and routerTo the account code (200 margin,
     * 300 spot).
     */
    data class Chart(val pair: String, val entry: Entry, val dest: Destination, val destination: Int, val routerTo: Int) : RouterScreen() {
        /**
         * Nested in Chart, so outside code refers to these as Chart.Entry and Chart.Destination.
         */
        enum class Entry { BUY, SELL, SHORT, COVER }
        enum class Destination { MARGIN, SPOT }

        companion object {
            /**
             * Gives the value 0 for the destination argument.
             */
            const val DEST_EXCHANGE_CHART = 0
        }
    }

    /** A share request from a web page; silent shares go straight to the system share sheet. */
    data class ShareAction(val silent: Boolean, val data: org.json.JSONObject) : RouterScreen()
}
