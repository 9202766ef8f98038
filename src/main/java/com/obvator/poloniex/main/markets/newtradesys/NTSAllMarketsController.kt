/*
 * Drives a markets screen that builds top-level zones into a tabbed pager, child zones into filter
 * chips, and live tickers into market rows with fiat estimates. onLazyViewInflated registers the
 * LiveData observers and starts the view-model loads. A zones emission rebuilds the tabs.
 * Selecting a tab fills childZones, which rebuilds the chips, and tab or chip choices go to the
 * visible page's NTSMarketController through dealWithSecondMarket. Tickers subscribed in
 * onLazyLoad pass through updateTickers, which uses the shared marketBeans, usdtCloses, usdtRate
 * and fiatCurrency to price each market in the chosen fiat and republish sortedZones.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AllmarketsControllerNtsBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.dapter.NTSMarketsPagerAdapter
import com.obvator.poloniex.main.markets.newtradesys.model.NTSAllMarketsViewModel
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.obvator.poloniex.main.nts.defaultResult
import com.obvator.poloniex.utils.DrawableUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import javax.inject.Inject

/**
 * RETAIN_DETACH in init keeps the view when the controller is detached by the Router. The
 * view-model observers and Rx disposables are set up once per inflated view.
 */
class NTSAllMarketsController : LazyMvvmController<AllmarketsControllerNtsBinding, NTSAllMarketsViewModel>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created in onLazyViewInflated after the observers are registered. Each zones emission
     * replaces its zones list.
     */
    internal lateinit var ntsMarketsPagerAdapter: NTSMarketsPagerAdapter
    /**
     * Index into the adapter's zones. It is reset to 0 on every zones reload and set on each tab
     * selection.
     */
    private var selectedTab: Int = 0
    /**
     * zones holds only the top-level tabs in display order. allZones keeps every zone so children
     * can be found by parentId.
     */
    private val zones: ArrayList<SymbolZone> = ArrayList()
    private val allZones: ArrayList<SymbolZone> = ArrayList()
    /**
     * Entries are named "BASE_QUOTE". findUsdRate reads them.
     */
    private var exchangeRates: List<ExchangeRate> = ArrayList()

    // 存储所有市场数据，用于 USD 转换
    private val marketBeans: LinkedHashMap<String, MarketBean> = LinkedHashMap()

    private val marketBeansCache: LinkedHashMap<String, MarketBean> = LinkedHashMap()

    // 存储 USDT 交易对的价格，用于 USD 转换
    private val usdtCloses: LinkedHashMap<String, String> = LinkedHashMap()

    // USDT 到当前法币的汇率（缓存）
    private var usdtRate: Pair<Boolean, BigDecimal> = Pair(false, BigDecimal.ZERO)

    // 当前使用的法币符号（默认 USD）
    private var fiatCurrency: String = "USD"

    override val title = "All Markets Controller"
    override val lazyLayoutResId = R.layout.allmarkets_controller_nts

    override val screen: BottomNavigationScreen
        get() = BottomNavigationScreen.Markets

    /**
     * Resolved lazily through viewModelFactory, so injection must happen before the first access.
     */
    override val viewModel: NTSAllMarketsViewModel by viewModels { viewModelFactory }

    companion object {
        private const val defaultTabIndex = 0
    }

    init {

        /** 配置Controller在通过 Router 压栈和出栈的时候保存和恢复状态 */
        retainViewMode = RetainViewMode.RETAIN_DETACH

    }

    override fun onLazyViewInflated(view: View) {
        super.onLazyViewInflated(view)
        binding = AllmarketsControllerNtsBinding.bind(view)
        // Rebuilds the symbol map from scratch. A repeated symbol overwrites the earlier bean but
        // keeps its first insertion position in the LinkedHashMap.
        viewModel.markets.observe(this) { markets ->
            // 更新市场数据映射
            marketBeans.clear()
            markets.forEach { marketBean -> marketBeans[marketBean.symbol] = marketBean }
            viewModel.sortedZones.value = marketBeans.values.toList()
        }
        viewModel.currency.observe(this) { currency ->
            // 法币切换后重新计算 USDT 汇率
            fiatCurrency = currency
            // Both the currency and the rates observers recompute usdtRate, since it depends on
            // both. Existing toFiat values change only with the next ticker batch.
            usdtRate = findUsdRate()
        }
        viewModel.refreshEvent.observe(this) {
            viewModel.observeZones()
        }
        viewModel.zones.observe(this) { symbolZones ->
            binding.netErrorContainer.visibility = View.GONE
            allZones.clear()
            allZones.addAll(symbolZones)
            // 顶级分区按 sort 倒序作为 Tab
            zones.clear()
            // parentId "0" marks top-level zones. sort is parsed as an integer, so "3", "10", "1"
            // order as 10, 3, 1, and a non-numeric sort throws.
            zones.addAll(symbolZones.filter { it.parentId == "0" }.sortedByDescending { it.sort.toInt() })
            ntsMarketsPagerAdapter.zones = zones.toMutableList()
            // Reassigning the adapter and calling setupWithViewPager rebuild the tabs from the new
            // zones. Tab 0 is then selected, and getTabAt returns null when there are no zones.
            binding.viewpager.adapter = ntsMarketsPagerAdapter
            binding.tabs.setupWithViewPager(binding.viewpager)
            selectedTab = defaultTabIndex
            binding.tabs.getTabAt(defaultTabIndex)?.select()
        }
        // The visible page is found by the tag "all_markets_item_<page index>". If that page's
        // router or controller does not exist yet, the event is dropped.
        viewModel.filterEvent.observe(this) { symbolZone ->
            val controller: NTSMarketController? =
                ntsMarketsPagerAdapter.getRouter(binding.viewpager.currentItem)
                    ?.getControllerWithTag("all_markets_item_${binding.viewpager.currentItem}") as NTSMarketController?
            controller?.dealWithSecondMarket(symbolZone as SymbolZone)
        }
        viewModel.tickers.observe(this) { tickers ->
            updateTickers(tickers)
        }
        viewModel.exchangeRates.observe(this) { rates ->
            exchangeRates = rates
            usdtRate = findUsdRate()
        }
        // Only a later zones emission hides this error container again.
        viewModel.error.observe(this) {
            binding.netErrorContainer.visibility = View.VISIBLE
        }
        viewModel.childZones.observe(this) { childZones ->
            binding.marketFilters.removeAllViews()
            // The chips are recreated for every emission, and only the first one starts checked.
            childZones.forEachIndexed { index, zone ->
                addZoneChip(binding.root.context, zone, index == 0)
            }
        }
        ntsMarketsPagerAdapter = NTSMarketsPagerAdapter(this)
        ntsMarketsPagerAdapter.zones = mutableListOf()
        ntsMarketsPagerAdapter.tags = mutableListOf<Any>()

        // The stored currency comes first, then every change, each with the rates to convert by.
        viewModel.refreshCurrency()
        viewModel.observeExchangeRates()
        viewModel.observeZones()
        viewModel.observeMarkets()
        // distinctUntilChanged skips consecutive equal favourite lists. The disposable lives in
        // the view model's disposables, not in this controller.
        val favoriteModel = viewModel
        favoriteModel.disposables.add(
            favoriteModel.repository.listFavorites()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { favoriteModel.onFavorites(it) }
        )

        binding.btReLoad.background = DrawableUtils.createRoundRectDrawable(
            binding.root.context.getThemeColor(R.attr.design_green10, 0),
            FloatArray(8) { ViewUtils.dpToPixels(4f).toFloat() }
        )
        binding.btReLoad.setOnClickListener {
            viewModel.observeZones()
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                // The flags are reset first and then only the selected zone's name is marked, so
                // exactly that tab's entry ends up true.
                NTSMarketsContainerController.setFMarketShowFlagDefault()
                NTSMarketsContainerController.marketShowFlag[ntsMarketsPagerAdapter.zones[selectedTab].zoneName] =
                    true
                // 按父分区筛选子分区，并按 sort 倒序
                val model = viewModel
                val symbolZone = ntsMarketsPagerAdapter.zones[selectedTab]
                // setValue dispatches to active observers immediately, so the chip loop below
                // normally sees the rebuilt chips with the first child checked.
                model.childZones.value = allZones.filter { symbolZone.id == it.parentId }
                    .sortedByDescending { it.sort.toInt() }
                val controller: NTSMarketController? =
                    ntsMarketsPagerAdapter.getRouter(binding.viewpager.currentItem)
                        ?.getControllerWithTag("all_markets_item_${binding.viewpager.currentItem}") as NTSMarketController?
                if (controller != null) {
                    // This placeholder zone is passed when no chip is checked, for example when
                    // the tab has no child zones.
                    var selectedZone = SymbolZone("-100", "", "", "", "")
                    for (childIndex in 0 until binding.marketFilters.childCount) {
                        val chip = binding.marketFilters.getChildAt(childIndex) as Chip
                        if (chip.isChecked) {
                            selectedZone = chip.tag as SymbolZone
                        }
                    }
                    controller.dealWithSecondMarket(selectedZone)
                }

                // The custom title view is created once per tab and reused on later selections.
                tab.customView ?: run {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = tab.text
                tvTitle.setTextColor(binding.tabs.tabTextColors)
                // Only the font weight marks selection, semibold here and regular in
                // onTabUnselected. Both states use the tab's own text colours.
                tvTitle.setTypeface(
                    ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.design_sourcesans3_semibold
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: run {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = tab.text
                val defaultTextColor = binding.tabs.tabTextColors
                tvTitle.setTextColor(defaultTextColor)
                tvTitle.setTypeface(
                    ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.design_sourcesans3_regular
                    )
                )
            }
        })

    }

    override fun onLazyLoad() {
        val model = viewModel
        // The live tickers of all pairs; onLazyHide ends the "all" subscription.
        model.disposables.add(
            (model.newTradeSystemWebSocketRepository.observeTicker("all") as Flowable<List<SymbolTicker>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model.tickers.value = it }, { it.printStackTrace() })
        )
        // The status bar takes the navigation gradient start colour. A null
        // navigationBarColorResId is passed for the navigation bar.
        activity?.let {
            it.setSystemBarColors(
                statusBarColorResId = it.getThemeColorOrNull(R.attr.design_navigationGradientStart),
                navigationBarColorResId = null
            )
        }

    }

    override fun onLazyHide() {
        val model = viewModel
        // The unsubscribe runs on subscription on the calling thread. This observable completes
        // right after it, without emitting.
        Observable.create<Unit> {
            model.newTradeSystemWebSocketRepository.unsubscribeTicker("all")
            it.onComplete()
        }
            .subscribe()
    }

    override fun clearViewModelStore() {
        super.clearViewModelStore()
        // Runs after the store is cleared, so the view model's own clear logic follows the base
        // cleanup.
        viewModel.clear()
    }

    private fun addZoneChip(context: Context, zone: SymbolZone, selected: Boolean) {
        // The chip is inflated without a parent, so XML root layout params are dropped and set
        // explicitly below.
        val chipView = LayoutInflater.from(context).inflate(R.layout.chip_filter_view, null) as Chip
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Adds only an end margin between chips.
            setMargins(0, 0, context.resources.getDimension(R.dimen.design_one_and_half_grid_unit).toInt(), 0)
        }
        chipView.layoutParams = layoutParams
        val semiBoldFont = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
        val regularFont = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
        chipView.text = zone.zoneName
        chipView.tag = zone
        if (selected) {
            chipView.isChecked = true
            // The initially selected chip gets the semibold text appearance. Later clicks switch
            // the typeface directly instead.
            chipView.setTextAppearanceResource(R.style.Design_Body3_SemiBold_v2)
        }
        chipView.setOnClickListener {
            // 只保留当前分区选中，选中项使用粗体
            for (i in 0 until binding.marketFilters.childCount) {
                val chip = binding.marketFilters.getChildAt(i) as Chip
                // Checks only the chip whose tag equals the clicked zone, giving single selection
                // across the row.
                chip.isChecked = chip.tag == zone
                chip.typeface = if (chip.isChecked) semiBoldFont else regularFont
            }
            val controller: NTSMarketController? =
                ntsMarketsPagerAdapter.getRouter(binding.viewpager.currentItem)
                    ?.getControllerWithTag("all_markets_item_${binding.viewpager.currentItem}") as NTSMarketController?
            controller?.dealWithSecondMarket(zone)
        }
        binding.marketFilters.addView(chipView)
    }

    /**
     * 更新 ticker 数据
     * 接收 List<SymbolTicker>，更新目标市场数据并计算金额转换
     */
    fun updateTickers(tickers: List<SymbolTicker>) {
        // 更新所有 USDT 交易对的价格，用于后续的 USD 转换
        usdtCloses.clear()
        // The close prices of USDT-quoted pairs are collected first, so the conversion below can
        // price any quote currency. Symbols are split as BASE_QUOTE, so "BTC_USDT" stores the
        // close under "BTC_USDT".
        tickers.forEach { ticker ->
            val symbolParts = ticker.symbol.split("_")
            val quoteCurrency = symbolParts[1]
            if (quoteCurrency == "USDT") {
                usdtCloses[ticker.symbol] = ticker.close
            }
        }

        // 更新 marketBeans 中的数据
        tickers.forEach { ticker ->
            val marketBean = marketBeans[ticker.symbol]
            // Only symbols already in marketBeans are updated. Tickers for unknown symbols add
            // nothing but their USDT close.
            if (marketBean != null) {
                @Suppress("DuplicatedCode")
                val marketBeanCopy = marketBean.copy()
                // The map entry is replaced by the copy before any field changes.
                marketBeans[ticker.symbol] = marketBeanCopy
                if (marketBeanCopy.price != ticker.close) {
                    // The direction is true when the price rose and false when it fell. For
                    // example, old "1.5" and new "1.6" compare as -1, giving true. An unchanged or
                    // unparsable price gives null.
                    try {
                        marketBeanCopy.isPriceChangePositive =
                            BigDecimal(marketBeanCopy.price).compareTo(BigDecimal(ticker.close)) < 0
                    } catch (e: NumberFormatException) {
                        marketBeanCopy.isPriceChangePositive = null
                    }
                } else {
                    marketBeanCopy.isPriceChangePositive = null
                }
                marketBeanCopy.price = ticker.close
                marketBeanCopy.amount = ticker.amount
                marketBeanCopy.dailyChange = ticker.dailyChange
                marketBeanCopy.quantity = ticker.quantity
                
                // 计算法币转换
                val pair = getUsdConversion(marketBeanCopy)

                // 更新 toFiat
                marketBeanCopy.toFiat = if (pair.first && ticker.close.toBigDecimalOrNull() != null) {
                    // With close "2" and a factor of 7.2, the amount is 14.4, then formatted with
                    // the fiat symbol as an approximate value.
                    val amountToFiat = BigDecimal(ticker.close).multiply(pair.second)
                    FormatUtils.formatApproxCurrency(fiatCurrency, amountToFiat.toDouble())
                } else {
                    "--"
                }

                // 更新 amountToFiat（如果 toFiat 不是 "--"）
                if (marketBeanCopy.toFiat != "--") {
                    // Runs only when toFiat was computed, so amountToFiat otherwise keeps its
                    // previous value.
                    marketBeanCopy.updateAmountToFiat(pair.first, pair.second, marketBeanCopy.amount, fiatCurrency)
                }
            }
        }

        // 推送更新后的市场数据
        viewModel.sortedZones.value = marketBeans.values.toList()
    }

    /**
     * 获取用于 USD 转换的汇率
     * 如果市场是 USDT/USDC 计价，使用 USDT 汇率转换
     * 如果市场是其他计价货币，尝试找到该货币对应的 USDT 交易对来转换
     * 
     * @param marketBean 市场数据
     * @return Pair<Boolean, BigDecimal> 第一个值表示是否有有效的转换汇率，第二个值是转换系数
     */
    private fun getUsdConversion(marketBean: MarketBean): Pair<Boolean, BigDecimal> {
        // 如果是 USDT 或 USDC 计价的市场，直接使用 USDT 汇率
        if (marketBean.quoteCurrencyName == "USDT" || marketBean.quoteCurrencyName == "USDC") {
            // USDC-quoted markets use the USDT rate unchanged, so one USDC counts as one USDT.
            return usdtRate
        }
        val quoteCurrency = marketBean.quoteCurrencyName

        // 尝试通过 USDT 转换
        // 如果有 quoteCurrency_USDT 的交易对，可以通过它转换
        val usdtPair = "${quoteCurrency}_USDT"
        // For quote BTC with usdtCloses["BTC_USDT"] = "60000" and a USD usdtRate of (true, 1), the
        // factor is 60000. A close of 0.05 BTC then shows about 3000.
        val usdtPrice = usdtCloses[usdtPair]?.toBigDecimalOrNull()
        if (usdtPrice != null) {
            // 找到 quoteCurrency 的 USDT 价值，然后通过 USDT 汇率转换为法币
            if (usdtRate.first) {
                // The quote's USDT price is combined with USDT's fiat rate. If usdtRate is
                // invalid, the method falls through to the invalid result.
                return Pair(true, usdtRate.second.multiply(usdtPrice))
            }
        }

        return Pair(false, BigDecimal.ZERO)
    }

    /**
     * 查找 USDT 到当前法币的汇率
     * @return Pair<Boolean, BigDecimal> 第一个值表示是否有效，第二个值是 USDT 到当前法币的汇率
     */
    private fun findUsdRate(): Pair<Boolean, BigDecimal> {
        // The USDT value in USD always comes from the "USDT_USD" entry.
        val usdtUsdRate = exchangeRates.find { it.pair == "USDT_USD" }?.rate
        val usdRate = if (fiatCurrency != "USD") {
            // For any fiat other than USD, this takes the first rate whose part after "_" equals
            // the fiat, whatever its base.
            this.exchangeRates.find { pair ->
                val split = pair.pair.split("_")
                split[1] == fiatCurrency
            }?.rate
        } else {
            "1"
        }
        // If either rate is missing or empty, the shared defaultResult is returned.
        return if (usdtUsdRate.isNullOrEmpty() || usdRate.isNullOrEmpty()) {
            defaultResult
        } else {
            // Both strings must be numeric for BigDecimal. For example, USDT_USD "1.001" with a
            // EUR rate of "0.9" gives 0.9009.
            val rate = BigDecimal(usdtUsdRate).multiply(BigDecimal(usdRate))
            Pair(true, rate)
        }
    }
}
