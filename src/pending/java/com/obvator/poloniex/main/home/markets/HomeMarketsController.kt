/*
 * Shows the home screen's market list, switching one RecyclerView between a spot-markets adapter
 * and a contracts adapter. User input (the all-markets button, the contract/spot toggle and tab
 * selection) and the parent HomeController's top gainers and losers are merged into one intent
 * stream for the presenter. The presenter's stateFlow is split into several streams, each reduced
 * to the fields it needs and deduplicated, which update the list contents, single rows, tabs,
 * empty view and empty text on the main thread. The presenter must be assigned before the view is
 * bound and the streams are subscribed.
 */
package com.obvator.poloniex.main.home.markets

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
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.Ticker
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.clicks
import com.cylabex.kumex.helper.ContractItem
import com.cylabex.kumex.helper.NoVolumeContractObjectProxy
import com.cylabex.kumex.trade.ContractTradeHelper
import com.cylabex.sdk.ItemAdapter
import com.cylabex.utils.text.StringUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HomeMarketsBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.home.HomeController
import com.obvator.poloniex.main.markets.CurrencyPairUpdate
import com.obvator.poloniex.main.markets.MarketAdapter
import com.obvator.poloniex.main.markets.MarketListItem
import com.obvator.poloniex.main.nts.createPairController
import com.obvator.poloniex.ui.listener.CurrencyPairClickListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

class HomeMarketsController() : BaseController<HomeMarketsBinding>(), MviView<HomeMarketsState> {

    /**
     * Stays null when the no-argument constructor is used, in which case currency pair clicks open
     * nothing.
     */
    private var navRouter: Router? = null

    constructor(navRouter: Router) : this() {
        this.navRouter = navRouter
    }

    private lateinit var marketsListAdapter: MarketAdapter

    private var disposable: Disposable? = null

    /**
     * Both processors relay view callbacks into the merged stream returned by intents.
     */
    private val marketToggleChangedProcessor = PublishProcessor.create<HomeMarketsEvent.MarketToggleChanged>()

    private val marketTabSelectedProcessor = PublishProcessor.create<HomeMarketsEvent.MarketTabSelected>()

    /**
     * Used without a null check once the view attaches, so it must be set before then or a
     * lateinit access error is thrown.
     */
    lateinit var presenter: HomeMarketsPresenter

    override fun getScreenName() = "Home Markets Controller"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = HomeMarketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Set before the toggle listener is registered further down, so this initial check emits
        // no MarketToggleChanged event.
        binding.btnContract.isChecked = true

