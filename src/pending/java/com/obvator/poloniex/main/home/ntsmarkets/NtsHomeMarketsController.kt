/*
 * Shows a home-screen market list that holds two data sets, spot currency pairs and contract
 * items, and switches one RecyclerView between two adapters. User actions (the spot/contract
 * toggle, tab selection and the all-markets button) and fresh market data from HomeManager are
 * pushed into PublishProcessors and merged in intents(), which the presenter consumes. The
 * presenter's state stream is split into several subscriptions that set adapter items, the active
 * adapter, the empty view and its text, and whether a second tab exists. updateMarketData compares
 * incoming pairs with the presenter's current state to highlight changed rows, then forwards the
 * data as an event. presenter and homeManager are lateinit and must be assigned before i0 runs.
 */
package com.obvator.poloniex.main.home.ntsmarkets

import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.manager.HomeManager
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.clicks
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.helper.ContractItem
import com.cylabex.kumex.helper.NoVolumeContractObjectProxy
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.trade.ContractTradeHelper
import com.cylabex.sdk.ItemAdapter
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.text.StringUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HomeMarketsBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.home.markets.HomeMarketsEvent
import com.obvator.poloniex.main.home.markets.HomeMarketsState
import com.obvator.poloniex.main.markets.MarketAdapter
import com.obvator.poloniex.main.nts.createPairController
import com.obvator.poloniex.ui.listener.CurrencyPairClickListener
import h.a.a.a_4
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

