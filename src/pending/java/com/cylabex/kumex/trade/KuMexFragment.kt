/*
 * Hosts the contract trading screen: a pager with an order-entry page and a position page, a
 * contract picker drawer, and a header showing position, close price and account balance.
 * refreshContent is the main entry point. It waits for KuMexDataManager to load contracts, resets
 * the header when the chosen symbol changes, then calls refreshData. refreshData fetches the order
 * book, mark price, ticker and position over REST and can re-register websocket streams. Every
 * result is pushed into the two child fragments, and position updates all go through
 * handlePositionInfo, which is the only place that replaces the shared position field.
 */
package com.cylabex.kumex.trade

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.a0
import com.google.android.material.appbar.AppBarLayout
import com.cylabex.data.rate.formatNumber
import com.cylabex.data.rate.orDecimalZero
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.ContractQuotesService
import com.cylabex.kumex.entity.ContractQuotes
import com.cylabex.kumex.entity.KuMexBalance
import com.cylabex.kumex.entity.KuMexOrderRequestEntity
import com.cylabex.kumex.entity.KuMexTicker
import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.kumex.entity.getPrecisionBySettleCurrency
import com.cylabex.kumex.handler.KuMexErrorConsumer
import com.cylabex.kumex.helper.ContractItem
import com.cylabex.kumex.helper.MarketSelectorObjectProxy
import com.cylabex.kumex.helper.OrderBookHelper
import com.cylabex.kumex.helper.SettlementObject
import com.cylabex.kumex.helper.SettlementObjectProxy
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.util.getAttrColor
import com.cylabex.resources.dialog.AlertDialogFragment
import com.cylabex.resources.widget.KuCoinRefreshLayout
import com.cylabex.resources.widget.ResetHeightViewPager
import com.cylabex.resources.widget.ShowHideTextView
import com.cylabex.resources.widget.flyco.SlidingTabLayout
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.AppHolder
import com.cylabex.sdk.BaseAdapter
import com.cylabex.sdk.OnItemClickListener
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.sdk.base.ui.OldBaseFragment
import com.cylabex.sdk.function.looper.KuCoinLooper
import com.cylabex.sdk.function.looper.KuCoinLooperTask
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.util.ErrorConsumer
import com.cylabex.sdk.util.ErrorHandler
import com.cylabex.sdk.websocket.WebSocketManager
import com.cylabex.sdk.websocket.WsCallback
import com.cylabex.sdk.websocket.WsDataHelper
import com.cylabex.sdk.websocket.constant.WsSubjectEnum
import com.cylabex.utils.InnerPagerAdapter
import com.cylabex.utils.ext.click
import com.cylabex.utils.ext.formatCurrency
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.orDefaultText
import com.cylabex.utils.ext.orEmptyStr
import com.cylabex.utils.ext.orFalse
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.orZeroInt
import com.cylabex.utils.extensions.core.gone
import com.cylabex.utils.extensions.core.visible
import com.zyyoona7.popup.EasyPopup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Fragment that owns the child pages and feeds them market, balance and position data. It
 * implements WsCallback so that wsDataHelper can report socket events back to it.
 */
@SuppressLint("SetTextI18n")
open class KuMexFragment : BasePageFragment(), WsCallback {

    /**
     * In the shown code this holds only the contract-list request. It is cleared when the drawer
     * closes and in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the one-second settlement countdown. A new countdown disposes the previous one, so
     * only one timer runs at a time.
     */
    private var closeTimeDisposable: Disposable? = null

    /**
     * Kept so that refreshData subscribes to user-info changes only while no live subscription
     * exists.
     */
    private var userInfoDisposable: Disposable? = null

    /**
     * Built with this fragment as its callback. onShowChanged passes visibility changes to it.
     */
    private val wsDataHelper = WsDataHelper(this)
    private val contractAdapter by lazy { createContractAdapter() }
    val kuMexApi: KuMexApi by lazy { createKuMexApi() }
    private val morePopView: EasyPopup by lazy { createMorePopView() }
    /**
     * The helper reads the current contract's symbol only once, at first access. Later symbol
     * switches reach it through changeSymbol in refreshContent. Its consumer refreshes the best
     * prices that submitOrderWithSafeCheck compares against, then forwards the book to the order
     * page. Nothing runs once the activity is finishing or the fragment is detached.
     */
    private val orderBookHelper by lazy {
        OrderBookHelper(KuMexDataManager.getCurrentContract()?.symbol, Consumer {
            if (!activity?.isFinishing.orFalse() && !isDetached) {
                // The best ask is the first value of the last asks entry, and the best bid is the
                // first value of the first bids entry. Any failure falls back to 0.0. For example,
                // an empty asks list makes the index -1, which throws and so yields 0.0.
                bestAskPrice = try {
                    BigDecimal(it.asks[it.asks.size - 1][0].toString())
                } catch (e: Exception) {
                    BigDecimal("0.0")
                }
                bestBidPrice = try {
                    BigDecimal(it.bids[0][0].toString())
                } catch (e: Exception) {
                    BigDecimal("0.0")
                }
                submitOrderFragment.updateOrderBook(it)
            }
        })
    }

