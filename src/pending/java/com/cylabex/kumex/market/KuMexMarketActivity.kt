/*
 * Shows a market page for the futures contract held in KuMexDataManager: a quote header, last
 * price, 24h stats, mark price, funding rate, a maintenance banner and two tabs for the order book
 * and recent trades. Data comes in through refreshData, which runs when setResumed reports true;
 * it fires three REST requests whose results fill their views independently, then calls
 * registerWsData. Precision, units and symbol are all read from KuMexDataManager.currentContract.
 * That shared contract is copied on pause and written back on resume, so anything set meanwhile by
 * another screen is overwritten on return.
 */
package com.cylabex.kumex.market

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.a0
import com.blankj.utilcode.util.z
import com.cylabex.data.rate.formatDecimal
import com.cylabex.data.rate.safeDecimal
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.analytics.event.ClickEvent
import com.cylabex.kumex.analytics.event.ViewEvent
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.KuMexInfo
import com.cylabex.kumex.entity.KuMexPriceEntity
import com.cylabex.kumex.entity.KuMexTicker
import com.cylabex.kumex.entity.KuMexUpgradeEntity
import com.cylabex.kumex.kline.KuMexKlineFragment
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.util.ActivityTransitions
import com.cylabex.kumex.util.ColorUtils
import com.cylabex.kumex.view.QuotesNavigationBar
import com.cylabex.resources.widget.WrapContentHeightViewPager
import com.cylabex.resources.widget.flyco.SlidingTabLayout
import com.cylabex.resources.widget.flyco.listener.OnTabSelectListener
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.base.ui.BaseUiActivity
import com.cylabex.sdk.function.net.RetrofitClient
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.util.ErrorHandler
import com.cylabex.sdk.websocket.WsDataHelper
import com.cylabex.sdk.websocket.WsDataObserver
import com.cylabex.utils.DecimalFormatter
import com.cylabex.utils.adjustSpacing
import com.cylabex.utils.ext.click
import com.cylabex.utils.ext.isTrue
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.orPlaceholder
import com.cylabex.utils.ext.orPlaceholderText
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.safeText
import com.cylabex.utils.ext.toSafeDouble
import com.cylabex.utils.extensions.core.hide
import com.cylabex.utils.extensions.core.show
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Acts as the websocket observer handed to wsDataHelper and as the provider the kline fragment
 * queries for symbol and price precision.
 */
