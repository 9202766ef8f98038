/*
 * Runs a global search screen whose query lives in the search manager's contractState stream.
 * Typed text is stripped of "/" and "_" and pushed into that stream, and the fragment observes the
 * same stream to switch the pager between two hot pages and four result pages. Search history
 * comes from the view model's state and is shown only in hot mode when the list is non-empty.
 * Three Rx pipelines load spot, futures and account data into the manager on io threads. searchJob
 * holds at most one delayed analytics call: each settled query or tab change reschedules it, and
 * each keystroke cancels it.
 */
package com.obvator.poloniex.main.search

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.model.Result
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerGlobalSearchBinding
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.search.adapter.GlobalSearchHistoryAdapter
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.TimerUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class GlobalSearchFragment : BaseFragment<ControllerGlobalSearchBinding, GlobalSearchVM>(ControllerGlobalSearchBinding::inflate) {
    companion object {
        private const val KEY_STR = "key_str"

        /**
         * The key is read back in observeData; if non-empty, it fills the search field and so goes
         * through the same TextWatcher path as typing.
         */
        fun newInstance(key: String): GlobalSearchFragment {
            val fragment = GlobalSearchFragment()
            val bundle = Bundle()
            bundle.putString(KEY_STR, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Tapping a history item only sets the field text, which the TextWatcher then pushes as a
     * query; the second callback argument is ignored.
     */
    private val historyAdapter = GlobalSearchHistoryAdapter { text, _ ->
        binding.etSearch.setText(text)
    }

    /**
     * True while the pager shows the hot pages; it keeps the adapter and mediator from being
     * re-attached on every keystroke, and it gates history visibility.
     */
    private var hotMode = true

    @Inject
    lateinit var searchManager: GlobalSearchManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var searchJob: Job? = null

    /**
     * Both pager adapters must be assigned before the contractState collector swaps between them.
     */
    private lateinit var hotPageAdapter: HotPageAdapter

    private lateinit var mPagerAdapter: SearchPagerAdapter

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * Only the top inset is applied; the navigation bar height is ignored.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // States with a null history are dropped, and equal lists are skipped, so DiffUtil
            // runs only on real changes.
            viewModel.state.mapNotNull {
                it.historyList
            }.distinctUntilChanged().collectLatest {
                // The diff is taken against the old items before they are replaced, so
                // dispatchUpdatesTo animates inserts and removals rather than rebinding
                // everything.
                val diffResult =
                    DiffUtil.calculateDiff(GlobalSearchHistoryAdapter.DiffCallback(historyAdapter.items, it))
                historyAdapter.items = it
                diffResult.dispatchUpdatesTo(historyAdapter)
                updateHistoryVisibility()
            }
        }
        lifecycleScope.launch {
            // True shows the positive toast with the remove_favorite text; false shows the failure
            // toast.
            viewModel.searchFlow.collectLatest {
                if (it) {
                    PoloToast.show(
                        binding.root.context,
                        getString(R.string.remove_favorite),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_positive
                    )
                } else {
                    PoloToast.show(
                        binding.root.context,
                        getString(R.string.remove_favorite_failed),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
            }
        }
        lifecycleScope.launch {
            // Same pattern as above, but with the add_favorite texts.
            viewModel.loadingFlow.collectLatest {
                if (it) {
                    PoloToast.show(
                        binding.root.context,
                        getString(R.string.add_favorite),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_positive
                    )
                } else {
                    PoloToast.show(
                        binding.root.context,
                        getString(R.string.add_favorite_failed),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
            }
        }
        // Collection is suspended while the fragment is not resumed. Only the newest query is
        // kept, views are touched on the main thread, and a repeated identical query is ignored.
        lifecycleScope.launchWhenResumed {
            searchManager.contractState
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest {
                    if (it.isNotEmpty()) {
                        binding.ivClearInput.visibility = View.VISIBLE
                        // Only the first non-empty query switches to the result pages. Typing
                        // "BTC" switches on "B"; "BT" and "BTC" only cancel and reschedule
                        // tracking, so within TimerUtil's delay just the last one is tracked.
                        if (hotMode) {
                            hotMode = false
                            binding.viewpager.adapter = mPagerAdapter
                            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                                configureResultTab(tab, position)
                            }.attach()
                        } else {
                            searchJob?.cancel()
                            searchJob = null
                            searchJob = TimerUtil.runAfterDelay(lifecycleScope) {
                                trackSearchResultView()
                            }
                            // Job.start has no effect on a job that is already running, so this
                            // call is harmless either way.
                            searchJob?.start()
                        }
                    } else {
                        // An empty query returns to the hot pages and hides the clear button, and
                        // any pending tracking is cancelled.
                        if (!hotMode) {
                            hotMode = true
                            binding.viewpager.adapter = hotPageAdapter
                            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                                configureHotTab(tab, position)
                            }.attach()
                            binding.ivClearInput.visibility = View.GONE
                        }
                        searchJob?.cancel()
                        searchJob = null
                    }
                    updateHistoryVisibility()
                }
        }

        lifecycleScope.launchWhenResumed {
            searchManager.contractEvents
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collectLatest {
                    // Each event is a page index applied directly to whichever adapter is current.
                    binding.viewpager.currentItem = it
                }
        }

        lifecycleScope.launchWhenResumed {
            searchManager.favoriteChangeEvents
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collectLatest {
                    // Each favorite change pushes an unchanged copy of the state through
                    // updateState.
                    viewModel.updateState {
                        it.copy()
                    }
                }
        }
        // The arguments may be absent, so key can be null as well as empty.
        val key = arguments?.getString(KEY_STR, "")
        if (!key.isNullOrEmpty()) {
            binding.etSearch.setText(key)
        }
        // Tracked on every call, even when key is null or empty.
        DataAnalysis.trackEvent("appClick_home", HomeAnalysisHelp.buildTopbarParams("search", key))
        subscribeSearch()
        subscribeFuturesSearch()
        subscribeAccountSearch()
        // Pushes the current state once at start-up, as favorite changes do.
        viewModel.updateState {
            it.copy()
        }
    }

    private fun updateHistoryVisibility() {
        // Called after every history change and after every query change, because both inputs
        // decide visibility.
        if (hotMode && historyAdapter.items.isNotEmpty()) {
            binding.layoutHistory.visibility = View.VISIBLE
        } else {
            binding.layoutHistory.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Along with the ticker, the shared query stream is reset to empty, so the manager does
        // not keep this screen's last search.
        viewModel.unSubscribeWsTicker()
        searchManager.contractState.onNext("")
    }

    override fun onPause() {
        super.onPause()
        viewModel.unSubscribeWsTicker()
    }

    /**
     * Paired with onPause, so the ticker subscription exists only while the screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        viewModel.subscribeWsTicker()
        viewModel.getWsSnapshots()
    }

    override fun setUpViews() {
        // Both adapters use the child fragment manager and this fragment's lifecycle, so their
        // pages are owned by this screen.
        hotPageAdapter = HotPageAdapter(childFragmentManager, lifecycle)
        mPagerAdapter = SearchPagerAdapter(childFragmentManager, lifecycle)
        hotMode = true
        binding.viewpager.adapter = hotPageAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            configureHotTab(tab, position)
        }.attach()
        binding.etSearch.inputType = EditorInfo.TYPE_CLASS_TEXT
        binding.ivClearInput.setOnClickListener {
            // Clearing the text goes through the TextWatcher and sends an empty query, which
            // switches back to hot mode.
            binding.etSearch.setText("")
        }
        binding.tvCancel.setOnClickListener {
            // Cancel closes the whole hosting activity, not just this fragment.
            requireActivity().finish()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // "BTC/USDT" and "BTC_USDT" both become "BTCUSDT".
                val contract = s.toString().replace("/", "").replace("_", "")
                searchManager.contractState.onNext(contract)
                // Every keystroke drops pending tracking; the contractState collector reschedules
                // it once the query arrives non-empty.
                searchJob?.cancel()
                searchJob = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The custom title view is created lazily, once per tab; selected tabs get the
                // semibold face and unselected ones the regular face.
                if (tab.customView == null) tab.setCustomView(R.layout.tablayout_custom_title)
                val view = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                view.text = tab.text
                view.setTextColor(binding.tabLayout.tabTextColors)
                view.typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
                // In hot mode the tab is tracked at once as Trending or Earn; in result mode
                // tracking waits for the delay, so quick tab flips produce one event.
                if (hotMode) {
                    DataAnalysis.trackEvent(
                        "appView_search",
                        mapOf("tab" to if (tab.position == 0) "Trending" else "Earn")
                    )
                } else {
                    searchJob?.cancel()
                    searchJob = null
                    searchJob = TimerUtil.runAfterDelay(lifecycleScope) {
                        trackSearchResultView()
                    }
                    searchJob?.start()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) tab.setCustomView(R.layout.tablayout_custom_title)
                val view = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                view.text = tab.text
                view.setTextColor(binding.tabLayout.tabTextColors)
                view.typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        binding.listHistory.run {
            // Four columns, with vertical scrolling turned off so the list does not scroll on its
            // own.
            layoutManager =
                object : GridLayoutManager(context, 4) {
                    override fun canScrollVertically() = false
                }
            adapter = historyAdapter
            addItemDecoration(GridSpaceItemDecoration(4, ViewUtils.dpToPixels(8f), ViewUtils.dpToPixels(8f)))
        }
        ViewUtils.onClick(binding.ivDelete) {
            // Emptying the history makes the history collector diff every item out and then hide
            // the layout.
            viewModel.updateState {
                it.copy(historyList = emptyList())
            }
        }
    }

    private fun configureHotTab(tab: TabLayout.Tab, position: Int) {
        // Any position other than 0 is labelled Earn, matching HotPageAdapter's two pages.
        tab.text = if (position == 0) "Trending" else "Earn"
    }

    private fun configureResultTab(tab: TabLayout.Tab, position: Int) {
        // The labels pair with SearchPagerAdapter's pages by position, so the order must match.
        tab.text = when (position) {
            0 -> "All"
            1 -> "Spot"
            2 -> "Futures"
            else -> "Earn"
        }
    }

    // Runs once the search input or the selected result tab has settled.
    private fun trackSearchResultView() {
        // The tab is read when the delayed call fires, so it reflects the selection at that
        // moment.
        val tab = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)
        DataAnalysis.trackEvent("appView_search", mapOf("tab" to tab?.text.toString()))
    }

    @SuppressLint("CheckResult")
    private fun subscribeSearch() {
        val manager = searchManager
        val repository = manager.ntsRepository
        // combineLatest emits only after all three sources have emitted once, then recombines on
        // each later emission. The result goes to onSpotListLoaded, and an error is printed and
        // ends the stream.
        Flowables.combineLatest(
            repository.observeAccountStatus(),
            repository.getTickerList().toFlowable(BackpressureStrategy.LATEST),
            // none until the signed-in person's favorites arrive (signed out, none come)
            (repository.listFavorites() as Flowable<Any>).startWithArray(emptyList<Any>())
        ) { status, tickers, favorites ->
            manager.combineSpotList(status, tickers, favorites)
        }.onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .subscribe({ manager.onSpotListLoaded(it) }, { it.printStackTrace() })
    }

    @SuppressLint("CheckResult")
    private fun subscribeFuturesSearch() {
        val manager = searchManager
        // Same shape as the spot pipeline, with futures infos, contracts and favorites; here the
        // seed favorites are wrapped in Result.Success.
        val repository = manager.futureRepository
        Flowables.combineLatest(
            repository.getKuMexInfos().toFlowable(BackpressureStrategy.LATEST),
            repository.fetchContractList().toFlowable(BackpressureStrategy.LATEST),
            // as for spot: none until the signed-in person's favorites arrive (signed out, none come)
            repository.listFavorites().startWithArray(Result.Success(emptyList()))
        ) { infos, contracts, favorites ->
            manager.combineFuturesList(infos, contracts, favorites)
        }.onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .subscribe({ manager.onFuturesListLoaded(it) }, { it.printStackTrace() })
    }

    @SuppressLint("CheckResult")
    private fun subscribeAccountSearch() {
        val manager = searchManager
        val repository = manager.ntsRepository
        // The source is chosen once, from the session at subscription time: signed-in users load
        // the system time, and everyone else loads order limits, cast to Any so both branches
        // share one type.
        val source = if (manager.sessionManager.getSession().isFullySignedIn) {
            repository.getSystemTime().toFlowable(BackpressureStrategy.LATEST)
        } else {
            repository.getOrderLimits().map {
                it as Any
            }.toFlowable(BackpressureStrategy.LATEST)
        }
        source.subscribeOn(Schedulers.io())
            .subscribe({ manager.onAccountDataLoaded(it) }, { it.printStackTrace() })
    }
}
