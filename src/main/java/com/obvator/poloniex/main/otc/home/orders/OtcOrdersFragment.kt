/*
 * Shows a list of OTC orders that can be narrowed by trade type and amount. The tab bar and the
 * filter dialog write tradeType and amount into the view model, and pull-to-refresh and load-more
 * call loadData on it. Three collectors on viewModel.state then feed the RecyclerView and stop the
 * refresh and loading indicators. The listeners set viewModel.isRefreshing, and the list collector
 * reads it to choose how to finish loading. Each new list also restarts a one-second tick on the
 * main handler, and onDestroyView removes that tick.
 */
package com.obvator.poloniex.main.otc.home.orders

import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.otc.OtcManager
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentOtcOrderListBinding
import com.obvator.poloniex.main.otc.home.adatper.OtcOrderListAdapter
import com.obvator.poloniex.main.otc.home.bean.OtcOrderListItem
import com.obvator.poloniex.main.otc.home.viewmodel.OtcOrdersViewModel
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.LocaleUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * setUpViews wires the listeners and starts the first load. observeData turns view-model state
 * into list updates.
 */
class OtcOrdersFragment : BaseFragment<FragmentOtcOrderListBinding, OtcOrdersViewModel>(FragmentOtcOrderListBinding::inflate) {

    @Inject
    lateinit var otcManager: OtcManager

    @Inject
    lateinit var customerManager: CustomerManager

    /**
     * Makes onResume skip its refresh check on the first resume, when setUpViews has already
     * started a load.
     */
    private var isFirstResume = true

    /**
     * Makes sure the list view event is sent only once for each fragment instance, however often
     * it resumes.
     */
    private var viewTracked = false

    /**
     * Runs on the main looper, so the tick can touch the adapter directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Refreshes pending orders every second so their countdown stays current
    private val countDownRunnable = object : Runnable {
        // Only ShowData rows with orderStatus 0 are redrawn. The runnable posts itself again, so
        // it repeats until removeCallbacks is called.
        override fun run() {
            val set = adapter.value.items.filter {
                it.type == 1
            }
            set.forEachIndexed { index, it ->
                if (it is OtcOrderListItem.ShowData && it.orderList.orderStatus == 0) {
                    adapter.value.notifyItemChanged(index)
                }
            }
            handler.postDelayed(this, 1000)
        }

    }

    /**
     * Both customer-based values become null when customerManager.customer is null.
     */
    override fun extraProperty(): Map<String, Any?> {
        return buildMap {
            put("polo_id", customerManager.customer?.uuid)
            put("locale", LocaleUtils.getLangValue())
            put("kyc_country", customerManager.customer?.accountInfo?.signCountry)
        }
    }

