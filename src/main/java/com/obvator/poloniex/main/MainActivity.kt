/*
 * MainActivity hosts a Conductor router in one container and chooses the first screens when it is
 * created. It can build them from a RootController extra, optionally placed over a
 * bottom-navigation backstack, or from a deep-link URI or "appUrl" string through Navigator, and
 * otherwise falls back to the bottom navigation. After the root is set, it subscribes to
 * interruption, welcome and login-request streams; each subscription goes into destroyDisposables,
 * and their callbacks replace or push controllers on the same router. buildRootTransaction parses
 * query parameters and path segments of intent.data. For tab destinations it emits the tab
 * selection through navigationManager before it builds the controller. The companion builders
 * write the extras that onCreate reads.
 */
package com.obvator.poloniex.main

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.extensions.installApk
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.FirstDepositTask
import com.velrivex.poloniex.domain.model.HtxBindLinkRequest
import com.velrivex.poloniex.domain.model.HtxValidateResponse
import com.velrivex.poloniex.domain.model.IpPopupConfig
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.welcome.WelcomeManager
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.Navigator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MainActivityBinding
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.captcha.CaptchaController
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.content.ContentListContainerController
import com.obvator.poloniex.main.interruptions.Interruption
import com.obvator.poloniex.main.interruptions.InterruptionManager
import com.obvator.poloniex.main.ippopup.IpRestrictionPopupDialog
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.nts.toPerpetualSymbol
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.nts.transfer2.createTransferController
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.withdrawal.createCurrencySelectionController
import com.obvator.poloniex.utils.PoloDataProvider
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.welcome.SignupWelcomeBottomSheet
import com.belbetor.authentication.welcome.WelcomeGuide
import com.belbetor.common.FragmentType
import com.belbetor.common.HtxAppAuthCodeHolder
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.AppUtils
import com.belbetor.securitycenter.SecurityCenterActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dagger.android.AndroidInjection
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Single activity that owns the main router. onCreate must attach the router before any method
 * here that touches it runs.
 */
@Suppress("TooManyFunctions")
class MainActivity : BaseActivity() {
	/**
	 * When this is non-null, onLoginSuccess passes it the redirect URL and calls
	 * welcomeManager.completeLogin. When it is null, the redirect goes to
	 * welcomeManager.handleLoginRedirect instead.
	 */
	private var loginCallback: ((redirectUrl: String?) -> Unit)? = null
	/**
	 * Returns the lateinit router. Reading it before onCreate attaches the router throws
	 * UninitializedPropertyAccessException.
	 */
	override fun getRouter(): Router? = router

	@Inject
	lateinit var customerManager: CustomerManager

	/**
	 * The JVM getter is renamed so that it does not clash with the getRouter() override above,
	 * which has the same name and no parameters.
	 */
	@get:JvmName("getMainRouter")
	lateinit var router: Router
	/**
	 * Set to true right after Conductor attaches the router in onCreate.
	 */
	private var routerReady: Boolean = false
	/**
	 * Holds only the night-mode bits of uiMode, so that onConfigurationChanged can tell a
	 * light/dark switch apart from other configuration changes.
	 */
	private var lastUiMode: Int? = null

	@Inject
	lateinit var remoteConfigManager: RemoteConfigManager

	@Inject
	lateinit var interruptionManager: InterruptionManager

	@Inject
	lateinit var serverManager: ServerManager

	@Inject
	lateinit var welcomeGuide: WelcomeGuide

	@Inject
	lateinit var welcomeManager: WelcomeManager

