/*
 * Builds a slide-in futures market picker with two pager tabs (favorites and USD-M) and a shared
 * search box. The view model's contract-info, favorites and market-list events are merged into
 * marketBeans, keyed by symbol, and the merged list is published through viewModel.stateLiveData.
 * Contract infos must arrive first, because the favorites and market-list observers return early
 * while marketBeans is empty. Search text is forwarded to the child controller of the visible
 * page. Tab changes restyle the tab title and record the choice in preferences and analytics.
 */
package com.obvator.poloniex.main.futures.slide

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.Controller
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SlideFutureAllmarketsControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.slide.adapter.SlideFuturePagerAdapter
import com.obvator.poloniex.main.futures.slide.viewmodel.SlideFutureAllMarketViewModel
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import timber.log.Timber

/**
 * initObservers creates pagerAdapter, which the favorites observer and the search watcher from
 * initViews read, so those callbacks must not fire before initObservers has run or the lateinit
 * access throws.
 */
class SlideFutureAllMarketsController : BaseMvvmController<SlideFutureAllmarketsControllerBinding, SlideFutureAllMarketViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built with currentPair in initObservers; its titles list decides how many pages exist.
     */
    private lateinit var pagerAdapter: SlideFuturePagerAdapter
    /**
     * Every update stores a fresh copy() under the same symbol key instead of editing the stored
     * bean, so lists published earlier keep their old objects.
     */
    private val marketBeans = mutableMapOf<String, FutureMarketBean>()
    /**
     * Rebuilt in full on each favorites emission; a bean's sort is its position in that emission.
     */
    private val favoriteBeans = mutableMapOf<String, FavoriteBean>()
    /**
     * Updated only by onTabSelected; the favorites observer uses it to decide whether to step to
     * the next page.
     */
    private var selectedTabPosition = 0

    // 当前交易对
    var currentPair: String? = null
    /**
     * Holds "favorite" for tab 0, otherwise the tab's title text; it is saved to preferences and
     * sent with the analytics event.
     */
    private var secondTab: String? = null

    /**
     * Copied into viewModel.gridOnly once in initObservers, so it must be set before that call to
     * have any effect.
     */
    var sortEnabled: Boolean = false

    var itemClickListener: SlideItemClickListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lambda supplies the injected factory, so injection has to finish before viewModel is
     * first touched.
     */
    override val viewModel: SlideFutureAllMarketViewModel by viewModels { viewModelFactory }

    override val title: String
        get() {
            return "Slide Future All Markets Controller"
        }

    init {
        // RETAIN_DETACH keeps the view across detach and reattach, so the binding and the
        // listeners attached in initViews survive.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun onResultDelivered(topInset: Int, bottomInset: Int) {
        // Only the top inset is applied; bottomInset is ignored.
        binding.root.setPadding(0, topInset, 0, 0)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        // The binding is assigned before the root is returned, so later code can use binding.
        return SlideFutureAllmarketsControllerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun initObservers() {
        // A null currentPair reaches the adapter as an empty string.
        pagerAdapter = SlideFuturePagerAdapter(this, currentPair ?: "")

        viewModel.gridOnly = sortEnabled

        // These three calls start the loads whose results come back through the observers
        // registered in initViews.
        viewModel.loadKuMexInfos()
        viewModel.observeFavorites()
        viewModel.observeMarketList()

        val titleList = mutableListOf<String>()
        titleList.add(binding.root.context.getString(R.string.favorites))
        titleList.add(binding.root.context.getString(R.string.usd_m))

        pagerAdapter.titles = titleList
        pagerAdapter.notifyDataSetChanged()
        // The limit equals the page count, which is 2 here, so both pages stay alive off screen
        // and are not rebuilt when the user swipes.
        binding.viewpager.offscreenPageLimit = titleList.size
        binding.viewpager.adapter = pagerAdapter

        //关联TabLayout和ViewPager
        binding.tabs.setupWithViewPager(binding.viewpager, true)
    }

    override fun initViews() {
        // Runs on each favorites emission: it rebuilds favoriteBeans and then re-tags every known
        // market with its favorite flag and order.
        viewModel.favoritesEvent.observe(this) {
            val defaultIndex = DEFAULT_INDEX

            // With no favorites, the pager moves one page past the selected tab if such a page
            // exists. With 2 titles and selectedTabPosition 0, 0 < 1, so it moves to page 1. From
            // page 1 it stays put.
            if (it.isEmpty()) {
                val maxTabItemSize = pagerAdapter.titles.size
                if (selectedTabPosition < maxTabItemSize - 1) {
                    binding.viewpager.currentItem = selectedTabPosition + 1
                }
            }

            favoriteBeans.clear()
            // The emission order becomes the sort key, so the third favorite gets sort 2.
            it.forEachIndexed { index, bean ->
                bean.sort = index
                favoriteBeans[bean.symbol] = bean
            }

            // favoriteBeans is already updated at this point, so a later market-list emission can
            // still mark favorites even when this early return is taken.
            if (marketBeans.isEmpty()) return@observe

            // Non-favorites get sortForFavorite 0, the same value as the first favorite, so
            // isFavorite is what separates the two.
            marketBeans.values.forEach { marketBean ->
                marketBean.copy().apply {
                    val favoriteBean = favoriteBeans[marketBean.symbol]
                    if (favoriteBean != null) {
                        this.sortForFavorite = favoriteBean.sort
                    } else {
                        this.sortForFavorite = 0
                    }
                    this.isFavorite = favoriteBean != null
                }.also { favoriteMarket ->
                    marketBeans[favoriteMarket.symbol] = favoriteMarket
                }
            }

            // Publishes the full merged list, not only the changed entries.
            viewModel.stateLiveData.value = marketBeans.values.toList()
        }

        binding.viewSearchInput.setOnFocusChangeListener { v, isFocused ->

        }
        binding.viewSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Finds the visible page's child router, then the child controller tagged with the
            // page index, e.g. slide_future_all_markets_item_1. If no child exists yet, only this
            // controller's styling changes.
            override fun afterTextChanged(editable: Editable?) {
                val defaultIndex = DEFAULT_INDEX

                val searchInputTypefaceSemiBold = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
                val searchInputTypefaceRegular = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)

                val fragment = pagerAdapter.getRouter(binding.viewpager.currentItem)
                val controller = fragment?.getControllerWithTag("slide_future_all_markets_item_${binding.viewpager.currentItem}")

                val editableStr = editable.toString()
                // Empty text restores the normal font, background and header, then leaves search
                // mode on the child: page 0 re-runs dealFavorite, and other pages show the sort
                // bar and reapply their current sortType.
                if (editableStr.isEmpty()) {
                    binding.viewSearchInput.typeface = searchInputTypefaceRegular
                    binding.viewSearchContainer.background = DrawableUtils.createRoundedDrawable(binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit), MaterialColors.getColor(binding.root.context, R.attr.design_inputNormalBackground, 0))
                    binding.viewSearchClearBtn.visibility = View.GONE

                    binding.llTopContainer.visibility = View.VISIBLE

                    if (controller != null) {
                        (controller as SlideFutureMarketController).apply {
                            isSearching = false
                            // Inside apply, the child controller's members come first, which is
                            // why this check names this controller's binding explicitly.
                            if (this@SlideFutureAllMarketsController.binding.viewpager.currentItem == 0) {
                                //收藏类别
                                dealFavorite()
                            } else {
                                binding.sortContainer.visibility = View.VISIBLE
                                handleSortType(sortType)
                            }
                        }
                    }
                } else {
                    // Non-empty text switches to the semibold font and the disabled-style
                    // background, shows the clear button, hides the top container and passes the
                    // raw text to the child's filter.
                    binding.viewSearchInput.typeface = searchInputTypefaceSemiBold

                    binding.viewSearchContainer.background = DrawableUtils.createRoundedDrawable(binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit), MaterialColors.getColor(binding.root.context, R.attr.design_inputDisabledBackground, 0))
                    binding.viewSearchClearBtn.visibility = View.VISIBLE

                    binding.llTopContainer.visibility = View.GONE

                    if (controller != null) {
                        (controller as SlideFutureMarketController).filterBySearchKey(editableStr)
                    }
                }
            }
        })
        binding.viewSearchClearBtn.setOnClickListener {
            // Setting empty text runs afterTextChanged again, which restores the non-search state.
            binding.viewSearchInput.setText("")
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabPosition = tab.position
                // The custom title layout is inflated only the first time a tab is touched; later
                // calls reuse it.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                with(tab.customView!!.findViewById(R.id.tv_title) as TextView) {
                    text = tab.text
                    setTextColor(binding.tabs.tabTextColors)
                    typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
                }

                secondTab = if (selectedTabPosition == 0) "favorite" else tab.text.toString()
                //存储
                sharedPreferences.edit().putString("p_future_second_tab", secondTab).apply()

                // currentPair may be null here, and third_Tab is always sent empty.
                DataAnalysis.trackEvent("appClick_Kline", mutableMapOf(
                    "asset_type" to "Futures",
                    "pair" to currentPair,
                    "module_name" to "selectCoinList",
                    "button_name" to "selectClass",
                    "second_Tab" to secondTab,
                    "third_Tab" to ""))
                Timber.d("dev 埋点 选择交易对页面 点击二级tab second_Tab = $secondTab,third_Tab =")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Mirrors onTabSelected, but sets the regular font so that only the selected tab
                // shows semibold.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                (tab.customView!!.findViewById(R.id.tv_title) as TextView).apply {
                    text = tab.text
                    val defaultIndex = DEFAULT_INDEX
                    setTextColor(binding.tabs.tabTextColors)
                    typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Rebuilds marketBeans from scratch, one bean per contract info keyed by its symbol. This
        // drops earlier prices and favorite flags until the next market-list or favorites
        // emission, and nothing is published from here.
        viewModel.kuMexInfosEvent.observe(this) {
            val defaultIndex = DEFAULT_INDEX

            marketBeans.clear()
            it.forEach { kuMexInfo ->
                marketBeans[kuMexInfo.symbol] = FutureMarketBean(
                        symbol = kuMexInfo.symbol,
                        priceScale = kuMexInfo.contractPricePrecision(),
                        amountScale = kuMexInfo.volumePrecision,
                        baseCurrency = kuMexInfo.bCcy,
                        quoteCurrency = kuMexInfo.qCcy,
                        settleUnit = kuMexInfo.settleUnit,
                )
            }
        }
        viewModel.marketListEvent.observe(this) { it ->
            val defaultIndex = DEFAULT_INDEX

            if (marketBeans.isEmpty()) return@observe

            val list = it
            list.forEach {
                // Rows are matched by their s value; rows without a contract bean are skipped.
                val marketBean = marketBeans[it.s]
                val favoriteBean = favoriteBeans[it.s]

                if (marketBean != null) {
                    // The copy goes into the map before it is changed, so the changes below land
                    // in marketBeans.
                    val marketBeanCopy = marketBean.copy()
                    marketBeans[marketBeanCopy.symbol] = marketBeanCopy

                    // Compares the stored price with the incoming c value: old 100 and new 101
                    // gives true, old 101 and new 100 gives false. Equal values, or a null on
                    // either side, give null.
                    if (marketBeanCopy.price != null && it.c != null) {
                        if (marketBeanCopy.price!! < it.c) {
                            marketBeanCopy.isPriceChangePositive = true
                        } else if (marketBeanCopy.price!! > it.c) {
                            marketBeanCopy.isPriceChangePositive = false
                        } else {
                            marketBeanCopy.isPriceChangePositive = null
                        }
                    } else {
                        marketBeanCopy.isPriceChangePositive = null
                    }
                    marketBeanCopy.price = it.c
                    marketBeanCopy.turnOver = it.amt
                    marketBeanCopy.volume = it.qty
                    marketBeanCopy.priceChange = it.dC
                    // Only ever sets the favorite flag to true here; clearing it is left to the
                    // favorites observer.
                    if (favoriteBean != null) {
                        marketBeanCopy.isFavorite = true
                        marketBeanCopy.sortForFavorite = favoriteBean.sort
                    }
                }
            }

            //触发views更新
            viewModel.stateLiveData.value = marketBeans.values.toList()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clear()
    }
}