        val manager = LinearLayoutManager(view.context)
        binding.marketsList.layoutManager = manager
        val decoration = DividerItemDecoration(binding.marketsList.context, manager.orientation)
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.divider)
        if (drawable != null) {
            // Falls back to a zero inset when resources is null, so the divider then spans the
            // full width.
            val inset = resources?.getDimensionPixelSize(R.dimen.spacing_medium) ?: 0
            decoration.setDrawable(InsetDrawable(drawable, inset, 0, inset, 0))
        }
        binding.marketsList.addItemDecoration(decoration)
        marketsListAdapter = MarketAdapter(object : CurrencyPairClickListener {
            override fun onCurrencyPairClicked(currencyPair: CurrencyPair) {
                // Frozen pairs ignore taps.
                if (currencyPair.isFrozen) return
                navRouter?.U(RouterTransaction.with(createPairController(currencyPair))
                    .h(c_2(false))
                    .f(c_2()))
            }
        })
        binding.marketsList.adapter = marketsListAdapter

        binding.marketToggle.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onMarketToggleChecked(group, checkedId, isChecked)
        }

        binding.marketTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reads the position from the TabLayout rather than from the tab argument, which
                // may be null.
                marketTabSelectedProcessor.onNext(HomeMarketsEvent.MarketTabSelected(binding.marketTabs.selectedTabPosition))
            }
        })
    }

    private fun onMarketToggleChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The toggle group reports buttons being unchecked as well, so only the newly checked
        // button produces an event.
        if (!isChecked) return
        when (checkedId) {
            R.id.btn_contract -> marketToggleChangedProcessor.onNext(HomeMarketsEvent.MarketToggleChanged(true))
            R.id.btn_spot -> marketToggleChangedProcessor.onNext(HomeMarketsEvent.MarketToggleChanged(false))
        }
    }

    /**
     * Built on first use, which is the first contracts emission or the first switch away from tab
     * 0.
     */
    private val contractAdapter by lazy { createContractAdapter() }

    /**
     * Contract rows are drawn by NoVolumeContractObjectProxy and taps go to ContractClickListener.
     */
    private fun createContractAdapter(): ItemAdapter<Any> = ItemAdapter.ItemAdapterBuilder<Any>()
        .register(ContractItem::class.java, NoVolumeContractObjectProxy::class.java, ContractClickListener())
        .addHelper(ContractTradeHelper())
        .build()

    override fun i0(view: View) {
        super.i0(view)

        // The presenter receives this view before any stateFlow subscription is made.
        presenter.attachView(this)

        // Pairing the tab with the list means a tab change re-emits the same list, so the
        // visibility below is recalculated for the new tab. The adapter always gets the items, but
        // the list and empty view are only toggled while tab 0 is selected.
        disposables.add(
            presenter.stateFlow
                .filter { it.markets != null }
                .map { it.selectedTab to it.markets as List<MarketListItem> }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val positionInTabs = it.first
                    val markets = it.second
                    marketsListAdapter.setItems(markets)
                    if (positionInTabs == 0) {
                        val isEmpty = markets.isNullOrEmpty()
                        binding.marketsList.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    }
                }
        )

        // The key selector drops a state only when its marketUpdate equals the previous state's,
        // and buffering keeps every update until the main thread handles it.
        disposables.add(
            presenter.stateFlow
                .distinctUntilChanged(HomeMarketsState::marketUpdate)
                .filter { it.marketUpdate != null }
                .map { it.marketUpdate!! }
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateMarketItem)
        )

        // Adds or removes the second tab whenever contract availability flips.
        disposables.add(
            presenter.stateFlow
                .map { it.contractsEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateMarketTabs)
        )

        // Mirrors the markets stream for contracts, and only touches visibility while tab 1 is
        // selected.
        disposables.add(
            presenter.stateFlow
                .filter { it.contracts != null }
                .map { it.selectedTab to it.contracts }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateContractList)
        )

        // Swaps the RecyclerView's adapter each time the selected tab changes.
        disposables.add(
            presenter.stateFlow
                .map { it.selectedTab }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateMarketsAdapter)
        )

        disposables.add(
            presenter.stateFlow
                .map { it.isContractTab }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateEmptyText)
        )
    }

    override fun r0(view: View) {
        // The tab listener was registered in onViewBound, so it is removed here along with the
        // binding's lifetime.
        binding.marketTabs.clearOnTabSelectedListeners()
        super.r0(view)
    }

    override fun s0(view: View) {
        super.s0(view)
        presenter.detachView()
        disposable = null
    }

    private fun updateMarketItem(update: CurrencyPairUpdate) {
        // Rows are tagged with their currencyPairID, so only a row currently laid out is updated;
        // an update for a row off screen is dropped.
        binding.marketsList.findViewWithTag<View>(update.currencyPair.currencyPairID)?.let {
            marketsListAdapter.updateView(it, update.ticker)
        }
    }

    private fun updateMarketTabs(showContracts: Boolean) {
        // The tab count decides the action: with contracts enabled and one tab, a second tab is
        // inserted at index 1 without selecting it; with contracts disabled and two tabs, the tab
        // at index 1 is removed. Any other combination leaves the tabs unchanged, so repeated
        // values do nothing.
        if (showContracts && binding.marketTabs.tabCount == 1) {
            with(binding.marketTabs.newTab()) {
                text = binding.root.context.getString(R.string.all_market_list_uppercase)
                binding.marketTabs.addTab(this, 1, false)
            }
        } else if (!showContracts && binding.marketTabs.tabCount == 2) {
            binding.marketTabs.removeTabAt(1)
        }
    }

    private fun updateContractList(pair: Pair<Int, List<Any>?>) {
        val positionInTabs = pair.first
        val markets = pair.second
        // A null list is passed on to the adapter as is, and it counts as empty for the visibility
        // check below.
        contractAdapter.setData(markets)
        if (positionInTabs == 1) {
            val isEmpty = markets.isNullOrEmpty()
            binding.marketsList.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    // Tab 0 shows the spot markets list, any other tab the contracts list.
    private fun updateMarketsAdapter(position: Int?) {
        binding.marketsList.adapter = if (position == 0) marketsListAdapter else contractAdapter
    }

    private fun updateEmptyText(isContractTab: Boolean) {
        // With no attached activity the text becomes empty instead of null.
        binding.emptyView.text = StringUtils.nullToEmpty(activity?.getString(if (isContractTab) R.string.no_contract_found else R.string.no_trading_pairs_found))
    }

    /**
     * Four sources merge into one intent stream. Button clicks keep only the latest event under
     * backpressure. Tab events are seeded with the currently selected tab, so the presenter learns
     * the initial tab before any tap.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray(
            binding.allMarketsButton.clicks()
                .toFlowable(BackpressureStrategy.LATEST)
                .map { HomeMarketsEvent.AllMarketsClicked as MviIntent },
            marketToggleChangedProcessor,
            marketTabSelectedProcessor
                .onBackpressureLatest()
                .startWith(HomeMarketsEvent.MarketTabSelected(binding.marketTabs.selectedTabPosition)),
            (parentController as HomeController)
                .presenter
                .viewModel
                .filter { it.homeMarkets != null }
                .map {
                    // Top gainers and losers are converted to currency pairs as a pair, so an
                    // event is sent only when either converted list differs from the previous one.
                    it.homeMarkets!!.topGainers.map { Ticker.toCurrencyPair(it) } to
                            it.homeMarkets.topLosers.map { Ticker.toCurrencyPair(it) }
                }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .map { HomeMarketsEvent.HomeMarketsChanged(it.first, it.second) }
        )
    }

    companion object
}