    /**
     * Set from outside before the view exists. onViewCreated binds it to the toolbar only if it is
     * non-null by then.
     */
    var toolbarBinder: ToolbarBinder? = null

    /**
     * Assigned in onCreate, either restored or new. Every method below that touches these pages
     * assumes onCreate has already run.
     */
    private lateinit var submitOrderFragment: SubmitOrderFragment
    private lateinit var holdPositionFragment: HoldPositionFragment
    private lateinit var innerPagerAdapter: InnerPagerAdapter

    /**
     * Base ticker that websocket ticker and snapshot messages are merged into through convert and
     * appendData.
     */
    var ticker: KuMexTicker = KuMexTicker()
    var bestBidPrice = BigDecimal("0.0")
    var bestAskPrice = BigDecimal("0.0")

    /**
     * Replaced by each REST balance response and reset on a symbol change. Websocket balance
     * messages patch only its availableBalance.
     */
    var balance = KuMexBalance()

    /**
     * Only handlePositionInfo replaces this. Other code mutates its attached stop orders in place.
     */
    var position = PositionEntity()
        private set

    override fun getLayoutId(): Int {
        return R.layout.bkumex_fragment_main
    }

    /**
     * Clears the current contract before the pages are built, so no earlier selection carries into
     * this screen's first refreshContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KuMexDataManager.setCurrentContract(null)

        lifecycle.addObserver(onCreateObserver())

        // Titles follow the fixed page order: order entry first, then position.
        val titleList = ArrayList<String>().apply {
            add(getString(R.string.submit_delegation))
            add(getString(R.string.hold_position))
        }

        val fragments = ArrayList<OldBaseFragment>()

        // After recreation, the restored children are reused, so the lateinit fields point at the
        // attached instances and no duplicates are added. Only the pager pages are taken; dialogs
        // shown through the child manager are skipped.
        if (childFragmentManager.fragments.isNotEmpty()) {
            fragments.addAll(childFragmentManager.fragments.filter { it is SubmitOrderFragment || it is HoldPositionFragment } as List<OldBaseFragment>)
            childFragmentManager.fragments.forEach {
                if (it is SubmitOrderFragment) submitOrderFragment = it
                else if (it is HoldPositionFragment) holdPositionFragment = it
            }
        } else {
            submitOrderFragment = SubmitOrderFragment.newInstance()
            holdPositionFragment = HoldPositionFragment.newInstance()
            fragments.add(submitOrderFragment)
            fragments.add(holdPositionFragment)
        }

        // The pager adapter is created here but attached to the ViewPager only in onViewCreated.
        innerPagerAdapter = InnerPagerAdapter(childFragmentManager, fragments, titleList)
    }

    /**
     * Removes the unit-change action, which captures this fragment's views, and stops the
     * countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        KuMexDataManager.setUnitChangeAction(null)
        closeTimeDisposable?.dispose()
        disposables.clear()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        arguments?.apply {
            // When the arguments carry the center-title flag, the toolbar's own title is blanked
            // and the separate title view is shown instead.
            if (getBoolean(centerTitleKey)) {
                findViewById<Toolbar>(R.id.toolbar).title = ""
                findViewById<TextView>(R.id.toolbar_title).visibility = View.VISIBLE
            }
        }

        findViewById<ResetHeightViewPager>(R.id.view_pager).adapter = innerPagerAdapter
        findViewById<SlidingTabLayout>(R.id.tablayout).setViewPager(findViewById<ResetHeightViewPager>(R.id.view_pager))
        findViewById<SlidingTabLayout>(R.id.tablayout).notifyDataSetChanged()
        // On every page switch the pager is asked to lay out again, and KeyboardUtils is called
        // with the hosting activity.
        findViewById<ResetHeightViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<ResetHeightViewPager>(R.id.view_pager).requestLayout()
                KeyboardUtils.d(activity as Activity)
            }
        })
        findViewById<ImageView>(R.id.ivMore).click {
            // Opens the more-options popup as a dropdown anchored under the more icon.
            morePopView.showAsDropDown(findViewById<ImageView>(R.id.ivMore), 0, a0.a(5f))
        }

        findViewById<ImageView>(R.id.iv_question).click {
            // The message joins the settle-contract text with the value of one contract: the
            // absolute multiplier, trailing zeros stripped, in plain notation, followed by
            // settleUnit. For example, a multiplier of -0.0010 with a unit U reads "0.001U".
            val message = getString(R.string.settle_contract_stub, KuMexDataManager.getCurrentContract()?.settleCurrency.formatCurrency()) + AppHolder.getApplication().getString(
                R.string.one_card_value,
                "${KuMexDataManager.getCurrentContract()?.multiplier?.abs()?.stripTrailingZeros()?.toPlainString().orEmptyStr()}${KuMexDataManager.getCurrentContract()?.settleUnit}"
            )
            AlertDialogFragment.newInstance()
                .setTitle(getString(R.string.notice_prompt))
                .setMessage(message)
                .setNegativeButton(R.string.i_already_know, null)
                .show(childFragmentManager)
        }

        //添加新手教程
        if (TextUtils.isEmpty(ServiceRouter.getService(IKuMexProxy::class.java).newBeeUrl)) {
            // The guide entry is hidden when the proxy gives an empty URL. Its click handler is
            // attached either way.
            findViewById<TextView>(R.id.tvNewBeeGuide).gone()
        }
        findViewById<TextView>(R.id.tvNewBeeGuide).click(onNewBeeGuideClick())

        // Pull-to-refresh clears the current contract before reloading.
        findViewById<KuCoinRefreshLayout>(R.id.refresh_view).setOnRefreshListener {
            KuMexDataManager.setCurrentContract(null)
            refreshContent()
        }

        // Pull-to-refresh is enabled only while the app bar is fully expanded, which is when
        // verticalOffset is 0.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener { _, verticalOffset ->
            findViewById<KuCoinRefreshLayout>(R.id.refresh_view).isEnabled = verticalOffset == 0
        }

        //监听面板中的单位选项
        KuMexDataManager.setUnitChangeAction(Action {
            // Runs when the unit option changes. It relabels the unit entry, re-renders the held
            // amount in the new unit, and notifies the delegation list and the order page.
            morePopView.contentView.findViewById<TextView>(R.id.tvTradeUnit).text = getString(R.string.trade_unit) + "(${KuMexDataManager.getCurrentContract()?.amountUnit})"
            findViewById<ShowHideTextView>(R.id.tv_hold_pistion).text = position.positionAmountShow
            submitOrderFragment.getDelegationList()?.notifyUnitChanged()
            submitOrderFragment.onUnitChanged()
        })


        findViewById<TextView>(R.id.tvSymbol).setOnClickListener {
            // The contract list is fetched each time the drawer is opened from the symbol.
            observeContractList()
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        }

        findViewById<RecyclerView>(R.id.market_list).adapter = contractAdapter
        toolbarBinder?.bind(findViewById(R.id.toolbar))
        // Closing the drawer clears disposables, which drops any contract-list request still in
        // flight.
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                disposables.clear()
            }

            override fun onDrawerOpened(drawerView: View) {
            }

        })
    }

    override fun refreshContent() {
        // Does nothing once the activity is gone or finishing.
        if (activity == null || activity?.isFinishing.orFalse()) {
            return
        }
        ServiceRouter.getService(IKuMexProxy::class.java).getOtcUserInfo2()
        //更新用户合约设置信息
        KuMexDataManager.refreshUserConfigs()

        // The callback runs after contracts load, possibly after the view is gone. That is why the
        // symbol view is null-checked first.
        KuMexDataManager.loadContracts(Action {
            if (findViewById<TextView>(R.id.tvSymbol) == null) {
                return@Action
            }
            // The symbol view's tag holds the last symbol shown. A null tag on the first load, or
            // a tag that differs from the current contract's symbol, triggers the full reset
            // below. Reloading the same symbol skips it.
            if (findViewById<TextView>(R.id.tvSymbol).tag == null
                || findViewById<TextView>(R.id.tvSymbol).tag != KuMexDataManager.getCurrentContract()?.symbol.orEmptyStr()
            ) {
                // The balance polling task is replaced only when the shown symbol differs from the
                // current contract. It is tied to this fragment as owner, with an interval of 30.
                KuCoinLooper.removeTask("getContractAsset")
                KuCoinLooper.addTask(
                    KuCoinLooperTask.Builder("getContractAsset")
                        .setAction(Runnable { refreshAccountBalance() })
                        .setOwner(this)
                        .setInterval(30L)
                        .build()
                )

                // Header values are set to placeholders until the new symbol's data arrives.
                findViewById<ShowHideTextView>(R.id.tv_hold_pistion).text = "- -"
                findViewById<ShowHideTextView>(R.id.tv_close_price).text = "- -"
                findViewById<ShowHideTextView>(R.id.tv_account_recived).text = "- -"
                orderBookHelper.changeSymbol(KuMexDataManager.getCurrentContract()?.symbol.orEmptyStr())
                findViewById<TextView>(R.id.tvSymbol).tag = KuMexDataManager.getCurrentContract()?.symbol.orEmptyStr()
                // Resets the balance so the previous symbol's values are not reused.
                balance = KuMexBalance()
                submitOrderFragment.onSymbolChanged()

                findViewById<TextView>(R.id.tvSymbol).text = KuMexDataManager.getCurrentContract()?.getShowText(mContext).orDefaultText("- -")
                morePopView.contentView.findViewById<TextView>(R.id.tvTradeUnit).text = getString(R.string.trade_unit) + "(${KuMexDataManager.getCurrentContract()?.amountUnit})"
                // The trade-unit option is hidden for inverse contracts.
                morePopView.contentView.findViewById<TextView>(R.id.tvTradeUnit).visibility = if (KuMexDataManager.getCurrentContract()?.isInverse.orFalse()) View.GONE else View.VISIBLE
                morePopView.contentView.findViewById<TextView>(R.id.tvTransfer).text = (KuMexDataManager.getCurrentContract()?.settleCurrency.formatCurrency().orEmptyStr() + getString(R.string.transfer))
            }

            // The settlement time is shown only for contracts that are not forever contracts.
            if (KuMexDataManager.getCurrentContract()?.isForeverContract.orFalse()) {
                findViewById<TextView>(R.id.tv_close_time).gone()
            } else {
                findViewById<TextView>(R.id.tv_close_time).visible()
            }

            // The more icon is hidden only when no transfer is needed and the contract is inverse.
            // Otherwise it stays visible.
            if (!ServiceRouter.getService(IKuMexProxy::class.java).needTransfer() &&
                KuMexDataManager.getCurrentContract()?.isInverse.orFalse()
            ) {
                findViewById<ImageView>(R.id.ivMore).gone()
            } else {
                findViewById<ImageView>(R.id.ivMore).visible()
            }

            findViewById<TextView>(R.id.tv_close_time).text = KuMexDataManager.getCurrentContract()?.closeTimeText
            // A second guard, because the views and the activity may have gone while the UI above
            // was being updated.
            if (activity == null
                || findViewById<TextView>(R.id.tvSymbol) == null
            ) {
                return@Action
            }

            // Order matters here. The order page gets its contract info and the settle state is
            // set before refreshData(true) reloads the data and re-registers the websocket
            // streams. The refresh spinner is stopped 1000 ms later whatever the outcome.
            submitOrderFragment.refreshContractInfo()
            updateSettleCountdown()
            submitOrderFragment.getDelegationList()?.refresh()
            refreshData(true)
            findViewById<ConstraintLayout>(R.id.layout_hold_position)?.visibility = if (ServiceRouter.getService(IKuMexProxy::class.java).hasLogin() && ServiceRouter.getService(IKuMexProxy::class.java).isHasOpenContract()) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvSymbol)?.postDelayed(
                { findViewById<KuCoinRefreshLayout>(R.id.refresh_view)?.isRefreshing = false }, 1000L
            )

            // The balance is fetched immediately as well, on top of the 30-interval looper task
            // registered above.
            refreshAccountBalance()
        })
    }

    private fun updateSettleCountdown() {
        // Both pages are first reset to trading. They are set back to stopped only for a
        // non-forever contract marked isStopTrade.
        submitOrderFragment.setStopState(false)
        holdPositionFragment.setStopTradeState(false)
        if (!KuMexDataManager.getCurrentContract()?.isForeverContract.orFalse()) {
            if (KuMexDataManager.getCurrentContract()?.isStopTrade.orFalse()) {
                submitOrderFragment.setStopState(true)
                holdPositionFragment.setStopTradeState(true)
                return
            }
            // 距离结算不足一小时时开始倒计时
            if (KuMexDataManager.getCurrentContract()?.settleDate != null &&
                KuMexDataManager.getCurrentContract()?.settleDate.orZero() - System.currentTimeMillis() < 60 * 60 * 1000 &&
                KuMexDataManager.getCurrentContract()?.settleDate.orZero() - System.currentTimeMillis() > 0
            ) {
                // Example: settling in 90 000 ms gives 90, so ticks t = 0..89 pass and the stream
                // then completes. A settle time already past starts no countdown.
                val remainSeconds = (KuMexDataManager.getCurrentContract()?.settleDate.orZero() - System.currentTimeMillis()) / 1000
                // Any earlier countdown is disposed first. Each tick rewrites the close-time text.
                // When the stream completes, refreshContent runs again if the fragment is still
                // attached, so the next state after settlement is loaded.
                closeTimeDisposable?.dispose()
                closeTimeDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile(object : Predicate<Long> {
                        override fun test(t: Long): Boolean {
                            return t < remainSeconds
                        }
                    })
                    .subscribe(Consumer {
                        findViewById<TextView>(R.id.tv_close_time).text = KuMexDataManager.getCurrentContract()?.closeTimeText
                    }, KuMexErrorConsumer(this), Action {
                        //ui刷新 上个合约结算完毕在进行其他操作
                        if (!activity?.isFinishing.orFalse() && context != null) {
                            refreshContent()
                        }
                    })
            }
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun refreshAccountBalance() {
        // The balance is requested only for a logged-in user with contracts opened. Otherwise the
        // order page's balance reads "- -".
        if (ServiceRouter.getService(IKuMexProxy::class.java).hasLogin() && ServiceRouter.getService(IKuMexProxy::class.java).isHasOpenContract()) {
            kuMexApi.getAccountBalance(KuMexDataManager.getCurrentContract()?.settleCurrency.formatCurrency())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(Consumer {
                    // The response is applied only if the order page's balance view exists.
                    // Available balance is formatted at the settle currency's precision, rounded
                    // down.
                    if (!activity?.isFinishing.orFalse() && submitOrderFragment.findViewById<ShowHideTextView>(R.id.tv_balance) != null) {
                        findViewById<ShowHideTextView>(R.id.tv_account_recived).text = it.getMarginBalanceDisplay(KuMexDataManager.getCurrentContract()?.settleCurrency.orEmptyStr().formatCurrency().orEmptyStr())
                        balance = it
                        submitOrderFragment.findViewById<ShowHideTextView>(R.id.tv_balance).text = KuMexDataManager.getCurrentContract()?.run {
                            getBaseCurrencyFormatter(it.availableBalance?.formatNumber(precision = getPrecisionBySettleCurrency(), isRoundDown = true))
                        }
                    }
                }, ErrorConsumer(this, false))
        } else {
            submitOrderFragment.findViewById<ShowHideTextView>(R.id.tv_balance)?.text = "- -"
        }
    }

    @SuppressLint("CheckResult")
    private fun requestContractPrice() {
        // Falls back to the fixed symbol "XBTUSDM" when no contract is set.
        kuMexApi.getMarkPrice(KuMexDataManager.getCurrentContract()?.symbol.orDefault("XBTUSDM"))
            .compose(RxSchedulers.applySchedulers())
            .subscribe(Consumer {
                submitOrderFragment.updateMarkPrice(it)
            }, ErrorConsumer(this, false))
    }

    @SuppressLint("CheckResult")
    fun loadStopOrders(showErrorToast: Boolean = true) {
        // Runs only for an open position. It takes the first stop order with stop "up" and the
        // first with stop "down". On error both are cleared and the position is re-rendered, and
        // the error is shown only when showErrorToast is true.
        if (position.isOpen) {
            kuMexApi.getStopOrders(KuMexDataManager.getCurrentContract()?.symbol.orEmptyStr())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(Consumer {
                    position.kumexUpOrder = it.items.firstOrNull { order -> order.stop == "up" }
                    position.kumexDownOrder = it.items.firstOrNull { order -> order.stop == "down" }
                    handlePositionInfo(position)
                }, Consumer {
                    position.kumexUpOrder = null
                    position.kumexDownOrder = null
                    handlePositionInfo(position)
                    if (showErrorToast) ErrorHandler.handle(it)
                })
        }
    }


    @SuppressLint("CheckResult")
    private fun requestTicker() {
        // Same fallback symbol as requestContractPrice. The REST ticker goes straight to the order
        // page.
        kuMexApi.getTicker(KuMexDataManager.getCurrentContract()?.symbol.orDefault("XBTUSDM"))
            .compose(RxSchedulers.applySchedulers())
            .subscribe(Consumer {
                submitOrderFragment.updateTicker(it)
            }, ErrorConsumer(this, false))
    }

    override fun onShowChanged(show: Boolean) {
        // Becoming visible reloads all data and re-registers the websocket streams.
        wsDataHelper.setVisible(show)
        if (show) {
            refreshData(true)
        }
    }

    @SuppressLint("CheckResult")
    fun loadPositionInfo() {
        if (ServiceRouter.getService(IKuMexProxy::class.java).hasLogin() && ServiceRouter.getService(IKuMexProxy::class.java).isHasOpenContract()) {

            //只处理比当前仓位更新的数据
            kuMexApi.getPosition(KuMexDataManager.getCurrentContract()?.symbol.orEmptyStr())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(Consumer {
                    // A response is applied only if its timestamp is newer than the held
                    // position's. It inherits the attached stop orders so they are not lost. For
                    // example, a response stamped 100 while the held position has 120 is dropped,
                    // but stop orders are still reloaded below.
                    if (it.currentTimestamp.orZero() > position.currentTimestamp.orZero()) {
                        it.kuMexTodoOrder = position.kuMexTodoOrder
                        it.kumexUpOrder = position.kumexUpOrder
                        it.kumexDownOrder = position.kumexDownOrder
                        handlePositionInfo(it)
                    }

                    // Stop-order reloads run after every successful response, with errors not
                    // shown as toasts.
                    loadStopOrders(false)
                    loadActiveStopOrders()
                }, object : ErrorConsumer(this@KuMexFragment, false) {
                    override fun accept(t: Throwable) {
                        super.accept(t)
                        // On failure the current position is re-rendered together with the error.
                        handlePositionInfo(position, t)
                    }
                })
            return
        }
        // For a user not logged in, or without contracts opened, the held position is re-rendered
        // with no error.
        handlePositionInfo(position, null)
    }

    @SuppressLint("CheckResult")
    fun loadActiveStopOrders() {
        if (position.isOpen) {
            val map = HashMap<String, String>().apply {
                put("symbol", KuMexDataManager.getCurrentContract()?.symbol.orEmptyStr())
                put("status", "active")
                put("page", "1")
                put("size", "15")
                put("fromReduce", "true")
            }
            kuMexApi.getActiveStopOrders(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(Consumer {
                    if (it.items.isNullOrEmpty()) {
                        position.kuMexTodoOrder = null
                    } else {
                        position.kuMexTodoOrder = it.items[0]
                    }
                    handlePositionInfo(position)
                }, ErrorConsumer(this, false))
        }

    }

    @SuppressLint("CheckResult")
    override fun refreshData(isResetWs: Boolean) {
        // Nothing is fetched until a contract is chosen.
        if (KuMexDataManager.getCurrentContract()?.symbol == null) {
            return
        }
        //更新盘口数据
        orderBookHelper.loadOrderBook()
        //更新合约标记价格
        requestContractPrice()
        //更新合约最新的价格
        requestTicker()
        //更新仓位信息
        loadPositionInfo()

        if (isResetWs) {
            registerWsData()
        }

        // `isDisposed != false` is true both when the subscription is null and when it has been
        // disposed, so only one user-info subscription is live. distinctUntilChanged means only
        // real changes clear the contract and reload.
        if (userInfoDisposable?.isDisposed != false) {
            addDisposable(
                ServiceRouter.getService(IKuMexProxy::class.java).getUserInfoObs()
                    .subscribeOn(Schedulers.io())
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        KuMexDataManager.setCurrentContract(null)
                        refreshContent()
                    }
                    .also { userInfoDisposable = it })
        }
    }

    open fun registerWsData() {
        // Runs before any new subscription is made. The symbol is read when the socket is ready,
        // and every topic is formatted with it.
        unsubscribeAll()
        wsDataHelper.subscribeWhenReady(Action {
            val symbol = KuMexDataManager.getCurrentContract()?.symbol.orEmptyStr()
            addDisposable(orderBookHelper.bindWebSocket(wsDataHelper))

            //订阅标记价格最新变化
            addDisposable(wsDataHelper.subscribeTopic("/contract/instrument:%s", symbol)
                .filter(ContractPriceFilter(symbol))
                .map(WsPriceMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Mark prices are converted to contract units or otherwise, according to the
                    // manager's current unit setting.
                    submitOrderFragment.updateMarkPrice(it.convert(KuMexDataManager.isContractUnit()))
                }, {
                    it.printStackTrace()
                }))

            //订阅合约的最新价格等数据
            addDisposable(wsDataHelper.subscribeTopic("/contractMarket/ticker:%s", symbol)
                .filter(TickerTopicFilter(symbol))
                .map(WsTickerMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Ticker messages are merged into the base ticker through convert, and
                    // snapshot messages through appendData.
                    val temp = ticker.convert(it)
                    submitOrderFragment.updateTicker(temp)
                }, {
                    it.printStackTrace()
                }))

            //订阅合约的交易量等数据
            addDisposable(wsDataHelper.subscribeTopic("/contractMarket/snapshot:%s", symbol)
                .filter(ContractSnapshotPredicate(symbol))
                .map(SnapshotMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val temp = ticker.appendData(it)
                    submitOrderFragment.updateTicker(temp)
                }, {
                    it.printStackTrace()
                }))

            // The private streams for balance, orders, stop orders and position are subscribed
            // only for a logged-in user with contracts opened.
            if (ServiceRouter.getService(IKuMexProxy::class.java).hasLogin() && ServiceRouter.getService(IKuMexProxy::class.java).isHasOpenContract()) {
                //更新合约用户的账户资产
                wsDataHelper.getMessageObservable()
                    .filter(ContractBalanceFilter)
                    .filter(SettleCurrencyFilter)
                    .observeOn(AndroidSchedulers.mainThread())
                    .apply {
                        addDisposable(subscribe({
                            try {
                                // Only availableBalance is read from the message's JSON data. Any
                                // parse error, or a missing balance view, is ignored without
                                // notice.
                                balance.availableBalance = BigDecimal(JSONObject(it.data).get("availableBalance").toString())
                                submitOrderFragment.findViewById<ShowHideTextView>(R.id.tv_balance).text = KuMexDataManager.getCurrentContract()?.run {
                                    getBaseCurrencyFormatter(
                                        balance.availableBalance?.formatNumber(
                                            precision = getPrecisionBySettleCurrency(),
                                            isRoundDown = true
                                        )
                                    )
                                }
                            } catch (ignore: Exception) {
                            }
                        }, {
                            it.printStackTrace()
                        }))
                    }

                // Passes only order-change messages on this symbol's user topic that carry a user
                // id, and only while the delegation list is showing orders. The 2-second debounce
                // collapses a burst into one reload after 2 s of quiet.
                wsDataHelper.getMessageObservable()
                    .filter { String.format("/contractMarket/user:%s", symbol) == it.topic && it.subject == WsSubjectEnum.CONTRACT_ORDER_CHANGE && !TextUtils.isEmpty(it.userId) && submitOrderFragment.getDelegationList()?.isShowingOrders().orFalse() }
                    .debounce(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .let {
                        addDisposable(it.subscribe({
                            loadActiveStopOrders()
                            submitOrderFragment.getDelegationList()?.refresh()
                        }, {
                            it.printStackTrace()
                        }))
                    }
                // Stop-order events come from the global message subject, not wsDataHelper. The
                // delegation list is refreshed here only when it is not showing orders, because
                // the stream above covers that case.
                WebSocketManager.getMessageSubject()
                    .filter(StopOrderEventFilter)
                    .debounce(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .let {
                        addDisposable(it.subscribe({
                            loadStopOrders()
                            if (!submitOrderFragment.getDelegationList()?.isShowingOrders().orFalse()) {
                                submitOrderFragment.getDelegationList()?.refresh()
                            }
                        }, {
                            it.printStackTrace()
                        }))
                    }
                addDisposable(wsDataHelper
                    .subscribeTopic("/contract/position:%s", symbol)
                    .filter(ContractPositionFilter(symbol))
                    .map(PositionMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A message with no currentQty is treated as partial and merged into the
                        // held position. A full position instead inherits the held stop orders,
                        // opening timestamp, symbol and id before it is applied.
                        if (it.currentQty == null) {
                            handlePositionInfo(position.convert(it))
                        } else {
                            it.kuMexTodoOrder = position.kuMexTodoOrder
                            it.kumexUpOrder = position.kumexUpOrder
                            it.kumexDownOrder = position.kumexDownOrder

                            it.openingTimestamp = position.openingTimestamp
                            it.symbol = position.symbol
                            it.id = position.id

                            handlePositionInfo(it)
                        }
                    }, {
                        it.printStackTrace()
                    }))
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun handlePositionInfo(position: PositionEntity, exception: Throwable? = null) {

        if (activity?.isFinishing.orFalse()) {
            return
        }
        if (findViewById<ShowHideTextView>(R.id.tv_hold_pistion) == null) {
            return
        }
        if (position.symbol != null && position.symbol != KuMexDataManager.getCurrentContract()?.symbol) {
            return
        }
        if (!ServiceRouter.getService(IKuMexProxy::class.java).hasLogin() || !ServiceRouter.getService(IKuMexProxy::class.java).isHasOpenContract() || !position.isOpen) {
            position.kumexUpOrder = null
            position.kumexDownOrder = null
        }
        this.position = position
        holdPositionFragment.updatePosition(this.position, exception)
        findViewById<ShowHideTextView>(R.id.tv_hold_pistion).apply {
            // Text color: a nonzero quantity with isBuyMore gives teal, a nonzero quantity without
            // it gives red, and a zero or null quantity gives the primary text color.
            setTextColor(if (this@KuMexFragment.position.currentQty.orDecimalZero() != BigDecimal.ZERO && this@KuMexFragment.position.isBuyMore) {
                context.getAttrColor(R.attr.tealTextColor, R.color.primary)
            } else if (this@KuMexFragment.position.currentQty.orDecimalZero() != BigDecimal.ZERO && !this@KuMexFragment.position.isBuyMore) {
                context.getAttrColor(R.attr.redTextColor, R.color.secondary)
            } else {
                context.getAttrColor(android.R.attr.textColorPrimary, R.color.emphasis)
            })
        }
        findViewById<ShowHideTextView>(R.id.tv_hold_pistion).text = this.position.positionAmountShow
        findViewById<ShowHideTextView>(R.id.tv_close_price).text = this.position.closePriceDisplay
    }

    private fun observeContractList() {
        // A result that is empty after grouping leaves the adapter's current list in place.
        disposables.add(
            ApiFactory.create(ContractQuotesService::class.java)
                .getContractQuotes()
                .map { it.groupBySettleCurrency() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        if (it.isNotEmpty()) {
                            contractAdapter.setData(it)
                        }
                    },
                    observeContractListErrorConsumer(this)
                )
        )
    }

    // 按结算币种分组，存在多个币种时插入分组标题
    private fun List<ContractQuotes>.groupBySettleCurrency(): List<Any> {
        // Each quote's settle currency comes from the manager's contract list by symbol, and
        // unmatched symbols fall under an empty key. LinkedHashMap keeps groups in first-seen
        // order. For example, A(X), B(Y), C(X) gives [header X, A, C, header Y, B]. With a single
        // currency, no headers are added.
        val currencyMap = LinkedHashMap<String, MutableList<ContractItem>>()
        for (quotes in this) {
            val settleCurrency = KuMexDataManager.getContractList().firstOrNull { it.symbol == quotes.symbol }?.settleCurrency.orEmptyStr()
            currencyMap.getOrPut(settleCurrency) { ArrayList() }.add(ContractItem(settleCurrency, quotes))
        }
        val newData = ArrayList<Any>()
        currencyMap.entries.forEach {
            if (currencyMap.size > 1) {
                newData.add(SettlementObject(it.key))
            }
            newData.addAll(it.value)
        }
        return newData
    }

    fun submitOrderWithSafeCheck(requestOrder: KuMexOrderRequestEntity, action: Action) {
        // Only limit orders that are not stop orders are checked. Market and stop orders run the
        // action at once.
        if (!requestOrder.isMarket && !requestOrder.isStop) {
            // A buy needs confirmation at or above 1.03 × best ask, and a sell at or below 0.97 ×
            // best bid. For example, with a best ask of 100, a buy at 103 asks for confirmation
            // and a buy at 102.9 does not. A missing price counts as 0. With a best ask of 0,
            // every buy asks for confirmation.
            val sellLimitPrice = bestBidPrice.multiply(BigDecimal("0.97"))
            val buyLimitPrice = bestAskPrice.multiply(BigDecimal("1.03"))
            // 限价偏离盘口过大时需要二次确认
            val needConfirm = if (requestOrder.isBuy) {
                requestOrder.price?.let { BigDecimal(it) }.orDecimalZero() >= buyLimitPrice.orDecimalZero()
            } else {
                requestOrder.price?.let { BigDecimal(it) }.orDecimalZero() <= sellLimitPrice.orDecimalZero()
            }
            if (needConfirm) {
                // The dialog shows the best opposite price at the contract's price precision and
                // is given the action.
                val firstPrice = if (requestOrder.isBuy) bestAskPrice else bestBidPrice
                requestOrder.buildSubmitOrderConfirmDialog(
                    firstPrice.formatNumber(
                        precision = KuMexDataManager.getCurrentContract()?.contractPricePrecision().orZeroInt()
                    ).orEmptyStr(),
                    action
                ).show(childFragmentManager, "safeCheck")
            } else {
                action.run()
            }
            return
        }
        action.run()
    }

    /**
     * Open for subclasses. Settlement headers and contract rows share one adapter.
     */
    open fun createContractAdapter(): BaseAdapter<Any> {
        return BaseAdapter.Builder<Any>()
            .bind(SettlementObject::class.java, SettlementObjectProxy::class.java)
            .bindWithClick(ContractItem::class.java, MarketSelectorObjectProxy::class.java, object : OnItemClickListener<ContractItem> {
                override fun onItemClick(view: View, position: Int, data: ContractItem) {
                    // Picking a contract clears the current one, sets its symbol, reloads through
                    // refreshContent, and closes the drawer.
                    KuMexDataManager.setCurrentContract(null)
                    KuMexDataManager.setCurrentSymbol(data.quotes.symbol.orEmptyStr())
                    contractAdapter.notifyDataSetChanged()
                    refreshContent()
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                }
            })
            .setDecorator(MarketListDecorator())
            .build()
    }

    companion object {
        /**
         * Argument key read in onViewCreated to switch the toolbar to the centered title view.
         */
        private val centerTitleKey = "centerTitle"
        fun getCenterTitleKey(): String = centerTitleKey
    }

    /**
     * In the shown code only bind is called, once, from onViewCreated.
     */
    interface ToolbarBinder {
        fun bind(toolbar: Toolbar)
        fun isBound(): Boolean
        fun unbind()
    }

}
