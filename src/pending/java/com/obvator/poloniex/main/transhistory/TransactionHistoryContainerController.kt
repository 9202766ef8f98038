/*
 * Hosts an order-history page and a trade-history page in a tabbed view pager, and tracks the
 * selected page's filter in orderCenterFilterBean. initData builds a default filter, wires the
 * tabs to the pager and installs a tab listener. The listener records the selected position in
 * currentTab and copies that page's filter into orderCenterFilterBean. showDialog reads the same
 * currentTab, so a confirmed FilterDialog result goes to the page that is selected at that moment,
 * and that page is then refreshed.
 */
package com.obvator.poloniex.main.transhistory

import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransHistoryContainerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.transhistory.adapter.TransHistoryPagerAdapter
import com.obvator.poloniex.main.transhistory.bean.FilterBean
import com.obvator.poloniex.main.transhistory.dialog.FilterDialog
import com.obvator.poloniex.main.transhistory.filter.SpotPairSearchController
import com.obvator.poloniex.main.transhistory.viewmodel.TransactionHistoryViewModel
import com.obvator.poloniex.main.transhistory.pageritem.TransHistoryPagerItemController
import com.obvator.poloniex.utils.DateUtils
import log.facade.LogFacade
import java.util.Date

class TransactionHistoryContainerController :
    BaseMvvmController<TransHistoryContainerBinding, TransactionHistoryViewModel>() {

    init {
        // Conductor keeps the view when the controller is detached, so the pager, tabs and
        // listeners built in initData survive a detach instead of being rebuilt.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Filter of the currently selected page; starts as a default filter and is replaced on every
     * tab selection, falling back to the default when the page has none.
     */
    lateinit var orderCenterFilterBean: FilterBean
    private lateinit var mPagerAdapter: TransHistoryPagerAdapter
    /**
     * Pager position last reported by onTabSelected, shared with showDialog; 0 when the tab is
     * null.
     */
    private var currentTab = 0

    override val viewModel: TransactionHistoryViewModel by viewModels { viewModelFactory }

    override val hostMode get() = 1

    override fun getLayoutId() = R.layout.trans_history_container

    override fun initData() {
        // current filter bean
        val date = Date()
        // The default filter runs from DateUtils.addDays(now, -6) to now, with the localized "all"
        // string as its third value; the same shape is rebuilt as the fallback in onTabSelected.
        orderCenterFilterBean = FilterBean(
            DateUtils.addDays(date, -6),
            date,
            binding.root.context.getString(R.string.all)
        )
        mPagerAdapter = TransHistoryPagerAdapter(this)
        // The adapter is only assigned at the end of initData, after the titles are set, so the
        // tabs take their labels from the finished adapter.
        binding.tab.setupWithViewPager(binding.vpContainer)
        binding.toolbarContainer.setupToolbar(
            mode = ToolbarMode.BACK,
            backListener = { router?.M() }
        )
        binding.toolbarContainer.setNavigationIcon(R.drawable.icon_open_search)
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentTab = tab?.position ?: 0
                tab?.let {
                    it.position.let {
                        LogFacade.log("onTabSelected position=${tab.position}")
                        // Looks up the page under the tag "TransHistoryPagerItem_<position>", for
                        // example "TransHistoryPagerItem_1" for trade history; if nothing comes
                        // back or it is not a TransHistoryPagerItemController,
                        // orderCenterFilterBean is left unchanged.
                        mPagerAdapter.getRouter(it)?.m("TransHistoryPagerItem_$it")?.let { controller ->
                            if (controller !is TransHistoryPagerItemController) return@let
                            LogFacade.log("onTabSelected=${tab.text}")
                            controller.onTabSelected()
                            val date = Date()
                            val startDate = DateUtils.addDays(date, -6)
                            // Order history holds two filters, and usesPrimaryFilter picks which
                            // one counts; a null result from either getter falls back to a fresh
                            // default filter.
                            if (tab.position == 0) {
                                //获取当前页面的筛选条件。
                                orderCenterFilterBean = if (controller.usesPrimaryFilter()) controller.primaryFilter()
                                    ?: FilterBean(
                                        startDate,
                                        date,
                                        binding.root.context.getString(R.string.all)
                                    ) else controller.secondaryFilter()
                                    ?: FilterBean(
                                        startDate,
                                        date,
                                        binding.root.context.getString(R.string.all)
                                    )

                            } else {
                                // Any other position is treated as trade history and reads the
                                // trade filter, with the same default fallback.
                                orderCenterFilterBean = controller.tradeFilter()
                                    ?: FilterBean(
                                        startDate,
                                        date,
                                        binding.root.context.getString(R.string.all)
                                    )

                            }

                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Two titles are set, in pager order: order history at position 0 and trade history at 1,
        // matching the branches keyed on position 0.
        mPagerAdapter.setTitles(
            listOf(
                binding.root.context.getString(R.string.order_history),
                binding.root.context.getString(R.string.trade_history)
            )
        )
        binding.vpContainer.adapter = mPagerAdapter


    }

    override fun setupListeners() {
        binding.ivSearch.setOnClickListener { showDialog() }
    }

    /**
     * Reopens the filter dialog with the entry picked in the pair search as its initial query.
     */
    val searchListener: SpotPairSearchController.SearchListener =
        object : SpotPairSearchController.SearchListener {
            override fun onQueryChanged(query: String) {
                showDialog(query)
            }

        }

    private fun showDialog(query: String = "") {
        val context = binding.root.context
        // The callback resolves the target page when the dialog confirms, not when it opens, using
        // currentTab at that moment.
        val filterDialog: FilterDialog = FilterDialog(context, this, query) { filterObject ->
            LogFacade.log(filterObject.toString())
            mPagerAdapter.getRouter(currentTab)?.m("TransHistoryPagerItem_$currentTab")?.let {

                if (it !is TransHistoryPagerItemController) return@let
                // Writes to the same filter that onTabSelected reads for this tab, so the two stay
                // consistent; refresh is called only after the filter is set.
                if (currentTab == 0) {
                    if (it.usesPrimaryFilter()) {
                        it.setPrimaryFilter(filterObject)
                    } else {
                        it.setSecondaryFilter(filterObject)
                    }
                } else {
                    it.setTradeFilter(filterObject)
                }
                it.refresh()
            }

        }
        filterDialog.show()

    }
}