class NtsHomeMarketsController() : BaseController<HomeMarketsBinding>(),
    MviView<HomeMarketsState> {

    /**
     * Stays null when the no-arg constructor is used, and then pair clicks navigate nowhere.
     */
    private var navRouter: Router? = null

    lateinit var presenter: HomeMarketsPresenter

    lateinit var homeManager: HomeManager

    private lateinit var marketsListAdapter: MarketAdapter

    private var disposable: Disposable? = null
    /**
     * PublishProcessors deliver only to subscribers present at onNext time, so any event emitted
     * before intents() is subscribed is lost.
     */
    private val marketToggleChangedProcessor: PublishProcessor<HomeMarketsEvent.MarketToggleChanged> = PublishProcessor.create()
    private val marketTabSelectedProcessor: PublishProcessor<HomeMarketsEvent.MarketTabSelected> = PublishProcessor.create()
    private val marketSpotsDataProcessor: PublishProcessor<HomeMarketsEvent.HomeMarketsChanged> =
        PublishProcessor.create()

    /**
     * Built once, on first use, by either the contract-items subscription or the tab-index
     * subscription.
     */
    private val contractAdapter: ItemAdapter<Any> by lazy {
        buildContractAdapter()
    }

    constructor(navRouter: Router) : this() {
        this.navRouter = navRouter
    }

    override fun getTitle(): String = "Home Markets Controller"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = HomeMarketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Checked before the button listener below is added, so the initial spot selection emits
        // no MarketToggleChanged event.
        binding.rbSpot.isChecked = true
        val layoutManager = LinearLayoutManager(view.context)
        binding.listRv.layoutManager = layoutManager
        binding.listRv.addItemDecoration(DividerItemDecoration(binding.listRv.context, layoutManager.orientation).apply {
            ContextCompat.getDrawable(view.context, R.drawable.divider)?.let {
                // If resources is null, the divider is drawn with no inset.
                val inset = resources?.getDimensionPixelSize(R.dimen.padding_16) ?: 0
                setDrawable(InsetDrawable(it, inset, 0, inset, 0))
            }
        })
        marketsListAdapter = MarketAdapter(
            object : CurrencyPairClickListener {
                override fun onCurrencyPairClick(currencyPair: CurrencyPair) {
                    // Frozen pairs ignore taps entirely.
                    if (currencyPair.isFrozen) return
                    navRouter?.U(
                        RouterTransaction.with(createPairController(currencyPair))
                            .h(c_2(false))
                            .f(c_2())
                    )
                }
            }
        )
        binding.listRv.adapter = marketsListAdapter

        binding.marketsTvTg.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.rb_spot -> {
                        marketToggleChangedProcessor.onNext(HomeMarketsEvent.MarketToggleChanged(false))
                    }
                    R.id.rb_contract -> {
                        marketToggleChangedProcessor.onNext(HomeMarketsEvent.MarketToggleChanged(true))
                    }
                }
            }
        }

        binding.marketTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Reads selectedTabPosition rather than the tab argument, and reselecting a tab emits
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                marketTabSelectedProcessor.onNext(HomeMarketsEvent.MarketTabSelected(binding.marketTabs.selectedTabPosition))
            }
        })
    }

    override fun r0(view: View) {
        // Removes the tab listener added in onViewCreated before the superclass call.
        binding.marketTabs.clearOnTabSelectedListeners()
        super.r0(view)
    }

    override fun i0(view: View) {
        super.i0(view)
        presenter.attachView(this)
        // States without spot items are skipped. distinctUntilChanged on the (tab, items) pair
        // refreshes the adapter when either one changes. Visibility is touched only while tab 0 is
        // selected, so a spot update arriving while tab 1 is shown leaves the contract tab's empty
        // or list state as it was.
        disposables += presenter.states()
            .filter { it.marketItems() != null }
            .map { it.selectedTab() to it.marketItems()!! }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (position, items) ->
                marketsListAdapter.setItems(items)
                if (position == 0) {
                    val isEmpty = items.isNullOrEmpty()
                    binding.listRv.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    binding.emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
                }
            }

        // When contractEnabled is true and only one tab exists, the contract tab is inserted at
        // index 1 without being selected. When it is false and two tabs exist, index 1 is removed.
        // Any other tab count is left alone.
        disposables += presenter.states()
            .map { it.contractEnabled() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLoading ->
                if (isLoading && binding.marketTabs.tabCount == 1) {
                    val newTab = binding.marketTabs.newTab()
                    newTab.text = binding.root.context.getString(R.string.home_market_tab_keb_contract)
                    binding.marketTabs.addTab(newTab, 1, false)
                } else if (!isLoading && binding.marketTabs.tabCount == 2) {
                    binding.marketTabs.removeTabAt(1)
                }
            }

        // Mirrors the spot subscription for contract items and tab 1. The items are typed
        // List<Any>? to match ItemAdapter<Any>.
        disposables += presenter.states()
            .filter { it.contractItems() != null }
            .map {
                val tabIndex = it.selectedTab()
                val items = it.contractItems()
                Pair<Int, List<Any>?>(tabIndex, items)
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (position: Int, items: List<Any>?) ->
                contractAdapter.setItems(items)
                if (position == 1) {
                    val isEmpty = items.isNullOrEmpty()
                    binding.listRv.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    binding.emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
                }
            }

        // Any tab index other than 0 shows contractAdapter.
        disposables += presenter.states()
            .map { it.selectedTab() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tabIndex ->
                binding.listRv.adapter = if (tabIndex == 0) {
                    marketsListAdapter
                } else {
                    contractAdapter
                }
            }

        // The empty-view text depends on isFiltered: the no-match string when filtering, otherwise
        // the favorites-no-data string. When activity is null, the null lookup result goes through
        // StringUtils.nonNull.
        disposables += presenter.states()
            .map { it.isFiltered() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.emptyLayout.text = StringUtils.nonNull(
                    activity?.getString(if (it) R.string.public_no_matching_found else R.string.favorites_no_data)
                )
            }

        // Each distinct (spots, contracts) pair from homeManager goes to updateMarketData, with
        // first holding spots and second holding contracts.
        disposables += homeManager.marketPairs()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateMarketData(it.first, it.second) }

    }

    override fun s0(view: View) {
        super.s0(view)
        // Detaches the presenter that was attached in i0.
        presenter.detachView()
        disposable = null
    }

    private fun updateMarketData(spots: List<CurrencyPair>, contracts: List<CurrencyPair>) {
        // Wraps the lists in a single-item Flowable so the comparison below runs on the main
        // thread, where the views can be touched.
        disposables += Flowable.just(Pair(spots, contracts))
            .subscribeOn(Schedulers.computation())
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val spots = it.first
                val contracts = it.second
                // Read before the HomeMarketsChanged event below is sent, so these are the lists
                // the presenter last held.
                val oldSpots = presenter.currentState().value?.spotPairs()
                val oldContracts = presenter.currentState().value?.contractPairs()

                // Highlight visible rows whose price or change differs from the current state
                oldSpots?.forEach { item ->
                    spots.firstOrNull { spot -> spot.name == item.name && (spot.percentChange != item.percentChange || spot.last != item.last) }?.let { newData ->
                        val holder = binding.listRv.findViewWithTag<View>(newData.name) ?: return@let
                        // A row is found by a view tagged with the pair name, and its parent
                        // receives the indicator. Only rows currently in listRv can be found, so
                        // off-screen pairs get no highlight. Example: an old last of 1.5 and a new
                        // last of 1.6 gives true, while 1.4 gives false. When only percentChange
                        // differs and last is equal, the result is false.
                        val indicatorHolder = holder.parent as View
                        marketsListAdapter.showPriceChange(indicatorHolder, newData.last > item.last)
                    }
                }

                oldContracts?.forEach { item ->
                    contracts.firstOrNull { contract -> contract.name == item.name && (contract.percentChange != item.percentChange || contract.last != item.last) }?.let {
                        val holder = binding.listRv.findViewWithTag<View>(it.name) ?: return@let
                        val indicatorHolder = holder.parent as View
                        // Contract rows are highlighted through marketsListAdapter.showPriceChange
                        // as well, looked up in the same listRv.
                        marketsListAdapter.showPriceChange(indicatorHolder, it.last > item.last)
                    }
                }

                a_4.i("update market data: ${spots.size}, ${contracts.size}")
                // Forwards both incoming lists unchanged, so the presenter's state catches up
                // after the highlight comparison.
                marketSpotsDataProcessor.onNext(
                    HomeMarketsEvent.HomeMarketsChanged(
                        it.first,
                        it.second
                    )
                )
            }
    }

    /**
     * Requires binding to exist, since it reads the button and the tabs. startWith emits the
     * current tab position, so the presenter learns the initial tab without any user selection.
     */
    override fun intents(): Flowable<MviIntent> =
        Flowable.merge(
            binding.allMarketsButton.clicks().toFlowable(BackpressureStrategy.LATEST)
                .map { HomeMarketsEvent.AllMarketsClicked },
            marketToggleChangedProcessor,
            marketTabSelectedProcessor.onBackpressureLatest().startWith(
                HomeMarketsEvent.MarketTabSelected(binding.marketTabs.selectedTabPosition)
            ),
            marketSpotsDataProcessor.onBackpressureLatest()
        )

    /**
     * Registers ContractItem rows with NoVolumeContractObjectProxy for display and
     * ContractClickListener for taps, plus a ContractTradeHelper.
     */
    private fun buildContractAdapter() = ItemAdapter
        .ItemAdapterBuilder<Any>()
        .register(ContractItem::class.java, NoVolumeContractObjectProxy::class.java, ContractClickListener())
        .with(ContractTradeHelper())
        .build()

    class ContractClickListener : ItemBinder<ContractItem> {
        // Stores the tapped contract and its symbol in KuMexDataManager before calling
        // onContractClick, so that handler can read them. A null symbol passes through
        // StringUtils.nonNull.
        override fun onItemClick(view: View, position: Int, data: ContractItem) {
            KuMexDataManager.setCurrentContract(data.contract())
            KuMexDataManager.setCurrentSymbol(StringUtils.nonNull(data.detail().symbol))
            IKuMexProxy.instance().onContractClick()
        }
    }

    companion object

}
