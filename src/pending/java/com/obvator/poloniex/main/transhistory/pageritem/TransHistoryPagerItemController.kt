/*
 * Shows a paged transaction-history list, fetching records through TransHistoryViewModel and
 * showing them in a load-more RecyclerView with swipe-to-refresh. buildRequestParams builds each
 * request from firstFilter, secondFilter or filter, chosen by tabPosition and isFirstTab, plus the
 * shared cursor `from` and the hide-canceled flags. initViews starts the first load, and reload,
 * load-more, sub-tab switches and the hide-other checkbox issue further loads. Results arrive
 * through the historyList and errors observers, which use isRefresh to decide whether to end the
 * refresh spinner or the load-more footer, and whether a page replaces or extends historyItems.
 */
package com.obvator.poloniex.main.transhistory.pageritem

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.resolveAttrColor
import com.cylabex.utils.ListUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransHistoryPagerItemBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.transhistory.OnHistoryItemClickListener
import com.obvator.poloniex.main.transhistory.TransactionHistoryContainerController
import com.obvator.poloniex.main.transhistory.adapter.HistoryAdapter
import com.obvator.poloniex.main.transhistory.model.FilterBean
import com.obvator.poloniex.main.transhistory.model.HistoryListItem
import com.obvator.poloniex.main.transhistory.viewmodel.TransHistoryViewModel
import com.obvator.poloniex.main.transhistory.tradedetail.TradeDetailController
import com.obvator.poloniex.utils.DateUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import logging.core.api.LogFacade
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class TransHistoryPagerItemController : BaseMvvmController<TransHistoryPagerItemBinding, TransHistoryViewModel>() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: TransHistoryViewModel by viewModels { viewModelFactory }

    /**
     * Hide-canceled choices are kept separately for the first and second sub-tab of tab 0, so
     * switching sub-tabs restores each one's checkbox state.
     */
    private var hideCanceledFirst = false
    private var hideCanceledSecond = false

    /**
     * Lazy so that tabPosition is read on first use in initViews; a plain initializer would run
     * before the secondary constructor assigns tabPosition and would always see 0.
     */
    private val mAdapter: HistoryAdapter by lazy {
        HistoryAdapter(tabPosition)
    }

    private lateinit var layoutManager: LinearLayoutManager

    private var tabPosition = 0

    /**
     * Holds every page received since the last reload; reload clears it and each historyList
     * result is appended.
     */
    private val historyItems = mutableListOf<HistoryListItem>()

    /**
     * True while the pending request is a first page, so its result ends the swipe refresh; false
     * for load-more pages, whose result ends the load-more footer instead.
     */
    private var isRefresh = true
    /**
     * Pagination cursor sent as "from"; "0" asks for the first page, and after a full page it
     * becomes the last item's id on tab 0 or its time on other tabs.
     */
    private var from = "0"

    /**
     * For tab 0, isFirstTab selects firstFilter and hideCanceledFirst, otherwise secondFilter and
     * hideCanceledSecond; other tabs use filter. A null filter falls back to the default seven-day
     * range in putFilterParams.
     */
    var isFirstTab = true
    var firstFilter: FilterBean? = null
    var secondFilter: FilterBean? = null
    var filter: FilterBean? = null

    private var hasLoaded = false

    constructor(
        tabPosition: Int
    ) : this() {
        this.tabPosition = tabPosition
    }

    init {
        // Conductor keeps the view while the controller is detached, so the list and bindings
        // persist when the page is swiped away.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun initViews() {
        mAdapter.bottomHint = binding.root.context.getString(R.string.tran_history_bottom_hint)
        layoutManager = LinearLayoutManager(binding.layoutContainer.context)
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.adapter = mAdapter
        if (tabPosition == 0) {
            // Only tab 0 gets a click listener, and it only navigates to TradeDetailController
            // while the first sub-tab is selected.
            mAdapter.onItemClickListener = object : OnHistoryItemClickListener {
                override fun onItemClick(historyItem: HistoryListItem) {
                    if (isFirstTab) {
                        T()?.router?.U(
                            RouterTransaction
                                .with(TradeDetailController(historyItem))
                                .h(com.bluelinelabs.conductor.i.b())
                                .f(com.bluelinelabs.conductor.i.b())
                        )
                    }
                }
            }
        }
        // The spinner is shown before the first request so that the historyList or errors
        // observer, seeing isRefresh true, turns it off.
        binding.srlRefrash.isRefreshing = true
        if (tabPosition == 0) {
            if (isFirstTab) {
                viewModel.loadTabOne(buildRequestParams())
            } else {
                viewModel.loadTabTwo(buildRequestParams())
            }
        } else {
            viewModel.loadOther(buildRequestParams())
        }
    }

    /**
     * The ordinary/advanced switches and the hide-other checkbox apply only to tab 0; other tabs
     * hide all three.
     */
    fun updateFilterViews() {
        if (tabPosition == 0) {
            binding.tvOrdinary.visibility = View.VISIBLE
            binding.tvAdvanced.visibility = View.VISIBLE
            binding.cbHideOther.visibility = View.VISIBLE
        } else {
            binding.tvOrdinary.visibility = View.GONE
            binding.tvAdvanced.visibility = View.GONE
            binding.cbHideOther.visibility = View.GONE
        }
    }

    override fun bindEvents() {
        binding.srlRefrash.setOnRefreshListener {
            reload()
        }
        // Switching to the first sub-tab is ignored if it is already selected; otherwise it
        // restyles, gives the container firstFilter or a default filter from six days ago to now
        // with the "all" symbol, and empties the list.
        binding.tvOrdinary.setOnClickListener {
            if (isFirstTab) {
                return@setOnClickListener
            }
            isFirstTab = true
            updateTabStyles(isFirstTab)
            val containerController = T() as TransactionHistoryContainerController
            val endDate = Date()
            val startDate = DateUtils.shiftDays(endDate, -6)
            containerController.setFilterBean(firstFilter
                ?: FilterBean(startDate, endDate, binding.root.context.getString(R.string.all)))
            mAdapter.items = mutableListOf()
            // Exactly one reload follows: changing isChecked fires the checkbox listener, which
            // reloads, and if the box already matches, reload is called directly.
            if (binding.cbHideOther.isChecked != hideCanceledFirst) {
                binding.cbHideOther.isChecked = hideCanceledFirst
            } else {
                reload()
            }
        }
        // Mirrors the ordinary handler for the second sub-tab, using secondFilter and
        // hideCanceledSecond.
        binding.tvAdvanced.setOnClickListener {
            if (!isFirstTab) {
                return@setOnClickListener
            }
            isFirstTab = false
            updateTabStyles(isFirstTab)
            val containerController = T() as TransactionHistoryContainerController
            val endDate = Date()
            val startDate = DateUtils.shiftDays(endDate, -6)
            containerController.setFilterBean(secondFilter
                ?: FilterBean(startDate, endDate, binding.root.context.getString(R.string.all)))
            mAdapter.items = mutableListOf()
            if (binding.cbHideOther.isChecked != hideCanceledSecond) {
                binding.cbHideOther.isChecked = hideCanceledSecond
            } else {
                reload()
            }
        }

        // Stores the choice for the current sub-tab before reloading, because buildRequestParams
        // reads these fields when the request is built.
        binding.cbHideOther.setOnCheckedChangeListener { buttonView, isChecked ->
            LogFacade.log("cbHideOther--$isChecked")
            if (isFirstTab) {
                hideCanceledFirst = isChecked
            } else {
                hideCanceledSecond = isChecked
            }
            reload()
        }
        // Requests the next page with the current cursor; isRefresh is cleared so that its result
        // ends the load-more footer rather than the spinner.
        binding.rvContent.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                LogFacade.log("onloadmore excess")
                if (tabPosition == 0) {
                    if (isFirstTab) {
                        viewModel.loadTabOne(buildRequestParams())
                    } else {
                        viewModel.loadTabTwo(buildRequestParams())
                    }
                } else {
                    viewModel.loadOther(buildRequestParams())
                }
                isRefresh = false
            }
        })
        // With nothing on screen, a failure replaces the list with the error view; with items
        // already shown it only shows a toast and keeps them visible.
        viewModel.errors.observe(this, Observer {
            if (isRefresh) {
                binding.srlRefrash.isRefreshing = false
            } else {
                binding.rvContent.finishLoadMore()
            }

            if (mAdapter.items.isEmpty()) {
                showErrorView()
            } else {
                ToastUtils.w(binding.root.context.getString(R.string.connection_failed))
            }
        })
        viewModel.historyList.observe(this, Observer {
            hasLoaded = true
            if (isRefresh) {
                if (it.isNotEmpty()) {
                    // The top row of a fresh list gets no divider.
                    it.first().showDivider = false
                }

                binding.srlRefrash.isRefreshing = false
            } else {
                binding.rvContent.finishLoadMore()
            }

            // 20 matches the limit sent in putFilterParams: a full page of 20 means more may exist
            // and moves the cursor, while a page of 12, for example, turns load-more off.
            if (it.isNotEmpty() && it.size >= 20) {
                binding.rvContent.setHaveMoreData(true)
                from = if (tabPosition == 0)
                    it.last().id
                else
                    it.last().time
            } else {
                binding.rvContent.setHaveMoreData(false)
            }

            // The adapter receives the whole accumulated list, not just the latest page, so a
            // load-more result appears after the earlier pages.
            historyItems.addAll(it)
            mAdapter.items = ListUtils.copyOf(historyItems)

            if (mAdapter.items.isEmpty()) {
                showEmptyView()
            } else {
                if (isRefresh) {
                    binding.rvContent.scrollToPosition(0)
                }
                showContentView()
            }
        })
    }

    /**
     * The selected sub-tab gets colorPrimary text and the left background, and the other gets
     * colorPrimaryReverse text and the right white background; a colour that does not resolve
     * leaves that text colour unchanged.
     */
    private fun updateTabStyles(isFirst: Boolean) {
        if (isFirst) {
            binding.root.context.resolveAttrColor(R.attr.colorPrimary)?.let {
                binding.tvOrdinary.setTextColor(it)
            }
            binding.tvOrdinary.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.left_bg_svg)

            binding.root.context.resolveAttrColor(R.attr.colorPrimaryReverse)?.let {
                binding.tvAdvanced.setTextColor(it)
            }
            binding.tvAdvanced.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.right_white_bg_svg)
        } else {
            binding.root.context.resolveAttrColor(R.attr.colorPrimary)?.let {
                binding.tvAdvanced.setTextColor(it)
            }
            binding.tvAdvanced.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.left_bg_svg)

            binding.root.context.resolveAttrColor(R.attr.colorPrimaryReverse)?.let {
                binding.tvOrdinary.setTextColor(it)
            }
            binding.tvOrdinary.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.right_white_bg_svg)
        }
    }

    /**
     * limit, from, accountType and hideCanceled are always set; startTime and endTime come from
     * the filter when there is one, otherwise from the default range.
     */
    private fun putFilterParams(filterBean: FilterBean?, map: MutableMap<String, Any?>) {
        val limit = 20
        if (filterBean != null) {
            // The "all" label means no symbol filter; any other pair such as "A/B" is sent as
            // "A_B".
            if (filterBean.symbol != binding.layoutContainer.context.getString(R.string.all)) {
                map["symbol"] =
                    filterBean.symbol.replace(
                        "/",
                        "_"
                    )
            }
            // Side 2 sends BUY and side 3 sends SELL; any other value sends no orderSide, so both
            // sides are returned.
            when (filterBean.side) {
                2 -> {
                    map["orderSide"] = "BUY"
                }
                3 -> {
                    map["orderSide"] = "SELL"
                }
                else -> {
                }
            }
            map["accountType"] = "SPOT"
            map["limit"] = limit
            map["from"] = from
            map["hideCanceled"] = if (isFirstTab) {
                hideCanceledFirst
            } else {
                hideCanceledSecond
            }
            map["startTime"] = filterBean.startDate.time
            map["endTime"] = filterBean.endDate.time
        } else {
            map["accountType"] = "SPOT"
            map["limit"] = limit
            map["from"] = from
            map["hideCanceled"] = if (isFirstTab) {
                hideCanceledFirst
            } else {
                hideCanceledSecond
            }

            // Default range: the last seven days up to the end of today
            val curDate = Date()
            // Formatting today as a date string and parsing it back with fixed times gives today's
            // midnight and 23:59:59 in the default time zone; for day D the range is D-6 00:00:00
            // to D 23:59:59.
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateStr: String = dateFormat.format(curDate)
            val formatNew =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val dateNew = formatNew.parse("$dateStr 23:59:59")
            val dateOld =formatNew.parse("$dateStr 00:00:00")

            map["startTime"] = DateUtils.shiftDays(dateOld!!, -6).time
            map["endTime"] = dateNew!!.time
        }
    }

    /**
     * Values are read from the fields at call time, so callers must set from, isFirstTab and the
     * hide flags before calling.
     */
    private fun buildRequestParams(): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()

        if (tabPosition == 0) {
            if (isFirstTab) {
                putFilterParams(firstFilter, map)
            } else {
                putFilterParams(secondFilter, map)
            }
        } else {
            putFilterParams(filter, map)
        }

        return map
    }

    private fun showContentView() {
        binding.rvContent.visibility = View.VISIBLE
        binding.viewStub.llEmptyLayout.visibility = View.GONE
    }

    /**
     * The empty and error views reuse the same stub layout and differ only in icon and message.
     */
    private fun showEmptyView() {
        binding.rvContent.visibility = View.GONE
        binding.viewStub.llEmptyLayout.visibility = View.VISIBLE
        binding.viewStub.ivIcon.setImageResource(R.drawable.history_empty_svg)
        binding.viewStub.tvMessage.text = binding.root.context.getString(R.string.none_data)
    }

    private fun showErrorView() {
        binding.rvContent.visibility = View.GONE
        binding.viewStub.llEmptyLayout.visibility = View.VISIBLE
        binding.viewStub.ivIcon.setImageResource(R.drawable.connection_error_svg)
        binding.viewStub.tvMessage.text = binding.root.context.getString(R.string.connection_failed)
    }

    override fun q0() {
        super.q0()
        viewModel.clear()
    }

    override fun getLayoutId() = R.layout.trans_history_pager_item

    override fun getContentMode() = 1

    /**
     * Starts again from the first page: it resets the cursor, re-enables load-more and drops the
     * accumulated items so the next result replaces the list, and it shows the content view to
     * clear a previous empty or error view.
     */
    fun reload() {
        binding.srlRefrash.isRefreshing = true
        from = "0"
        binding.rvContent.setHaveMoreData(true)
        historyItems.clear()
        if (tabPosition == 0) {
            if (isFirstTab) {
                viewModel.loadTabOne(buildRequestParams())
            } else {
                viewModel.loadTabTwo(buildRequestParams())
            }
        } else {
            viewModel.loadOther(buildRequestParams())
        }
        isRefresh = true

        showContentView()
    }
}
