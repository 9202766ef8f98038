/*
 * Shows a list of currency-pair markets inside an AllMarketsController parent and connects it to a
 * MarketPresenter in an MVI loop. User input becomes MarketEvent intents through publish
 * processors, which intents() merges with the parent's search text and the header's sort taps.
 * Filter changes in the parent's state are fed back into those processors the same way.
 * bindViewModel subscribes to the presenter's streams: it builds the displayed list on a
 * computation thread and renders it, errors, the refresh spinner and single-row coin updates on
 * the main thread. Subscriptions start on attach and end, along with the presenter detach, in
 * onDestroyView.
 */
package com.obvator.poloniex.main.markets

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.design.view.TableMarketHeader
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.currency.CurrencyResult
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.FilterColor
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarketBinding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.alerts.createalert.CreateAlertController
import com.obvator.poloniex.main.nts.createPairController
import com.obvator.poloniex.ui.listener.CurrencyPairClickListener
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

@Suppress("DEPRECATION")
class MarketController : BaseController2<MarketBinding>, MviView<MarketViewModel> {

    /**
     * Holds every presenter subscription so that bindViewModel can check whether binding already
     * happened and onDestroyView can drop them all at once.
     */
    private val marketControllerDisposables by lazy { CompositeDisposable() }
    private val refreshDataProcessor = PublishProcessor.create<MarketEvent.RefreshData>()
    private val refreshSortingProcessor = PublishProcessor.create<MarketEvent.RefreshSorting>()
    private val filtersChangedProcessor = PublishProcessor.create<MarketEvent.FiltersChanged>()
    private val coinSortChangedProcessor = PublishProcessor.create<MarketEvent.CoinSortChanged>()
    /**
     * True when the "name-key" argument is null or empty. For example, createDefault passes the
     * default name "", so that controller counts as the favorites list.
     */
    private val isFavorite by lazy { args.getString("name-key").isNullOrEmpty() }
    private val isGroup by lazy { args.getBoolean("is_group") }

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MarketAdapter
    private var createAlertMode: Boolean = false
    override lateinit var presenter: MarketPresenter