open class KuMexMarketActivity : BaseUiActivity(), WsDataObserver,
        KuMexKlineFragment.IKlineFragmentProvider {

    /**
     * Created on first use, which is the first refreshData call.
     */
    val kuMexApi: KuMexApi by lazy { RetrofitClient.create(KuMexApi::class.java) }

    /**
     * Assigned in createNavigationBar; onCreate uses it after super.onCreate, so that method must
     * have run by then.
     */
    private lateinit var mQuotesNavigationBar: QuotesNavigationBar
    /**
     * Computed once in onCreate and only read back through getListHeight.
     */
    private var contentHeight: Int = 0
    private val orderBookFragment = KuMexOrderBookFragment()
    private val recentFragment = KuMexRecentFragment()

    // 暂停时保存当前合约，恢复时还原
    private var savedSymbol: String? = KuMexDataManager.currentSymbol
    /**
     * Both snapshots start from the shared state at construction, so the first onResume writes
     * back the contract that was current when the activity was created.
     */
    private var savedInfo: KuMexInfo? = KuMexDataManager.currentContract
    /**
     * Holds the last ticker shown; updateTickerView replaces it on each response.
     */
    private var ticker = KuMexTicker()

    /**
     * Calls to updateSubscriptions(false) in setResumed turn subscriptions off while the page is
     * not resumed.
     */
    private val wsDataHelper = WsDataHelper(this)

    /**
     * 内容高度 = 屏幕高度 - 218 - 导航栏高度
     */
    private fun calcContentHeight() {
        contentHeight = z.b() - a0.a(218f) - ServiceRouter.getService(IKuMexProxy::class.java).navHeight
    }

    /**
     * The fragment order must match the title array and the positions handled below: index 0 is
     * the order book, index 1 is recent trades.
     */
    private fun setupTabs() {
        val tabs = ArrayList<Fragment>()
        tabs.add(orderBookFragment)
        tabs.add(recentFragment)
        val tabLayout = findViewById<SlidingTabLayout>(R.id.tab_layout)
        val viewPager = findViewById<WrapContentHeightViewPager>(R.id.view_pager)
        tabLayout.setViewPager(viewPager, resources.getStringArray(R.array.bkumex_market_detail_tab_titles), this, tabs)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener() {
            override fun onTabSelect(position: Int) {
                super.onTabSelect(position)
                // Only the two known positions are tracked; any other index does nothing beyond
                // the base handling.
                when (position) {
                    0 ->
                        ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.apply {
                            track(ClickEvent.OrderBookTab(KuMexDataManager.currentContract?.getShowText(mContext)
                                    .toString()))
                        }
                    1 ->
                        ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.apply {
                            track(ClickEvent.RecentTradesTab(KuMexDataManager.currentContract?.getShowText(mContext)
                                    .toString()))
                        }
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateTickerView(it: KuMexTicker) {
        ticker = it
        // Price and change are also pushed into the navigation bar, using the contract price
        // precision or 0 when there is no contract.
        mQuotesNavigationBar.updateQuote(
                KuMexDataManager.currentContract?.contractPricePrecision().orDefault(0),
                it.price?.toDouble().toSafeDouble(),
                it.priceChgPct.safeDecimal().toDouble()
        )

        val tvPrice = findViewById<TextView>(R.id.tvPrice)
        // A null price leaves the view text null rather than a placeholder, unlike the 24h fields
        // below.
        tvPrice.text = it.price?.run { formatDecimal(precision = KuMexDataManager.currentContract?.contractPricePrecision().orZero()) }
        val priceChgPct = it.priceChgPct?.toDouble().toSafeDouble()
        val color = if (priceChgPct >= 0.0) {
            ColorUtils.getAttrColor(tvPrice.context, R.attr.tealTextColor, R.color.primary)
        } else {
            ColorUtils.getAttrColor(tvPrice.context, R.attr.redTextColor, R.color.secondary)
        }
        tvPrice.setTextColor(color)

        val tvChangRate = findViewById<TextView>(R.id.tv_chang_rate)
        tvChangRate.setTextColor(color)
        tvChangRate.text =
                "${if (it.priceChgPct?.toDouble().toSafeDouble() > 0.0) "+" else ""}${DecimalFormatter.formatPercent(it.priceChgPct?.toDouble().toSafeDouble(), 2)}"

        val tv24amount = findViewById<TextView>(R.id.tv24amount)
        // Volume uses the settle unit precision and is followed by the settle unit; a null volume
        // shows "- -".
        tv24amount.text = "${it.volume?.run { formatDecimal(precision = KuMexDataManager.currentContract?.settleUnitPrecision.orZero(), autoPrecision = true) }.orPlaceholder("- -")} ${KuMexDataManager.currentContract?.settleUnit}"
        // The funding rate comes from the same ticker response, so it refreshes together with the
        // price.
        updateFundingRate(it.predictedFundingRate)
        findViewById<TextView>(R.id.tv24HighValue).text = it.highPrice?.run { formatDecimal(precision = KuMexDataManager.currentContract?.contractPricePrecision().orZero(), autoPrecision = true) }.orPlaceholder("- -")
        findViewById<TextView>(R.id.tv24LowValue).text = it.lowPrice?.run { formatDecimal(precision = KuMexDataManager.currentContract?.contractPricePrecision().orZero(), autoPrecision = true) }.orPlaceholder("- -")
    }

    private fun updateMarkPrice(it: KuMexPriceEntity) {
        // Value and index price are written into the shared mark price entity, so other readers of
        // KuMexDataManager see the latest response.
        KuMexDataManager.markPriceEntity().value = it.value
        KuMexDataManager.markPriceEntity().indexPrice = it.indexPrice
        // Precision falls back to 2 when the contract has no index price tick size.
        findViewById<TextView>(R.id.tv_mark_price).text = it.value?.run { formatDecimal(precision = KuMexDataManager.currentContract?.indexPriceTickSizePrecision.orDefault(2), accordPrice = true) }
    }

    private fun updateMaintenanceMode(it: KuMexUpgradeEntity) {
        // The banner depends only on whether a notice exists; the view event is tracked on every
        // response that carries one.
        if (it.notice != null) {
            ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.apply {
                track(ViewEvent.MaintenanceNotice)
            }
            findViewById<ConstraintLayout>(R.id.maintenance_mode_container).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.maintenance_mode_container).visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFundingRate(get: BigDecimal?) {
        findViewById<TextView>(R.id.tv_money_fee).text =
                "${if (get?.toDouble().toSafeDouble() > 0.0) "+" else ""}${DecimalFormatter.formatPercent(get?.setScale(6, RoundingMode.DOWN)?.toDouble().toSafeDouble(), 4)}"
        // Zero and positive rates are teal, negative ones red, matching the price colouring.
        findViewById<TextView>(R.id.tv_money_fee).setTextColor(if (get?.toDouble().toSafeDouble() >= 0.0) {
            ColorUtils.getAttrColor(this, R.attr.tealTextColor, R.color.primary)
        } else {
            ColorUtils.getAttrColor(this, R.attr.redTextColor, R.color.secondary)
        })
    }

    override fun createNavigationBar(): View {
        mQuotesNavigationBar = QuotesNavigationBar(this)
        mQuotesNavigationBar.setRightText(getString(R.string.all_delegation))
        mQuotesNavigationBar.getmCoinPairsView().adjustSpacing(0, 5)
        mQuotesNavigationBar.rightText.setTextColor(getColorCompat(R.color.emphasis60))
        mQuotesNavigationBar.rightText.textSize = 14f
        // Opens the order list for the current contract symbol, which may be null when no contract
        // is set.
        mQuotesNavigationBar.setRightTextOnclickListener(View.OnClickListener {
            //历史委托
            ServiceRouter.getService(IKuMexProxy::class.java).toFuturesOrders(mContext,
                    KuMexDataManager.currentContract?.symbol)
        })
        return mQuotesNavigationBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A theme id passed in the intent is applied; -1 means keep the default. setTheme has to
        // precede super.onCreate so it takes effect before the views are built.
        val theme = intent?.getIntExtra("theme", -1).orDefault(-1)
        if (theme != -1) {
            setTheme(theme)
        }
        super.onCreate(savedInstanceState)
        calcContentHeight()
        // Buy and sell both open the same trade screen; they differ only in the analytics event
        // they record.
        this.findViewById<TextView>(R.id.tv_buy).click {
            ServiceRouter.getService(IKuMexProxy::class.java).toFuturesTrade()
            ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.apply {
                track(
                        ClickEvent.BuyClick(
                                KuMexDataManager.currentContract?.getShowText(mContext).toString()
                        )
                )
            }
        }

        this.findViewById<TextView>(R.id.tv_sell).click {
            ServiceRouter.getService(IKuMexProxy::class.java).toFuturesTrade()
            ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.apply {
                track(
                        ClickEvent.SellClick(
                                KuMexDataManager.currentContract?.getShowText(mContext).toString()
                        )
                )
            }
        }
        // Falls back to "- -" when there is no current contract.
        mQuotesNavigationBar.setCoinPairs(KuMexDataManager.currentContract?.getShowText(mContext).orPlaceholderText("- -"))
        setupTabs()

        // Funding rate label and value are only shown for contracts flagged isForeverContract.
        if (KuMexDataManager.currentContract?.isForeverContract.isTrue()) {
            findViewById<TextView>(R.id.tv2).show()
            findViewById<TextView>(R.id.tv_money_fee).show()
        } else {
            findViewById<TextView>(R.id.tv2).hide()
            findViewById<TextView>(R.id.tv_money_fee).hide()
        }

        ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.apply {
            track(ViewEvent.MarketPage(KuMexDataManager.currentContract?.getShowText(mContext).toString()))
        }
    }

    /**
     * Rather than reusing this instance, the new intent is started as a fresh activity and this
     * one finishes, so onCreate reads its theme and contract again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            startActivity(intent)
            finish()
        }
    }

    override fun onPause() {
        // Snapshot taken before super.onPause so the values are those in use while this page was
        // visible.
        savedSymbol = KuMexDataManager.currentSymbol
        savedInfo = KuMexDataManager.currentContract
        super.onPause()
    }

    override fun onResume() {
        // Restored before super.onResume, so work triggered from the base resume already sees this
        // page's contract.
        KuMexDataManager.currentSymbol = savedSymbol
        KuMexDataManager.currentContract = savedInfo
        super.onResume()
    }

    override fun getLayoutResId(): Int {
        return R.layout.bkumex_activity_market
    }

    override fun setResumed(isResumed: Boolean) {
        super.setResumed(isResumed)
        // Resuming reloads REST data and re-registers websocket data; pausing only updates the
        // websocket subscriptions.
        if (isResumed) {
            refreshData(true)
        } else {
            wsDataHelper.updateSubscriptions(isResumed)
        }
    }

    fun getListHeight(): Int {
        return contentHeight
    }

    @SuppressLint("SetTextI18n")
    @Suppress("NAME_SHADOWING")
    open fun registerWsData() {
        wsDataHelper.subscribe2 {
        }
    }

    /**
     * The kline type is the contract price precision, 0 without a contract.
     */
    override fun getKlineType(): Int {
        return KuMexDataManager.currentContract?.contractPricePrecision().orZero()
    }

    @SuppressLint("CheckResult")
    override fun refreshData(updateWs: Boolean) {
        // Skips all requests once the activity is finishing, so no response arrives for a closing
        // page.
        if (isFinishing) return
        //ticker
        kuMexApi.getTicker(KuMexDataManager.currentContract?.symbol.orPlaceholder("XBTUSDM"))
                .compose(RxSchedulers.ioToMain())
                .subscribe(Consumer { it ->
                    updateTickerView(it)
                }, ErrorHandler(this, false))

        //priceEntity
        kuMexApi.getMarkPrice(KuMexDataManager.currentContract?.symbol.orPlaceholder("XBTUSDM"))
                .compose(RxSchedulers.ioToMain())
                .subscribe(Consumer {
                    // The three requests are independent and may complete in any order; each
                    // updates only its own views, and errors go to ErrorHandler with false as its
                    // second argument.
                    updateMarkPrice(it)
                }, ErrorHandler(this, false))

        //维护的合约
        kuMexApi.getUpgradeInfo()
                .compose(RxSchedulers.ioToMain())
                .subscribe(Consumer {
                    updateMaintenanceMode(it)
                }, ErrorHandler(this, false))

        // Websocket registration happens only when asked, as setResumed does with true.
        if (updateWs) {
            registerWsData()
        }
    }

    /**
     * Returns the current contract symbol passed through safeText for the kline fragment.
     */
    override fun getSymbol3(): String {
        return KuMexDataManager.currentContract?.symbol.safeText()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after super.onBackPressed has started finishing the
        // activity.
        ActivityTransitions.applyExitAnimation(this)
    }
}
