package com.obvator.poloniex.main.nts.markets.details

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.obvator.poloniex.R
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.obvator.poloniex.databinding.ControllerMarketDetailContainerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoContainerController
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.BaseMarketDetailsController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisContainerController
import com.obvator.poloniex.main.nts.slide.MarketsSlide
import com.obvator.poloniex.main.slide.ISlideOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Market detail of one symbol: the chart and order book page, the currency information page and
 * the data analysis page in a tabbed pager, with the markets slide to switch symbols. Futures
 * symbols end in "_PERP" and get the futures detail page.
 */
class MarketDetailContainerController(args: Bundle) :
    BaseMvvmController<ControllerMarketDetailContainerBinding, MarketDetailContainerVM>(args), ISlideOwner {

    constructor(
        symbolName: String,
        tradeOpinionEnable: Boolean,
        isCountryMap: Boolean = false,
        tab: String? = null,
        subTab: String? = null
    ) : this(
        bundleOf(
            "symbol" to symbolName,
            "tradeOpinionEnable" to tradeOpinionEnable,
            "isCountryMap" to isCountryMap,
            "tab" to tab,
            "subTab" to subTab
        )
    )

    /**
     * One page of the pager; [type] is 0 for the market, 2 for the currency information and 3 for
     * the data analysis (the type its container announces). Hidden pages keep their place and come
     * back when shown again.
     */
    class PageItem(val type: Int, var showPage: Boolean = true)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var marketDetailManager: MarketDetailManager

    override val viewModel: MarketDetailContainerVM by viewModels { viewModelFactory }

    override val title: String
        get() = "MarketDetailContainerController"

    override val slide = MarketsSlide()

    var currentSymbol: String = args.getString("symbol") ?: ""

    val isFutures: Boolean
        get() = currentSymbol.endsWith("_PERP")

    var detailController: BaseMarketDetailsController<*, *>? = null

    lateinit var pagerAdapter: MarketPageAdapter

    fun getSharedPreference(): SharedPreferences = sharedPreferences

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerMarketDetailContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        slide.attach(this, binding.slideContainer, binding.slideContent)
        pagerAdapter = MarketPageAdapter()
        pagerAdapter.pages = arrayListOf(PageItem(0), PageItem(2), PageItem(3))
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = pagerAdapter.pages.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.symbolTitle.text = currentSymbol.replace("_", "/")
        // The pair opens the markets slide to switch to another pair; back and share act on the page.
        binding.symbolTitle.setOnClickListener { MarketDetailContainerListener(this, MarketDetailContainerListener.ACTION_ON_SHOW_SLIDE)(it) }
        binding.backButton.setOnClickListener { MarketDetailContainerListener(this, MarketDetailContainerListener.ACTION_ON_HIDE_SLIDE)(it) }
        binding.shareButton.setOnClickListener { MarketDetailContainerListener(this, MarketDetailContainerListener.ACTION_ON_SHARE_CLICK)(it) }
    }

    override fun initObservers() {
        // Pages announce whether they have content as (page type, visible) pairs.
        marketDetailManager.pairProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { MarketDetailContainerListener(this, MarketDetailContainerListener.ACTION_ON_TAB_SHOW_CHANGE)(it) }
            .addTo(disposables)
    }

    /**
     * Shows another symbol: the market page follows it, the other pages are built again for it.
     */
    fun selectSymbol(symbol: String) {
        if (symbol.isEmpty() || symbol == currentSymbol) return
        val wasFutures = isFutures
        currentSymbol = symbol
        args.putString("symbol", symbol)
        binding.symbolTitle.text = symbol.replace("_", "/")
        if (wasFutures == isFutures) {
            detailController?.onSymbolChanged(symbol)
        } else {
            detailController = null
        }
        pagerAdapter.notifyDataSetChanged()
    }

    override fun handleBack(): Boolean = slide.closeIfOpen() || super.handleBack()

    inner class MarketPageAdapter : RouterPagerAdapter(this@MarketDetailContainerController) {

        var pages = ArrayList<PageItem>()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        private val visiblePages: List<PageItem> get() = pages.filter { it.showPage }

        private val baseCurrency: String get() = currentSymbol.substringBefore("_")

        private fun pageTag(type: Int): String =
            if (type == 0) "$type:${if (isFutures) "futures" else "spot"}" else "$type:$currentSymbol"

        override fun configureRouter(router: Router, position: Int) {
            val page = visiblePages[position]
            val controller = when (page.type) {
                2 -> CurrencyInfoContainerController(baseCurrency)
                3 -> DataAnalysisContainerController(currentSymbol)
                else -> {
                    val detail: BaseMarketDetailsController<*, *> = if (isFutures) {
                        FuturesMarketDetailController(this@MarketDetailContainerController.router, currentSymbol, false)
                    } else {
                        NTSMarketDetailController(this@MarketDetailContainerController.router, currentSymbol, false, false, false)
                    }
                    detailController = detail
                    detail
                }
            }
            // The tag holds the page type and symbol (for the market page, its market kind), so
            // getItemPosition drops pages of another symbol and market pages of another kind.
            router.setRoot(RouterTransaction.with(controller).tag(pageTag(page.type)))
        }

        override fun getCount(): Int = visiblePages.size

        override fun getItemId(position: Int): Long = visiblePages[position].type.toLong()

        override fun getItemPosition(item: Any): Int {
            if (item !is Router) return super.getItemPosition(item)
            val tag = item.backstack.firstOrNull()?.tag() ?: return PagerAdapter.POSITION_NONE
            val index = visiblePages.indexOfFirst { pageTag(it.type) == tag }
            return if (index >= 0) index else PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (visiblePages[position].type) {
                0 -> context.getString(R.string.market_detail_tab_market)
                2 -> context.getString(R.string.market_detail_tab_info)
                else -> context.getString(R.string.market_detail_tab_data)
            }
        }
    }
}