	/**
	 * The launcher is registered in a field initializer, so registration happens before the
	 * activity starts, as the AndroidX result API requires. Only result code 151 is acted on;
	 * every other code is ignored.
	 */
	private val loginResultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
			Timber.d("activity result: $activityResult")
			when (activityResult.resultCode) {
				151 -> {
					val extras = activityResult.data?.extras
					// The destination extra may be missing, and then onLoginSuccess gets null.
					val redirectUrl = extras?.getString("EXTRA_DESTINATION")
					onLoginSuccess(redirectUrl)
				}
			}
		}

	/**
	 * The back stack is popped to its root first, so the user returns to the root controller when
	 * the auth screen closes. The Boolean emitted by loginRequests is not used. Assigning flags
	 * replaces any flags the auth intent already had with only SINGLE_TOP.
	 */
	private fun openLoginPage(@Suppress("UNUSED_PARAMETER") show: Boolean) {
		router.popToRoot()
		Timber.i("start login page")
		val intent = AuthenticationActivity.newIntent(this, true)
		intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
		startActivity(intent)
	}

	/**
	 * Maintenance mode and captcha replace the whole back stack through setRoot, so the user
	 * cannot navigate back past them. None leaves the stack unchanged.
	 */
	private fun handleInterruption(interruption: Interruption) {
		when (interruption) {
			is Interruption.MaintenanceMode -> router.setRoot(
				RouterTransaction.with(CommonController(FragmentType.MAINTENANCE_MODE_FRAGMENT))
			)

			is Interruption.Captcha -> router.setRoot(
				RouterTransaction.with(CaptchaController())
			)

			Interruption.None -> Unit
		}
	}

	/**
	 * A true request fetches account info, and only the latest item is kept under backpressure. A
	 * false request returns an empty Flowable, so the switchMap in onCreate drops any fetch still
	 * running and emits nothing.
	 */
	private fun welcomeStateFlowable(needWelcome: Boolean): Flowable<FirstDepositTask> =
		if (needWelcome) {
			newTradeSystemRepository.getAccountInfo()
				.toFlowable(BackpressureStrategy.LATEST)
		} else {
			Flowable.empty()
		}

	/**
	 * A task that is present shows the deposit sheet. A null task falls back to the generic signup
	 * welcome.
	 */
	private fun onFirstDepositTask(task: FirstDepositTask?) {
		if (task != null) {
			showFirstDepositSheet(task)
		} else {
			showSignupWelcomeDialog()
		}
	}

	/**
	 * A failed fetch gets the same fallback as a missing task. Because this is the error callback,
	 * the welcome subscription ends after it runs.
	 */
	private fun onFirstDepositError(throwable: Throwable) {
		showSignupWelcomeDialog()
	}

	/**
	 * The welcome guide is shown 200 ms after the result is handled. The coroutine runs in
	 * lifecycleScope, so it is cancelled if the activity is destroyed first.
	 */
	private fun onLoginSuccess(redirectUrl: String?) {
		val cb = loginCallback
		if (cb != null) {
			cb.invoke(redirectUrl)
			welcomeManager.completeLogin()
		} else {
			welcomeManager.handleLoginRedirect(redirectUrl)
		}

		lifecycleScope.launch {
			delay(200)
			welcomeGuide.show(this@MainActivity)
		}
	}

	/**
	 * Opens the system app-details screen for the package named in the URI, where the user can
	 * grant the storage permission that was denied in onRequestPermissionsResult. The click is
	 * then reported to the Sensors auto-track helper.
	 */
	private fun openAppSettings(view: View) {
		val intent = Intent(
			Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
			Uri.parse("package:com.obvator.poloniex")
		)
		startActivity(intent)
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}

	/**
	 * The button label is read through the sheet's own context. Tapping the button dismisses the
	 * sheet and pushes the deposit coin list.
	 */
	private fun showFirstDepositSheet(firstDepositTask: FirstDepositTask) {
		val sheet = SignupWelcomeBottomSheet(this, firstDepositTask)
		val actionText = sheet.context.getString(R.string.deposit_now)
		sheet.showOkButton(actionText) { view -> openDepositFromSheet(sheet, view) }
		sheet.show()
	}

	/**
	 * The sheet is dismissed before the push, so the deposit list is not shown underneath an open
	 * sheet.
	 */
	fun openDepositFromSheet(sheet: SignupWelcomeBottomSheet, _view: View) {
		sheet.dismiss(true)
		router.pushController(
			RouterTransaction
				.with(CommonController(FragmentType.DEPOSIT_COIN_LIST, null))
				.pushChangeHandler(HorizontalChangeHandler(false))
				.popChangeHandler(HorizontalChangeHandler()))
	}

	/**
	 * prepare registers the click handler before the delayed show, so the guide's action is
	 * already wired when the guide appears.
	 */
	fun showSignupWelcomeDialog() {
		welcomeGuide.prepare(this) { view -> openDepositCoinList(view) }
		lifecycleScope.launch {
			delay(200)
			welcomeGuide.show(this@MainActivity)
		}
	}

	/**
	 * Pushes the same horizontally animated deposit list as openDepositFromSheet, with no sheet to
	 * dismiss.
	 */
	private fun openDepositCoinList(_view: View) {
		router.pushController(
			RouterTransaction
				.with(CommonController(FragmentType.DEPOSIT_COIN_LIST, null))
				.pushChangeHandler(HorizontalChangeHandler(false))
				.popChangeHandler(HorizontalChangeHandler()))
	}

	/**
	 * Exposes loginResultLauncher under the base-class property. The LoginLauncher built in
	 * onCreate receives it, so native login results arrive in onLoginSuccess.
	 */
	override val resultLauncher: ActivityResultLauncher<Intent>
		get() = loginResultLauncher

	private fun buildAuthIntent(context: Context, isLogin: Boolean) =
		AuthenticationActivity.newIntent(context, isLogin)

	/**
	 * Each of the three query parameters becomes an empty string when it is missing. Only the
	 * token and redirect URI are sent to linkHtxAccount; state is kept for the bind screen. The
	 * request runs on the io scheduler, and its result is handled on the main thread.
	 */
	@Suppress("ComplexCondition")
	private fun handleHtxBindIntent(intent: Intent) {
		val token = intent.data?.getQueryParameter("token") ?: ""
		val state = intent.data?.getQueryParameter("state") ?: ""
		val redirectUri = intent.data?.getQueryParameter("redirect_uri") ?: ""
		destroyDisposables.add(
			newTradeSystemRepository.linkHtxAccount(HtxBindLinkRequest(token, redirectUri))
				.map { response -> response as HtxValidateResponse }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{ response -> onHtxValidated(state, token, redirectUri, response) },
					{ throwable -> showHtxBindError(throwable) }))
	}

	/**
	 * A valid response pushes the bind screen with the original state, token and redirect URI plus
	 * the account returned by the server. An invalid response only shows the generic error toast.
	 */
	private fun onHtxValidated(
		state: String,
		token: String,
		redirectUri: String,
		it: HtxValidateResponse,
	) {
		if (it.valid) {
			this.router.pushController(RouterTransaction.with(
				CommonController(
					FragmentType.HTX_AUTH_BIND,
					Bundle().apply {
						putString(
							"arg_state",
							state)
						putString("arg_token", token)
						putString("arg_redirect_uri", redirectUri)
						putString(
							"arg_htx_account",
							it.htxAccount) },
				)))
		} else {
			val message = getString(R.string.generic_error_message)
			PoloToast.show(this, message, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
		}
	}

	/**
	 * The error is always logged. A toast appears only when the throwable has a non-empty message,
	 * so a failure without a message shows nothing to the user.
	 */
	private fun showHtxBindError(throwable: Throwable) {
		Timber.e(throwable)
		val message = throwable.message ?: ""
		if (message.isNotEmpty()) {
			PoloToast.show(this, message, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
		}
	}

	/**
	 * The flag lives on the dialog class, so it survives activity recreation, and the popup is
	 * requested at most until it has been shown once per process. The request is tracked in
	 * destroyDisposables.
	 */
	private fun checkIpRestrictionPopup() {
		if (IpRestrictionPopupDialog.hasShownThisColdStart) return
		destroyDisposables.add(
			newTradeSystemRepository.getAgreementStatus()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{ config -> showIpRestrictionPopup(config) },
					{ error -> logIpPopupError(error) }))
	}

	/**
	 * Nothing is shown unless the server enables the popup and sends non-empty content.
	 */
	private fun showIpRestrictionPopup(config: IpPopupConfig) {
		val content = config.content
		if (!config.showPopup || content.isNullOrEmpty()) return

		// The flag is checked again because the response arrives asynchronously, and showing a
		// dialog on a finishing activity is avoided.
		if (IpRestrictionPopupDialog.hasShownThisColdStart ||
			isFinishing
		) return

		// The flag is set before show, so another response that arrives later cannot open a second
		// dialog.
		IpRestrictionPopupDialog.hasShownThisColdStart = true
		IpRestrictionPopupDialog(this, content)
			.show()
	}

	private fun logIpPopupError(error: Throwable) {
		Timber.e(error, "getIpPopupConfig failed")
	}

	/**
	 * The Home tab is emitted before the controller is built, so observers of navigationManager
	 * see Home selected as the controller appears.
	 */
	private fun createHomeTransaction(): RouterTransaction {
		navigationManager.emitBottomScreen(BottomNavigationScreen.Home)

		return RouterTransaction.with(BottomNavigationController(BottomNavigationScreen.Home))
	}

	/**
	 * The bottom navigation sits at the bottom of the stack, with the requested screen above it.
	 * listOfNotNull drops a null result, leaving only the bottom navigation. The cast throws if
	 * the root-controller extra is missing, and onCreate's catch then logs the error.
	 */
	private fun buildRootTransactions(intent: Intent): List<RouterTransaction> {
		intent.getSerializableExtra(EXTRA_ROOT_CONTROLLER) as RootController
		return listOfNotNull(
			RouterTransaction.with(BottomNavigationController()),
			buildRootTransaction(intent))
	}

	/**
	 * Returns null when the target is another activity (sign up, login, security center), for
	 * VERIFY_USER, when a required URI part is missing, and for the strategy wallet tab. onCreate
	 * replaces null with the home transaction, and the backstack path drops it. Tab destinations
	 * emit navigationManager events as a side effect before they return.
	 */
	@Suppress("LongMethod", "CyclomaticComplexMethod")
	private fun buildRootTransaction(intent: Intent): RouterTransaction? {
		val rootController = intent.getSerializableExtra(EXTRA_ROOT_CONTROLLER) as RootController
		return when (rootController) {
			RootController.WEB_CONTROLLER -> {
				// With no URI in the intent, this returns null.
				intent.data?.let {
					RouterTransaction.with(CommonController.getWebView(it))
				}
			}
			RootController.SIGN_IN_CONTROLLER -> {
				startActivity(buildAuthIntent(this, isLogin = false))
				null
			}
			RootController.LOGIN_CONTROLLER -> {
				startActivity(buildAuthIntent(this, isLogin = true))
				null
			}
			RootController.HOME_CONTROLLER -> createHomeTransaction()
			RootController.WALLET_CONTROLLER -> {
				navigationManager.emitBottomScreen(BottomNavigationScreen.Wallet)
				// Elements that equal "/" are removed, and index 1 is taken. For example, path
				// /wallet/futures gives segments [wallet, futures], so "futures" selects
				// WalletTabScreen.Futures. An unknown segment selects Overview, and a missing one
				// emits no tab.
				val firstPath = intent.data?.pathSegments?.filter { it != "/" }?.getOrNull(1)
				if (firstPath != null) {
					navigationManager.emitWalletTabScreen(
						when (firstPath) {
							"spot" -> WalletTabScreen.Spot
							"futures" -> WalletTabScreen.Futures
							"earn" -> WalletTabScreen.Earn
							"strategy" -> WalletTabScreen.StrategyFollow
							else -> WalletTabScreen.Overview
						})
				}
				RouterTransaction.with(BottomNavigationController(BottomNavigationScreen.Wallet))
			}
			RootController.ACTIVITY_CONTROLLER ->
				RouterTransaction.with(CommonController(
					FragmentType.ACTIVITY,
					Bundle().apply { putSerializable("activity_type", ActivityType.Wallet) }
				))
			RootController.MARKET_DETAIL_DEEP_LINK -> {
				// The currency-pair extra must be present for this destination; a missing value
				// throws here.
				RouterTransaction.with(
					createSymbolController(symbolName = intent.getStringExtra(EXTRA_CURRENCY_PAIR_NAME)!!, tab = null, subTab = null))
			}
			RootController.DEPOSIT_CONTROLLER -> {
				RouterTransaction.with(
					CommonController(FragmentType.DEPOSIT_COIN_LIST, null))
			}
			RootController.TRANSFER_CONTROLLER -> {
				// "from" may be absent and is then passed on as null.
				RouterTransaction.with(
					CommonController.createTransferController(intent.data?.getQueryParameter("from"), null))
					.pushChangeHandler(VerticalChangeHandler())
					.popChangeHandler(VerticalChangeHandler())
			}
			// No controller is built for this value, so onCreate shows home instead.
			RootController.VERIFY_USER -> null
			RootController.PROFILE_CONTROLLER -> {
				RouterTransaction.with(
					CommonController(FragmentType.MY_INFO_FRAGMENT, null))
					.pushChangeHandler(VerticalChangeHandler())
					.popChangeHandler(VerticalChangeHandler())
			}
			RootController.SETTINGS_CONTROLLER -> {
				RouterTransaction.with(
					CommonController(FragmentType.SETTINGS, null))
			}
			RootController.MARKETS_CONTROLLER -> {
				navigationManager.emitBottomScreen(BottomNavigationScreen.Markets)
				RouterTransaction.with(BottomNavigationController(BottomNavigationScreen.Markets))
			}
			RootController.MARKETS_WITH_TAB_CONTROLLER -> {
				navigationManager.emitBottomScreen(BottomNavigationScreen.Markets)
				// The second segment chooses the markets list index: spot and any unknown segment
				// give 0, futures gives 2, and favorites gives 3. A URI with no second segment
				// opens Markets without choosing a list.
				val firstPath = intent.data?.pathSegments?.filter { it != "/" }?.getOrNull(1)
				if (firstPath != null) {
					navigationManager.navigateTo(
						RouterScreen.MarketsList(
							when (firstPath) {
								"spot" -> 0
								"futures" -> 2
								"favorites" -> 3
								else -> 0
							}
						))
				}
				RouterTransaction.with(BottomNavigationController(BottomNavigationScreen.Markets))
			}
			RootController.SPOT_CONTROLLER -> {
				navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
				// The second segment is used as the trade symbol. side=buy sets isBuy; any other
				// value, or none, opens the sell side.
				val secondPath = intent.data?.pathSegments?.filter { it != "/" }?.getOrNull(1)
				if (secondPath != null) {
					val isBuy = intent.data?.getQueryParameter("side") == "buy"
					TradePageManager.publish(
						TradePageParam(
							symbol = secondPath,
							isBuy = isBuy,
						))
				}
				RouterTransaction.with(BottomNavigationController(BottomNavigationScreen.Trade))
			}
			RootController.FUTURES_CONTROLLER -> {
				navigationManager.emitBottomScreen(BottomNavigationScreen.Futures)
				val pathSegments = intent.data?.pathSegments?.filter { it != "/" }
				// For /futures/zero, the zero-buy parameters are published with no symbol.
				// Otherwise the symbol is read from the third segment, so /futures/a/b publishes
				// "b", and the second segment is ignored.
				if (pathSegments?.getOrNull(1) == "zero") {
					TradePageManager.publish(
						TradePageParam(
							isFuture = true,
							fromSelleZaDeeplink = true,
						))
				} else if (pathSegments != null) {
					val secondPath = pathSegments.getOrNull(2)
					if (secondPath != null) {
						TradePageManager.publish(
							TradePageParam(
								symbol = secondPath,
								isFuture = true,
							))
					}
				}
				RouterTransaction.with(BottomNavigationController(BottomNavigationScreen.Futures))
			}
			RootController.EARN_CONTROLLER -> {
				val search = intent.data?.getQueryParameter("search")
				RouterTransaction.with(
					CommonController(
						FragmentType.SPOT_EARN_PRODUCT,
						Bundle().apply { putString("search", search) }
					))
			}
			RootController.SPOT_MARKET_DETAIL_CONTROLLER -> {
				val demand = intent.data?.getQueryParameter("demand")
				val dataType = intent.data?.getQueryParameter("dataType")
				// Without a symbol parameter, this branch returns null. demand and dataType choose
				// the tab and sub-tab and may be null.
				intent.data?.getQueryParameter("symbol")?.let {
					RouterTransaction.with(
						createSymbolController(
							symbolName = it,
							tab = demand,
							subTab = dataType
						))
				}
			}

			RootController.FUTURES_MARKET_DETAIL_CONTROLLER -> {
				val demand = intent.data?.getQueryParameter("demand")
				val dataType = intent.data?.getQueryParameter("dataType")
				// Same as the spot branch, except the symbol passes through toPerpetualSymbol
				// before the controller is created.
				intent.data?.getQueryParameter("symbol")?.let {
					RouterTransaction.with(
						createSymbolController(
							symbolName = it.toPerpetualSymbol(),
							tab = demand,
							subTab = dataType
						))
				}
			}
			RootController.SEARCH_CONTROLLER -> {
				// A missing text parameter opens the search with an empty key.
				val keyStr = intent.data?.getQueryParameter("text") ?: ""
				RouterTransaction.with(
					CommonController(
						FragmentType.SEARCH,
						Bundle().apply { putString("key_str", keyStr) }
					))
			}

			// The Wallet tab is emitted, but the transaction is the currency selection controller,
			// not the bottom navigation.
			RootController.WITHDRAW_LIST_CONTROLLER -> {
				navigationManager.emitBottomScreen(BottomNavigationScreen.Wallet)
				RouterTransaction.with(createCurrencySelectionController())
			}
			RootController.SPOT_ASSETS_DETAIL_CONTROLLER -> {
				navigationManager.emitBottomScreen(BottomNavigationScreen.Wallet)
				val secondPath = intent.data?.pathSegments?.filter { it != "/" }?.getOrNull(1)
				// For /x/strategy, only the wallet tab is switched and null is returned, so the
				// caller applies its own fallback.
				if (secondPath == "strategy") {
					navigationManager.emitWalletTabScreen(WalletTabScreen.StrategyFollow)
					null
				} else {
					// The same second segment is treated as a currency code when it is present.
					// isSpotEarn is passed as the string "false", not as a Boolean. With no
					// segment, the Wallet bottom navigation is shown.
					RouterTransaction.with(
						intent.data?.pathSegments?.filter { it != "/" }?.getOrNull(1)?.let {
							CommonController(
								FragmentType.WALLET_CURRENCY_DETAIL_FRAGMENT,
								Bundle().apply {
									putString("currencyCode", it)
									putString("isSpotEarn", "false") }
							)
						}?: BottomNavigationController(BottomNavigationScreen.Wallet)
					)
				}
			}
			RootController.ACTIVITY_SPOT_CONTROLLER ->
				RouterTransaction.with(CommonController(
					FragmentType.ACTIVITY,
					Bundle().apply { putSerializable("activity_type", ActivityType.Spot) }
				))
			RootController.ACTIVITY_WALLET_WITH_TAB_CONTROLLER -> {
				// The third segment picks the initial list. For example, /a/b/deposit gives
				// WalletDeposits. A missing or unknown segment gives WalletWithdrawals.
				val dataType = intent.data?.pathSegments?.filter { it != "/" }?.getOrNull(2)
					?.let { secondPath ->
						when (secondPath) {
							"deposit" -> DataType.WalletDeposits
							"transfers" -> DataType.WalletTransfer
							"other" -> DataType.WalletOther
							else -> DataType.WalletWithdrawals
						}
					} ?: DataType.WalletWithdrawals

				RouterTransaction.with(
					CommonController(
						FragmentType.ACTIVITY,
						Bundle().apply {
							putSerializable("activity_type", ActivityType.Wallet)
							putSerializable("init_data_type", dataType)
						}
					))
			}
			RootController.ACTIVITY_FUTURES_CONTROLLER ->
				RouterTransaction.with(CommonController(
					FragmentType.ACTIVITY,
					Bundle().apply { putSerializable("activity_type", ActivityType.Futures) }
				))
			RootController.ACTIVITY_EARN_CONTROLLER ->
				RouterTransaction.with(
					CommonController(
						FragmentType.ACTIVITY,
						Bundle().apply {
							putSerializable("activity_type", ActivityType.Earn)
							putSerializable("init_data_type", DataType.EarnSubscribe)
						}
					))
			// The security center is a separate activity, so no controller is added to the router.
			RootController.PROFILE_SECURITY_CONTROLLER -> {
				startActivity(SecurityCenterActivity.newIntent(this))
				null
			}
			RootController.OTC_HOME_CONTROLLER -> {
				// The tab defaults to "c2c". The "otc" tag lets this controller be looked up by
				// tag in the router later.
				RouterTransaction
					.with(
						CommonController(
							FragmentType.OTC_HOME,
							Bundle().apply {
								putString(
									"tab",
									intent.data?.getQueryParameter("tab") ?: "c2c")
							}
						))
					.tag("otc")
			}
			RootController.MESSAGE_CONTROLLER -> {
				val type = intent.data?.getQueryParameter("type") ?: ""
				RouterTransaction.with(
					CommonController(
						FragmentType.MESSAGE_CENTER,
						Bundle().apply {
							putString("tab", type)
						}
					))
			}
			RootController.URI_STRATEGY_COPY_TRADING -> {
				// Tagged "futures_follower_center" so the copy-trading controller can be found by
				// tag.
				RouterTransaction
					.with(CommonController(FragmentType.COPY_TRADING))
					.tag("futures_follower_center")
			}
			// The spot and futures grid URIs both open the same STRATEGY_GRID fragment with no
			// arguments, so they are not told apart here.
			RootController.URI_STRATEGY_SPOT_GRID -> {
				RouterTransaction
					.with(CommonController(FragmentType.STRATEGY_GRID))
			}
			RootController.URI_STRATEGY_FUTURES_GRID -> {
				RouterTransaction
					.with(CommonController(FragmentType.STRATEGY_GRID))
			}
			RootController.URI_KYC -> {
				RouterTransaction
					.with(CommonController(FragmentType.KYC_STATUS))
			}
			RootController.ME_CONTROLLER -> {
				RouterTransaction.with(CommonController(FragmentType.ME_FRAGMENT, null))
			}
			RootController.CONTENT_HOME -> {
				RouterTransaction.with(ContentListContainerController())
			}
			RootController.CONTENT_DETAIL -> {
				// showComment defaults to "0" and is parsed as an Int; a non-numeric value throws
				// NumberFormatException. For example, type=2, id=7 and showComment=1 give isFlash
				// true and showComment true.
				val type = intent.data?.getQueryParameter("type") ?: ""
				val topicId = intent.data?.getQueryParameter("id") ?: ""
				val showComment = intent.data?.getQueryParameter("showComment") ?: "0"
				val shouldShowComment = showComment.toInt() == 1
				RouterTransaction.with(
					CommonController(
						FragmentType.CONTENT_DETAIL,
						Bundle().apply {
							putString("topic_id", topicId)
							putBoolean("isFlash", type == "2")
							putBoolean("showComment", shouldShowComment)
						}
					))
			}
			RootController.EARN_SUBSCRIBE -> {
				val currency = intent.data?.getQueryParameter("currency") ?: ""
				val productId = intent.data?.getQueryParameter("id") ?: ""
				RouterTransaction.with(
					CommonController(
						FragmentType.SPOT_EARN_SUBSCRIBE,
						Bundle().apply {
							putString("currency", currency)
							putString("product_id", productId)
						}
					))
			}
			RootController.COIN_STATUS -> {
				RouterTransaction.with(CommonController(FragmentType.COIN_STATUS, null))
			}
			RootController.BRILAVO_HOME -> {
				RouterTransaction
					.with(CommonController(FragmentType.BRILAVO_HOME))
			}
			// A missing token is passed as null.
			RootController.LIVE_VERIFY -> {
				RouterTransaction.with(
					CommonController(
						FragmentType.LIVE_VERIFY,
						Bundle().apply {
							putString("token", intent.data?.getQueryParameter("token"))
							// bizType becomes -1 when it is absent. A present but non-numeric
							// value throws while parsing.
							putInt(
								"biz_type",
								if (intent.data?.getQueryParameter("bizType") != null) {
									intent.data?.getQueryParameter("bizType")?.toInt() ?: -1
								} else {
									-1
								}
							)
						}
					)
				)
			}
			RootController.TOKEN_UNLOCK -> {
				RouterTransaction.with(CommonController(FragmentType.TOKEN_UNLOCK, null))
			}
			RootController.ZERO_BUY -> {
				RouterTransaction.with(
					CommonController(
						FragmentType.FUTURES_ZERO_BUY,
						Bundle().apply {
							// activityId may be null. showNotice stays a string and defaults to
							// "true".
							putString("activityId", intent.data?.getQueryParameter("activityId"))
							putString(
								"showNotice",
								intent.data?.getQueryParameter("showNotice") ?: "true"
							)
						}
					))
			}
			// These raw query values may be null. When the same root arrives with a backstack
			// request, onCreate does not use this branch; it validates through handleHtxBindIntent
			// first.
			RootController.HTX_AUTH_BIND -> {
				RouterTransaction.with(
					CommonController(
						FragmentType.HTX_AUTH_BIND,
						Bundle().apply {
							putString(
								"arg_state",
								intent.data?.getQueryParameter("state"))
							putString(
								"arg_token",
								intent.data?.getQueryParameter("token"))
							putString(
								"arg_redirect_uri",
								intent.data?.getQueryParameter("redirect_uri"))
						}
					))
			}
		}
	}

	/**
	 * The archive at the path is parsed, and the result is true only if its package name equals
	 * this app's. An unparsable file gives null info, which never equals packageName, so the
	 * result is false.
	 */
	private fun isOwnPackageArchive(path: String): Boolean =
		packageManager.getPackageArchiveInfo(path, 0)?.packageName == packageName

	/**
	 * Matches only scheme polo or polo-test, host htx and path /callback. A non-empty code is sent
	 * with its state through a non-suspending trySend. The activity finishes whether or not a code
	 * was present, and the method returns true so that onCreate stops before inflating any UI.
	 */
	private fun handleHtxCallback(): Boolean {
		val data = intent?.data ?: return false
		val scheme = data.scheme
		if ((scheme == "polo" || scheme == "polo-test") && data.host == "htx" && data.path == "/callback") {
			data.getQueryParameter("code")?.takeIf { it.isNotEmpty() }?.let {
				val state = data.getQueryParameter("state")
				HtxAppAuthCodeHolder.authCodeChannel.trySend(HtxAppAuthCodeHolder.HtxAuthResult(it, state))
			}
			finish()
			return true
		}
		return false
	}

	/**
	 * The system-bar top and bottom insets are stored in AppUtils so that other code can read bar
	 * heights. The insets are returned unconsumed, so child views still receive them.
	 */
	private fun onApplyWindowInsets(
		_v: View,
		insets: WindowInsetsCompat,
	): WindowInsetsCompat {
		val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
		AppUtils.statusBarHeight = inset.top
		AppUtils.navigationBarHeight = inset.bottom

		Timber.d("statusBarHeight=${inset.top}")
		Timber.d("navigationBarHeight=${inset.bottom}")
		return insets
	}

	/**
	 * If a focused text field is touched outside its visible rectangle, the field loses focus and
	 * the keyboard is hidden. A field tagged "ignore" keeps its focus.
	 */
	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		val view = currentFocus
		try {
			if (view != null &&
				(view is EditText || view is AppCompatEditText) &&
				view.tag != "ignore"
			) {
				val rect = Rect()
				view.getGlobalVisibleRect(rect)
				// Raw touch coordinates are truncated to Int before the containment test.
				if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
					(view as EditText).clearFocus()
					ViewUtils.hideKeyboard(this)
				}
			}
		} catch (_: Throwable) {
		}
		return try {
			super.dispatchTouchEvent(ev)
		} catch (e: IllegalArgumentException) {
			false
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)

		// Only the night bits are compared. For example, switching from UI_MODE_NIGHT_NO to
		// UI_MODE_NIGHT_YES recreates the activity, while a change that keeps the same night bits
		// does not.
		val newUiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
		if (lastUiMode == null || newUiMode != lastUiMode) {
			lastUiMode = newUiMode
			recreate()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate, so injected managers are ready for anything the
		// base class does during creation.
		AndroidInjection.inject(this)
		super.onCreate(savedInstanceState)
		// An auth callback intent finishes the activity here, before any layout, router or
		// subscription is set up.
		if (handleHtxCallback()) return
		val binding = MainActivityBinding.inflate(layoutInflater)
		val view = binding.root
		setContentView(view)
		onBackPressedDispatcher.addCallback(
			this,
			object : OnBackPressedCallback(true) {
				// The bypass path and the unhandled-back path both disable this callback,
				// re-dispatch the back press, and enable it again. The next callback or the
				// default behaviour runs, and the press does not loop back into this handler.
				override fun handleOnBackPressed() {
					if (PoloDataProvider.shouldBypassRouterBack()) {
						isEnabled = false
						onBackPressedDispatcher.onBackPressed()
						isEnabled = true
						return
					}
					if (!router.handleBack()) {
						isEnabled = false
						onBackPressedDispatcher.onBackPressed()
						isEnabled = true
					}
				}
			}
		)

		// The starting night mode is recorded, so the first configuration change compares against
		// the mode the activity was created in.
		@Suppress("MagicNumber")
		lastUiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
		ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::onApplyWindowInsets)

		DataAnalysis.registerPage(MainActivity::class.java)

		// Passing savedInstanceState restores any previous back stack. In that case
		// hasRootController is true, and the intent-based root selection below is skipped.
		router = Conductor.attachRouter(this, binding.controllerContainer, savedInstanceState)
		routerReady = true

		try {
			if (!router.hasRootController()) {
				when {
					// The backstack flag must be present and true. For the bind root, the bottom
					// navigation becomes the root at once, and the bind screen is pushed only
					// after the server validates the token.
					intent.hasExtra(EXTRA_WITH_BACKSTACK) && intent.getBooleanExtra(
						EXTRA_WITH_BACKSTACK,
						false
					) -> {
						if (intent.getSerializableExtra(EXTRA_ROOT_CONTROLLER) as? RootController == RootController.HTX_AUTH_BIND) {
							router.setRoot(RouterTransaction.with(BottomNavigationController()))
							handleHtxBindIntent(intent)
						} else {
							router.setBackstack(buildRootTransactions(intent), null)
						}
					}

					intent.hasExtra(EXTRA_ROOT_CONTROLLER) -> {
						// A null result, for example after starting the auth activity, falls back
						// to home so that the router always has a root.
						val transaction = buildRootTransaction(intent) ?: createHomeTransaction()
						router.setRoot(transaction)
					}

					intent.data != null -> {
						// If Navigator cannot handle the deep link, the bottom navigation becomes
						// the root.
						if (!Navigator.navigate(this, intent.data!!, serverManager)) {
							router.setRoot(RouterTransaction.with(BottomNavigationController()))
						}
					}

					// Reached only when the intent has no URI. The "appUrl" string extra goes
					// through the same Navigator fallback.
					intent.getStringExtra("appUrl")?.isNotEmpty() == true -> {
						val appUrl = Uri.parse(intent?.getStringExtra("appUrl"))
						if (!Navigator.navigate(this, appUrl, serverManager)) {
							router.setRoot(RouterTransaction.with(BottomNavigationController()))
						}
					}

					else -> {
						router.setRoot(RouterTransaction.with(BottomNavigationController()))
					}
				}
			}

			// The optional redirect Uri is converted to a string for the login launcher. Results
			// come back through resultLauncher.
			if (intent.hasExtra("sign_in")) {
				launchLogin(LoginLauncher.Native(
					this,
					resultLauncher,
					intent.extras?.getParcelable<Uri>(
						"redirected_login_uri"
					)
						?.toString()))
			}
			// The update is installed only when the archive belongs to this app's own package.
			// Notification 1002 is cancelled before the install starts.
			if (intent.hasExtra("APP_UPDATE_ABSOLUTE_PATH")) {
				val absolutePath =
					intent.getStringExtra("APP_UPDATE_ABSOLUTE_PATH")
				if (absolutePath != null && isOwnPackageArchive(absolutePath)) {
					val manager =
						getSystemService(NOTIFICATION_SERVICE) as NotificationManager
					manager.cancel(1002)
					installApk(absolutePath)
				}
			}
		} catch (e: Exception) {
			// Any exception during root setup, sign-in or install is only logged. Creation then
			// continues with the permission request and the subscriptions.
			Timber.e(e)
		}

		// Applies only up to API 32, S_V2. Request code 425 is the one onRequestPermissionsResult
		// checks.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
			ContextCompat.checkSelfPermission(
				this, Manifest.permission.WRITE_EXTERNAL_STORAGE
			) != PackageManager.PERMISSION_GRANTED
		) {
			ActivityCompat.requestPermissions(
				this,
				arrayOf(
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE),
				425
			)
		}

		// Each interruption is handled on the main thread and may replace the whole back stack.
		destroyDisposables.add(
			interruptionManager
				.observeInterruptions()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { interruption -> handleInterruption(interruption) })

		// switchMap cancels the previous account fetch whenever a new welcome request arrives.
		// Only the latest request's outcome reaches onFirstDepositTask.
		destroyDisposables.add(
			welcomeManager.welcomeRequests()
				.switchMap { new -> welcomeStateFlowable(new) }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{ task ->
						onFirstDepositTask(task)
					},
					{ error ->
						onFirstDepositError(error)
					}))

		// Each emission pops the router to its root and opens the auth activity.
		destroyDisposables.add(welcomeManager.loginRequests()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(::openLoginPage)
		)

		// Runs on every creation, including recreation after a night-mode change. The static flag
		// limits the popup to a single display per process.
		checkIpRestrictionPopup()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Clears the subscriptions and one-shot requests added since creation, so their callbacks
		// no longer reach this activity.
		destroyDisposables.clear()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray,
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// An interrupted request can deliver empty arrays, so the size is checked before reading
		// the first permission. The settings snackbar shows only after a denial with no rationale.
		if (requestCode == 425 && permissions.isNotEmpty()) {
			if ((grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) &&
				!shouldShowRequestPermissionRationale(permissions[0])) {
				Snackbar.make(
					findViewById(android.R.id.content),
					R.string.sideload_force_update_permission_snackbar,
					Snackbar.LENGTH_LONG
				).setAction(R.string.settings) { view -> openAppSettings(view) }.show()
			}
		}
	}

	companion object {
		/**
		 * Intent extra keys shared by the companion builders and onCreate.
		 */
		private const val EXTRA_ROOT_CONTROLLER = "root_controller"
		private const val EXTRA_CURRENCY_PAIR_NAME = "currency_pair_name"
		private const val EXTRA_WITH_BACKSTACK = "with_backstack"

		/**
		 * NEW_TASK lets a non-activity context start the activity. newIntent already sets
		 * CLEAR_TOP and CLEAR_TASK, so the Wallet root replaces the current task.
		 */
		fun startWallet(context: Context) {
			val intent = newIntent(context)
				.putExtra(EXTRA_ROOT_CONTROLLER, RootController.WALLET_CONTROLLER)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		}

		/**
		 * SINGLE_TOP is added on top of the clearing flags that newIntent sets.
		 */
		fun startSettings(context: Context) {
			val intent = newIntent(context)
				.putExtra(EXTRA_ROOT_CONTROLLER, RootController.SETTINGS_CONTROLLER)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			context.startActivity(intent)
		}

		/**
		 * Opens the profile root in a fresh task. That root is pushed with vertical change
		 * handlers.
		 */
		fun startProfile(context: Context) {
			val intent = newIntent(context)
				.putExtra(EXTRA_ROOT_CONTROLLER, RootController.PROFILE_CONTROLLER)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		}

		/**
		 * Only builds the intent; the caller has to start it. withBackStack decides whether
		 * onCreate places the target over the bottom navigation or sets it alone as the root.
		 */
		fun startController(
			context: Context,
			controller: RootController,
			withBackStack: Boolean = false,
		): Intent {
			return newIntent(context)
				.putExtra(EXTRA_WITH_BACKSTACK, withBackStack)
				.putExtra(EXTRA_ROOT_CONTROLLER, controller)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		}

		/**
		 * When clearTop is true, the flags are replaced with CLEAR_TOP and CLEAR_TASK.
		 * NO_ANIMATION is always added, so with clearTop false it is the only flag.
		 */
		fun newIntent(context: Context, clearTop: Boolean = true): Intent {
			val intent =
				Intent(context, MainActivity::class.java)
			if (clearTop) {
				intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
						Intent.FLAG_ACTIVITY_CLEAR_TASK
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
			return intent
		}

		/**
		 * Combined with CLEAR_TASK from newIntent, NEW_TASK starts a fresh instance whose onCreate
		 * reads the archive path.
		 */
		fun appUpdateIntent(context: Context, absolutePath: String): Intent {
			return newIntent(context)
				.putExtra("APP_UPDATE_ABSOLUTE_PATH", absolutePath)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		}
	}

	/**
	 * Controllers which can be started through this activity.
	 */
	enum class RootController {
		/**
		 * Requires intent data; without it no controller is built.
		 */
		WEB_CONTROLLER,
		/**
		 * Both this and LOGIN_CONTROLLER start the authentication activity and add no controller.
		 */
		SIGN_IN_CONTROLLER,
		SETTINGS_CONTROLLER,
		WALLET_CONTROLLER,
		HOME_CONTROLLER,
		ACTIVITY_CONTROLLER,
		MARKET_DETAIL_DEEP_LINK,
		DEPOSIT_CONTROLLER,
		/**
		 * Has no controller of its own, so it falls back to home.
		 */
		VERIFY_USER,
		TRANSFER_CONTROLLER,
		PROFILE_CONTROLLER,
		MARKETS_CONTROLLER,
		MARKETS_WITH_TAB_CONTROLLER,
		SPOT_CONTROLLER,
		FUTURES_CONTROLLER,
		EARN_CONTROLLER,
		SPOT_MARKET_DETAIL_CONTROLLER,
		FUTURES_MARKET_DETAIL_CONTROLLER,
		SEARCH_CONTROLLER,
		WITHDRAW_LIST_CONTROLLER,
		/**
		 * A "strategy" path segment only switches the wallet tab and adds no controller.
		 */
		SPOT_ASSETS_DETAIL_CONTROLLER,
		ACTIVITY_WALLET_WITH_TAB_CONTROLLER,
		ACTIVITY_SPOT_CONTROLLER,
		ACTIVITY_FUTURES_CONTROLLER,
		ACTIVITY_EARN_CONTROLLER,
		PROFILE_SECURITY_CONTROLLER,
		LOGIN_CONTROLLER,
		OTC_HOME_CONTROLLER,
		MESSAGE_CONTROLLER,
		URI_STRATEGY_COPY_TRADING,
		URI_STRATEGY_SPOT_GRID,
		URI_STRATEGY_FUTURES_GRID,
		URI_KYC,
		ME_CONTROLLER,
		CONTENT_HOME,
		CONTENT_DETAIL,
		EARN_SUBSCRIBE,
		BRILAVO_HOME,
		COIN_STATUS,
		LIVE_VERIFY,
		TOKEN_UNLOCK,
		ZERO_BUY,
		/**
		 * Handled specially in onCreate when a backstack is requested: the token is validated
		 * before the bind screen opens.
		 */
		HTX_AUTH_BIND;
	}
}