    init {
        // Conductor keeps the view when the controller is detached, so onViewCreated does not run
        // again on every attach, while onAttach does.
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    constructor() : super()

    /**
     * All options go into the args Bundle through createArgs, so they can be read back from args
     * after Conductor recreates the controller through the empty constructor.
     */
    constructor(
        name: String? = "",
        isGroup: Boolean,
        createAlert: Boolean,
        selectedFilters: List<String> = emptyList(),
        filterColors: List<FilterColor>? = null,
        sortable: Boolean
    ) : super(createArgs(name, isGroup, createAlert, selectedFilters, filterColors, sortable))

    /**
     * Placeholder states used only while the adapter has no rows; ErrorState and EmptyState pick a
     * message, and LoadingState shows the spinner instead.
     */
    private sealed class ViewState {
        object LoadingState : ViewState()
        object EmptyState : ViewState()
        object ErrorState : ViewState()
    }

    companion object {

        fun createDefault(): MarketController =
            MarketController(isGroup = true, createAlert = false, sortable = true)

        @JvmStatic
        private fun isCreateAlert(controller: MarketController) = controller.createAlertMode

        @JvmStatic
        private fun toSearchTextChanged(it: String) = MarketEvent.SearchTextChanged(it)

        @JvmStatic
        private fun onSwipeRefresh(controller: MarketController) = controller.refreshDataProcessor.onNext(MarketEvent.RefreshData)

        @JvmStatic
        private fun toCoinSortChanged(it: TableMarketHeader.SortType) = MarketEvent.CoinSortChanged(it)

        @JvmStatic
        private fun isFavoriteMode(controller: MarketController) = controller.isFavorite

        @JvmStatic
        private fun selectAlert(vm: MarketViewModel) = vm.currencyPairUpdate()

        @JvmStatic
        private fun toPairState(vm: MarketViewModel) = vm.markets() to vm.sorting()

        @JvmStatic
        private fun getMarketList(it: MarketViewModel) = it.displayedMarkets()

        @JvmStatic
        private fun onMarketsLoaded(controller: MarketController, list: List<MarketSnapshot>) = with (controller) {
            // The first visible position is read before the items are replaced and scrolled back
            // to afterwards, so a data refresh keeps the user's place in the list.
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            adapter.setItems(list)
            binding.marketList.scrollToPosition(firstVisiblePosition)

            with(binding) {
                marketList.visibility = View.VISIBLE
                emptyText.visibility = View.GONE
                loading.visibility = View.GONE
            }

            // An empty result in favorites mode keeps showing the loading spinner rather than the
            // empty message. The header and footer are hidden whenever there are no rows.
            if (list.isEmpty()) {
                showState(if (isFavorite) ViewState.LoadingState else ViewState.EmptyState)
                binding.marketListHeader.visibility = View.GONE
                binding.marketListFooter.visibility = View.GONE
            } else {
                binding.marketListHeader.visibility = View.VISIBLE
                binding.marketListFooter.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        private fun hasError(it: MarketViewModel) = it.error() != null

        @JvmStatic
        private fun getError(it: MarketViewModel) = it.error() as CurrencyResult.Error

        @JvmStatic
        private fun hasAlert(it: MarketViewModel) = it.currencyPairUpdate() != null

        @JvmStatic
        private fun getAlert(it: MarketViewModel) = it.currencyPairUpdate()!!

        @JvmStatic
        private fun onError(controller: MarketController, error: CurrencyResult.Error) = controller.showState(ViewState.ErrorState)

        @JvmStatic
        private fun selectRefreshing(it: MarketViewModel) = it.isRefreshing()

        @JvmStatic
        private fun onRefreshingChanged(controller: MarketController, refreshing: Boolean) {
            controller.binding.swipeRefresh.isRefreshing = refreshing
        }

        @JvmStatic
        private fun getFilters(it: AllMarketsViewModel) = it.selectedFilters()

        @JvmStatic
        private fun onFiltersChanged(controller: MarketController, list: List<String>) = controller.filtersChangedProcessor.onNext(MarketEvent.FiltersChanged(list))

        @JvmStatic
        private fun onCoinUpdated(controller: MarketController, details: CurrencyPairUpdate) = with (controller) {
            // Rows are found by their currencyPairID view tag, so a price update redraws only that
            // visible row. A pair that is scrolled off screen has no view, and its update is
            // skipped.
            binding.marketList.findViewWithTag<View>(details.currencyPair().currencyPairID)?.apply {
                adapter.updateItemView(this, details.data())
            }
        }

        /**
         * Keys written here are the ones read back by isFavorite, isGroup and onViewCreated
         * ("create_alert").
         */
        @JvmStatic
        private fun createArgs(name: String?, isGroup: Boolean, createAlert: Boolean, selectedFilters: List<String>, filterColors: List<FilterColor>?, sortable: Boolean): Bundle {
            return Bundle().apply {
                putString("name-key", name)
                putBoolean("is_group", isGroup)
                putBoolean("create_alert", createAlert)
                putStringArrayList("selected_filters", ArrayList(selectedFilters))
                putParcelableArrayList("filter_colors", filterColors as ArrayList<FilterColor>?)
                putBoolean("sortable", sortable)
            }
        }
    }

    // Only shown while the list has no items yet.
    private fun showState(state: ViewState) {
        // Once rows are present, no error, empty or loading placeholder may replace them.
        if (adapter.itemCount > 0) return

        val textId: Int

        // LoadingState returns early because it has no message; the other two states fall through
        // to the shared text-display code below.
        when (state) {
            ViewState.LoadingState -> {
                binding.marketList.visibility = View.GONE
                binding.emptyText.visibility = View.GONE
                binding.loading.visibility = View.VISIBLE
                return
            }
            ViewState.ErrorState -> textId = R.string.error_loading_coins
            ViewState.EmptyState -> textId = R.string.empty_coins
        }

        binding.emptyText.setText(textId)
        binding.emptyText.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE
        binding.marketList.visibility = View.GONE
    }

    fun clearDisposables() {
        marketControllerDisposables.clear()
    }

    fun refreshSorting() = refreshSortingProcessor.onNext(MarketEvent.RefreshSorting)

    override fun getTitle() = "Market Controller"

    override fun getLayoutId() = R.layout.market

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)
        bindViewModel()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding = MarketBinding.bind(view)
        // The mode is read once per view creation, and the row click listener below checks it to
        // decide where a tap leads.
        createAlertMode = args.getBoolean("create_alert", false)
        layoutManager = LinearLayoutManager(view.context)
        binding.marketList.layoutManager = layoutManager

        val listener = object : CurrencyPairClickListener {
            override fun onCurrencyPairClicked(currencyPair: CurrencyPair) {
                // Taps on frozen pairs are ignored.
                if (currencyPair.isFrozen) {
                    return
                }

                if (isCreateAlert(this@MarketController)) {
                    parentController?.router?.U(
                        RouterTransaction.with(CreateAlertController(currencyPair)))
                } else {
                    // The name-key argument is non-empty whenever the controller is not in
                    // favorites mode, which is why the non-null assertion holds here.
                    val analyticsCategory = if (isFavoriteMode(this@MarketController)) "favorites" else args.getString("name-key")!!
                    analyticsTracker.track(Event.Markets.ViewedPair(analyticsCategory,
                        currencyPair.quoteCurrency, currencyPair.baseCurrency))
                    // When three levels of parent controllers exist, the pair screen is pushed on
                    // the top ancestor's router. Otherwise it goes on the parent's router with the
                    // "market_tag" tag.
                    if (parentController?.parentController?.parentController != null) {
                        parentController?.parentController?.parentController?.router?.U(RouterTransaction.with(createPairController(currencyPair))
                            .h(c_2())
                            .f(c_2()))
                    } else {
                        parentController?.router?.U(RouterTransaction.with(createPairController(currencyPair))
                            .h(c_2())
                            .f(c_2())
                            .tag("market_tag"))
                    }
                }
            }
        }

        adapter = MarketAdapter(listener)
        binding.marketList.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(binding.marketList.context, layoutManager.orientation)
        ContextCompat.getDrawable(view.context, R.drawable.divider)?.let { drawable ->
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.marketList.addItemDecoration(dividerItemDecoration)

        // A pull-to-refresh emits RefreshData through refreshDataProcessor into the merged
        // intents.
        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh(this) }

    }

    override fun intents(): Flowable<MviIntent> {
        // Returns no intents before attach, because the binding and the parent processors it reads
        // may not be ready yet.
        if (!isAttached) {
            return Flowable.empty()
        }

        val coinSortEvents = binding.marketListHeader.sortTypeProcessor().map { toCoinSortChanged(it) }
        // The parent must be an AllMarketsController; search text comes from its processor, and
        // repeated identical strings are dropped.
        val parent = parentController as AllMarketsController
        val searchEvents = parent.searchTextProcessor
            .distinctUntilChanged()
            .map { toSearchTextChanged(it) }

        // A PublishProcessor signals an error when it emits to a subscriber that has not requested
        // items. The drop operators discard such events instead, so a late refresh or sort request
        // cannot end the whole intent stream.
        return Flowable.mergeArray(
            searchEvents,
            coinSortEvents,
            refreshDataProcessor.onBackpressureDrop(),
            refreshSortingProcessor.onBackpressureDrop(),
            filtersChangedProcessor,
            coinSortChangedProcessor.onBackpressureDrop()
        )
    }

    fun bindViewModel() {
        // onAttach runs on every attach, so this guard stops a second set of subscriptions.
        // clearDisposables uses clear rather than dispose, which leaves the composite usable for
        // binding again after the view is recreated.
        if (marketControllerDisposables.size() > 0) return

        // Only a changed, non-null currencyPairUpdate gets through. Updates are buffered so that a
        // burst of them is not lost before the main thread applies them.
        marketControllerDisposables.add(presenter.coinUpdates()
            .distinctUntilChanged { vm -> selectAlert(vm) }
            .filter { hasAlert(it) }
            .map { getAlert(it) }
            .onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCoinUpdated(this, it) })

        // The list is recomputed only when the markets or the sorting change. displayedMarkets
        // runs off the main thread, and an identical resulting list is not re-rendered.
        marketControllerDisposables.add(presenter.states()
            .distinctUntilChanged { pair -> toPairState(pair) }
            .observeOn(Schedulers.computation())
            .map { getMarketList(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onMarketsLoaded(this, it) })

        // Each distinct error is shown once, and only when the adapter is empty, because of the
        // guard in showState.
        marketControllerDisposables.add(presenter.states()
            .filter { hasError(it) }
            .map { getError(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onError(this, it) })

        marketControllerDisposables.add(presenter.states()
            .map { selectRefreshing(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRefreshingChanged(this, it) })

        // Selected filters from the parent's state are sent back as FiltersChanged intents, so
        // this presenter follows the filters chosen in the parent.
        marketControllerDisposables.add((parentController as AllMarketsController).presenter.states()
            .map { getFilters(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onFiltersChanged(this, it) })
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Subscriptions are cleared before the presenter detaches, so no state update reaches
        // bindings that belong to a destroyed view.
        clearDisposables()
        presenter.detach()
    }
}
