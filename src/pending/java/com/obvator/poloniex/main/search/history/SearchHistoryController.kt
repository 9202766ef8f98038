/*
 * Shows the user's past searches as two wrapping chip lists, one for spot pairs and one for
 * futures contracts, and routes taps on them. Each presenter view state is split into spot and
 * futures item lists. Each list is copied into a backing list that its adapter reads, and then
 * section and empty-state visibility are recomputed. Item taps from both adapters flow through one
 * shared processor into handleHistoryClicked. The clear-all button is the only source offered to
 * the presenter as an intent. The presenter is attached in onAttach and detached in onDetach.
 */
package com.obvator.poloniex.main.search.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.search.history.SearchHistory
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.clicks
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.service.IKuMexProxy
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.databinding.SearchHistoryBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.markets.detail.MarketDetailController
import com.obvator.poloniex.main.navigation.createMarketDetailController
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class SearchHistoryController : BaseController<SearchHistoryBinding>(), MviView<SearchHistoryViewState> {

    /**
     * Must be assigned before onAttach, which reads it without a check; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SearchHistoryPresenter

    /**
     * Read only when a spot item is tapped, to turn the stored id into a currency pair.
     */
    lateinit var currencyManager: CurrencyManager

    /**
     * Shared by both adapters, so taps from either section arrive in one stream and are told apart
     * later by the history type.
     */
    private val eventProcessor = PublishProcessor.create<SearchHistoryEvent.SearchHistoryItemClicked>()
    /**
     * Owned here and mutated in place; the adapters hold these same list instances, so each change
     * must be followed by notifyDataSetChanged.
     */
    private val spotHistory = mutableListOf<SearchHistory>()
    private val futuresHistory = mutableListOf<SearchHistory>()
    private val spotAdapter: SearchHistoryAdapter by lazy { SearchHistoryAdapter(spotHistory, eventProcessor) }
    private val futuresAdapter: SearchHistoryAdapter by lazy { SearchHistoryAdapter(futuresHistory, eventProcessor) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SearchHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Each recycler gets its own layout manager, since one instance cannot be attached to two
        // RecyclerViews; rows wrap and are aligned to the start.
        val spotLayoutManager = FlexboxLayoutManager(view.context, FlexDirection.ROW).apply {
            justifyContent = JustifyContent.FLEX_START
        }

        binding.spotRecycler.let {
            it.adapter = spotAdapter
            it.layoutManager = spotLayoutManager
        }

        val futuresLayoutManager = FlexboxLayoutManager(view.context, FlexDirection.ROW).apply {
            justifyContent = JustifyContent.FLEX_START
        }

        binding.futuresRecycler.let {
            it.adapter = futuresAdapter
            it.layoutManager = futuresLayoutManager
        }
    }

    /**
     * Worked case: spot empty and futures holding two items hides the empty state and shows clear
     * all; the placeholder is shown and clear all hidden only when both lists are empty.
     */
    private fun updateEmptyState(){
        if (spotHistory.isEmpty() && futuresHistory.isEmpty()){
            binding.emptyState.visibility = View.VISIBLE
            binding.clearAll.visibility = View.GONE
        } else {
            binding.emptyState.visibility = View.GONE
            binding.clearAll.visibility = View.VISIBLE
        }
    }

    override fun getTitle(): String {
        return "Search History Controller"
    }

    /**
     * Item taps are not emitted here; they are handled inside this controller through
     * eventProcessor. LATEST keeps only the newest click if the downstream falls behind.
     */
    override fun intents(): Flowable<MviIntent> {
        val clearAllIntents = binding.clearAll.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { SearchHistoryEvent.ClearAllClicked }
        return Flowable.mergeArray<MviIntent>(clearAllIntents)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)
        // Spot and futures are observed as separate streams; distinctUntilChanged means a state
        // that changes only the futures items does not rebuild the spot list.
        disposables.add(presenter.viewStates()
            .map { it.spotItems }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateSpotHistory(it) })

        disposables.add(presenter.viewStates()
            .map { it.futuresItems }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateFuturesHistory(it) })

        // No observeOn here, so handling runs on whichever thread calls onNext on eventProcessor.
        disposables.add(eventProcessor.subscribe {
            handleHistoryClicked(it)
        })
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }

    /**
     * Replaces the whole list rather than diffing, so every spot chip is rebound; an empty result
     * hides the spot title and recycler.
     */
    private fun updateSpotHistory(searchHistoryModels: List<SearchHistory>) {
        spotHistory.clear()
        spotHistory += searchHistoryModels
        spotAdapter.notifyDataSetChanged()
        val visibility = if (spotHistory.isEmpty()) View.GONE else View.VISIBLE
        binding.spotTitle.visibility = visibility
        binding.spotRecycler.visibility = visibility
        updateEmptyState()
    }

    private fun updateFuturesHistory(searchHistoryModels: List<SearchHistory>) {
        futuresHistory.clear()
        futuresHistory += searchHistoryModels
        futuresAdapter.notifyDataSetChanged()
        val visibility = if (futuresHistory.isEmpty()) View.GONE else View.VISIBLE
        binding.futuresTitle.visibility = visibility
        binding.futuresRecycler.visibility = visibility
        updateEmptyState()
    }

    /**
     * Spot entries open a market detail screen on the parent's router, while futures entries hand
     * the symbol to KuMexDataManager and the proxy.
     */
    private fun handleHistoryClicked(event: SearchHistoryEvent.SearchHistoryItemClicked) {
        when (event.history.type) {
            SearchHistory.Type.SPOT -> {
                // The history id is parsed as an Int, and a non-numeric id makes toInt throw
                // NumberFormatException.
                val currencyPairHistory = currencyManager.getCurrencyPair(event.history.id.toInt())
                h.a.a.a_4.a("currencyPairHistory--" + currencyPairHistory)
                // Without a parent controller there is no router to push on, so the tap is
                // dropped.
                if (parentController == null) return
                // Logged-in users open the screen by pair name, others need the resolved pair
                if(PoloniexApplication.instance().isLoggedIn){
                    h.a.a.a_4.a("currencyPairHistory--" + currencyPairHistory)
                    // The slash in the pair name is swapped for an underscore before the screen is
                    // created, e.g. BTC/USDT becomes BTC_USDT.
                    parentController?.router?.pushController(RouterTransaction
                            .with(createMarketDetailController(event.history.pairName.replace("/","_")))
                            .pushChangeHandler(c_2())
                            .popChangeHandler(c_2()))
                }else if (currencyPairHistory != null) {
                    // A logged-out user whose id does not resolve to a pair gets no navigation at
                    // all.
                    parentController?.router?.pushController(RouterTransaction
                            .with(MarketDetailController(currencyPairHistory))
                            .pushChangeHandler(c_2())
                            .popChangeHandler(c_2()))
                }
            }
            SearchHistory.Type.FUTURES -> {
                // For futures entries the id is the contract symbol itself, used both to look up
                // the contract and as the current symbol.
                val symbol = event.history.id
                val contract = KuMexDataManager.findContract(symbol)
                // The current contract and symbol are both set before onContractClick is called.
                KuMexDataManager.setCurrentContract(contract)
                KuMexDataManager.setCurrentSymbol(symbol)
                IKuMexProxy.instance().onContractClick()
            }
        }
    }
}