    /**
     * Lazy, so the adapter is built on first use, whether from setUpViews or from the tick.
     */
    private val adapter: Lazy<OtcOrderListAdapter> = lazy {
        OtcOrderListAdapter(MultiActionCallback(2), MultiActionCallback(3))
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The top bar is the title height plus the status bar height. The top padding pushes its
        // content below the status bar.
        binding.clTopContainer.layoutParams.height = com.jallelor.sdk.SdkHelpers.getDimension(
            binding.root,
            R.dimen.common_title_height
        ).toInt() + statusBarHeight
        binding.clTopContainer.setPadding(0, statusBarHeight, 0, 0)
        // Only the bottom padding changes, so the last rows can scroll clear of the navigation
        // bar.
        with(binding.recyclerViewOrder) {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                navigationBarHeight
            )
        }
    }


    override val uploadPage: Boolean
        get() = false

    override fun observeData() {
        // filterNotNull and distinctUntilChanged keep the RecyclerView flag from being reset by
        // null or repeated values.
        val haveMoreDataFlow = viewModel.state
            .map {
                it.haveMoreData
            }
            .filterNotNull()
            .distinctUntilChanged()
        val haveMoreDataOwner = viewLifecycleOwner
        haveMoreDataOwner.lifecycleScope.launch {
            haveMoreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                haveMoreDataFlow.collectLatest {
                    binding.recyclerViewOrder.haveMoreData = it
                }
            }
        }

        val stopFreshFlow = viewModel.state
            .map {
                it.stopFresh
            }
            .distinctUntilChanged()
        val stopFreshOwner = viewLifecycleOwner
        stopFreshOwner.lifecycleScope.launch {
            stopFreshOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stopFreshFlow.collectLatest {
                    if (it != null) {
                        binding.pullToRefresh.finishRefresh()
                        // stopFresh is reset to null after use. A later stop signal with the same
                        // value is then a change again, so distinctUntilChanged lets it through.
                        viewModel.mutableState.update { state -> state.copy(stopFresh = null) }
                    }
                }
            }
        }

        val showDataFlow = viewModel.state
            .map {
                it.showData
            }
            .filterNotNull()
            .distinctUntilChanged()
        val showDataOwner = viewLifecycleOwner
        showDataOwner.lifecycleScope.launch {
            showDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showDataFlow.collectLatest { data ->
                    handler.removeCallbacks(countDownRunnable)
                    handler.postDelayed(countDownRunnable, 1000L)
                    // isRefreshing is true only after a pull-to-refresh. Otherwise the list came
                    // from load-more or the first load, so the load-more spinner is reset instead.
                    if (viewModel.isRefreshing) {
                        binding.pullToRefresh.finishRefresh()
                    } else {
                        binding.recyclerViewOrder.resetLoading()
                    }
                    // The footer goes on only when the adapter reports no more data and the list
                    // is not empty. For example, three orders with haveMoreData false become four
                    // rows, the last being Footer(-1).
                    val showData = if (!adapter.value.haveMoreData && data.isNotEmpty()) {
                        data + OtcOrderListItem.Footer(-1)
                    } else {
                        data
                    }
                    // The diff must be computed against the old items before they are replaced on
                    // the next line. Otherwise both lists would be the same and no update would be
                    // sent.
                    val diffUtil: DiffUtil.DiffResult =
                        DiffUtil.calculateDiff(
                            OtcOrderListAdapter.DiffCallback(
                                adapter.value.items,
                                showData
                            )
                        )
                    adapter.value.items = showData
                    diffUtil.dispatchUpdatesTo(adapter.value)
                    // After a pull-to-refresh the view returns to the top, so the first of the new
                    // rows is shown.
                    if (viewModel.isRefreshing) {
                        binding.recyclerViewOrder.scrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun setUpViews() {
        Timber.d("setUpViews")
        binding.recyclerViewOrder.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerViewOrder.adapter = adapter.value
        // The adapter's no-more-data text is set to an empty string.
        adapter.value.noMoreDataText = ""
        // The first tab is selected as it is added, before the listener is registered below. So no
        // listener call happens for it, and the first load comes from loadData(true).
        binding.sideTablayout.newTab().apply {
            text = binding.root.context.getString(R.string.all)
            binding.sideTablayout.addTab(this, true)
        }
        binding.sideTablayout.newTab().apply {
            text = binding.root.context.getString(R.string.otc_buy)
            binding.sideTablayout.addTab(this)
        }
        binding.sideTablayout.newTab().apply {
            text = binding.root.context.getString(R.string.otc_sell)
            binding.sideTablayout.addTab(this)
        }

        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        viewModel.loadData(true)

        binding.sideTablayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Tab positions map to tradeType as 0 to -1, 1 to 1 and 2 to 2. -1 is also the value
            // the filter reset uses.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab gets the custom title view the first time it is selected or unselected.
                // The selected title uses the semibold font and the unselected one the regular
                // font.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                (com.jallelor.sdk.SdkHelpers.findTabViewById(tab, R.id.tv_title, "findViewById(...)") as TextView).apply {
                    text = tab.text
                    setTextColor(binding.sideTablayout.tabTextColors)
                    typeface = ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.design_sourcesans3_semibold
                    )
                }
                when (tab.position) {
                    0 -> {
                        viewModel.tradeType = -1
                    }
                    1 -> {
                        viewModel.tradeType = 1
                    }
                    2 -> {
                        viewModel.tradeType = 2
                    }
                }
                // tradeType is assigned before startRefresh is called.
                binding.pullToRefresh.startRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                (com.jallelor.sdk.SdkHelpers.findTabViewById(tab, R.id.tv_title, "findViewById(...)") as TextView).apply {
                    text = tab.text
                    setTextColor(binding.sideTablayout.tabTextColors)
                    com.jallelor.sdk.SdkHelpers.setFontRes(
                        binding.root,
                        R.font.design_sourcesans3_regular,
                        this
                    )
                }
            }

        })

        binding.recyclerViewOrder.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Clearing isRefreshing makes the list collector reset the load-more state instead
                // of finishing the pull refresh, and keeps the scroll position. Load-more passes
                // true to loadData, while pull-to-refresh passes false.
                viewModel.isRefreshing = false
                viewModel.loadData(true)
            }
        })

        // With no item animator, the once-a-second notifyItemChanged calls redraw rows without
        // change animations.
        binding.recyclerViewOrder.itemAnimator = null
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Setting isRefreshing here makes the next list finish the header refresh and
                // scroll to the top.
                viewModel.isRefreshing = true
                viewModel.loadData(false)
            }
        })
        binding.ivFilter.setOnClickListener {
            // The dialog starts from the view model's current amount and tradeType. A reset from
            // the dialog itself clears amount and sets tradeType to -1, and confirm stores the
            // chosen values. Both then call startRefresh, and neither changes the selected tab.
            FilterDialog(
                amount = viewModel.amount,
                tradeTypeSelected = viewModel.tradeType,
                filterOnResetClose = { fromSelf, _ ->
                    if (fromSelf) {
                        viewModel.amount = null
                        viewModel.tradeType = -1
                        binding.pullToRefresh.startRefresh()
                    }
                },
                resetOnClose = { },
                filterOnConfim = { amount, selectedTab, _ ->
                    viewModel.amount = amount
                    viewModel.tradeType = selectedTab
                    binding.pullToRefresh.startRefresh()
                }
            ).show(childFragmentManager, "filter")
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewTracked) {
            viewTracked = true
            DataAnalysis.trackEvent("otc_orderList_view", extraProperty())
        }
        // On later resumes, a set otcManager.initialized flag is cleared before refreshing, so
        // each time it is set it causes at most one refresh.
        if (!isFirstResume) {
            if (otcManager.initialized) {
                otcManager.initialized = false
                binding.pullToRefresh.startRefresh()
            }
        }
        isFirstResume = false
    }

    override fun onDestroyView() {
        // The tick is removed here so it stops posting itself again once the view is destroyed.
        handler.removeCallbacks(countDownRunnable)
        super.onDestroyView()
    }
}
