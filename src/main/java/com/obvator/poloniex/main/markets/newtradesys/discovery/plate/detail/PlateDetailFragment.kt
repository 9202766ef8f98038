/*
 * Shows one plate's detail screen: a header of aggregate figures and a sortable list of its coins,
 * both driven by the view model's state flow. The plate id travels in the arguments bundle from
 * create to setUpViews, which also wires up the list, the sort headers and pull-to-refresh.
 * loadLazily then requests the plate info and collects two slices of state. The plate info fills
 * the header, while the currency list is kept in coinList and passed through handleSortType, which
 * draws the sort indicators and hands a sorted copy to showCoinList. Sort header clicks replace
 * currentSelectSortType and re-run handleSortType over the same coinList, so re-sorting needs no
 * new data.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.OffsetChangedListener
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.market.CurrencyBean
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentPlateDetailBinding
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.sortcoins.SortType
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.commonui.utils.TextColorUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PlateDetailFragment : BaseLazyLoadFragment<FragmentPlateDetailBinding, PlateDetailViewModel>(
    FragmentPlateDetailBinding::inflate
) {
    companion object {
        /**
         * The "plate_id" key must match the one setUpViews reads; a fragment built without this
         * factory ends up with an empty plateId.
         */
        fun create(plateId: String): PlateDetailFragment {
            val fragment = PlateDetailFragment()
            val args = Bundle().apply {
                putString("plate_id", plateId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in setUpViews; showCoinList, and so handleSortType, must not run before that, or the
     * lateinit access throws.
     */
    lateinit var adapter: PlateDetailAdapter

    /**
     * Filled from the arguments in setUpViews and passed to getPlateInfo in loadLazily; it stays
     * an empty string when the argument is missing.
     */
    var plateId: String = ""

    /**
     * Starts as change sort, descending, so the first list shown is ordered by upDown from high to
     * low. A null isDescending means no explicit ordering.
     */
    var currentSelectSortType = CurrentSelectSortType(SortType.MarketSort.ChangeSort, true)

    /**
     * Last currency list from state, in arrival order; every sort click re-sorts this list. Until
     * state delivers a list it is empty, so a sort click before then shows the empty view.
     */
    var coinList = listOf<CurrencyBean>()

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var navigationManager: NavigationManager

    override fun loadLazily() {
        viewModel.getPlateInfo(plateId)

        // Collection runs only while the view is at least STARTED and restarts on each start.
        // mapNotNull drops states without plate info, distinctUntilChanged skips beans equal to
        // the last one, and collectLatest cancels an unfinished render when a newer bean arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull {
                    it.plateInfoBean
                }.distinctUntilChanged().collectLatest {
                    binding.tvPlateChange.setText(FormatUtils.formatPercent(it.plateUpDown?.toDouble(), true))
                    // Each change figure's colour comes from the same value that was formatted, so
                    // text and colour always agree.
                    val color = TextColorUtil.getChangeColor(requireContext(), it.plateUpDown?.toDouble())
                    binding.tvPlateChange.setTextColor(color)
                    binding.tvTotalMarketCap.setText(it.totalMarketCap)
                    binding.tvTotalMarketCapChange.setText(FormatUtils.formatPercent(it.totalMarketCapUpDown?.toDouble(), true))
                    val changeColor = TextColorUtil.getChangeColor(requireContext(), it.totalMarketCapUpDown?.toDouble())
                    binding.tvTotalMarketCapChange.setTextColor(changeColor)
                    binding.tvTotalVol.setText(it.totalVol)
                    binding.tvTotalVolChange.setText(FormatUtils.formatPercent(it.totalVolUpDown?.toDouble(), true))
                    val volChangeColor = TextColorUtil.getChangeColor(requireContext(), it.totalVolUpDown?.toDouble())
                    binding.tvTotalVolChange.setTextColor(volChangeColor)

                    // A null up or down count becomes 0 in both the bar and its label; for
                    // example, upCount null gives a rise bar of 0 and the rise text followed by
                    // "0".
                    binding.riseVsFallView.updateBars(
                        it.upCount?.toInt() ?: 0,
                        it.downCount?.toInt() ?: 0,
                        it.noChangeCount.toInt(),
                        requireContext().getString(R.string.rise) + (it.upCount?.toString() ?: "0"),
                        requireContext().getString(R.string.fall) + (it.downCount?.toString() ?: "0")
                    )
                    binding.tvIntro.text = it.intro
                    // lineCount is only known after layout, so the check is posted. Intros longer
                    // than two lines are cut to two, with the view-more toggle shown.
                    binding.tvIntro.post {
                        if (binding.tvIntro.lineCount > 2) {
                            binding.tvViewMore.visibility = View.VISIBLE
                            binding.tvIntro.maxLines = 2
                            SdkHelpers.setTextRes(binding.root, R.string.view_more, binding.tvViewMore)
                        } else {
                            binding.tvViewMore.visibility = View.GONE
                        }
                    }
                    // The intro view is hidden when the intro is null or empty.
                    if (it.intro.isNullOrEmpty()) {
                        binding.tvIntro.visibility = View.GONE
                    }
                }
            }
        }

        // Each new list replaces coinList and is shown under the sort the user last picked, not
        // the default.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull {
                    it.currencyList
                }.distinctUntilChanged().collectLatest {
                    coinList = it
                    handleSortType(currentSelectSortType)
                }
            }
        }
        // One dispatcher is built per loadLazily call, and it receives every message event the
        // view model emits while this fragment's lifecycle is active.
        ObservedValueDispatcher(this, 7).let {
            viewModel.messageEvent.observe(this) { message ->
                it(message)
            }
        }
    }

    /**
     * Only the list's bottom padding changes, to the navigation bar height, so the last rows can
     * scroll clear of that bar. The status bar height is unused and the other paddings are kept.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.rvCoinList.setPadding(
            binding.rvCoinList.paddingLeft,
            binding.rvCoinList.paddingTop,
            binding.rvCoinList.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * Only the header matching the sort type gets the order icon: down for descending, up for
     * ascending, default for null. The other three headers get the default icon.
     */
    fun handleSortType(sortType: CurrentSelectSortType) {
        val type = sortType.type
        val order = sortType.isDescending
        val up = if (order == null) {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.svg_ic_sort_indicator_default
            )
        } else {
            if (order) {
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.svg_ic_sort_indicator_down
                )
            } else {
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.svg_ic_sort_indicator_up
                )
            }
        }
        val normal = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.svg_ic_sort_indicator_default
        )
        binding.tvSortName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (type is SortType.MarketSort.NameSort) up else normal,
            null
        )
        binding.tvSortPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (type is SortType.MarketSort.PriceSort) up else normal,
            null
        )
        binding.tvSortVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (type is SortType.MarketSort.VolumeSort) up else normal,
            null
        )
        binding.tvSortChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (type is SortType.MarketSort.ChangeSort) up else normal,
            null
        )
        // Each branch passes a new sorted list and leaves coinList in arrival order. With a null
        // order, name sort falls back to each bean's sort field, while the other types show
        // arrival order. The click handlers never produce null, because they toggle with != true.
        when (type) {
            is SortType.MarketSort.NameSort -> {
                when (order) {
                    null -> showCoinList(coinList.sortedBy { it.sort })
                    true -> showCoinList(coinList.sortedByDescending { it.symbol })
                    false -> showCoinList(coinList.sortedBy { it.symbol })
                }
            }

            is SortType.MarketSort.PriceSort -> {
                when (order) {
                    null -> showCoinList(coinList)
                    true -> showCoinList(coinList.sortedByDescending { it.price })
                    false -> showCoinList(coinList.sortedBy { it.price })
                }
            }

            is SortType.MarketSort.ChangeSort -> {
                when (order) {
                    null -> showCoinList(coinList)
                    true -> showCoinList(coinList.sortedByDescending { it.upDown })
                    false -> showCoinList(coinList.sortedBy { it.upDown })
                }
            }

            is SortType.MarketSort.VolumeSort -> {
                when (order) {
                    null -> showCoinList(coinList)
                    true -> showCoinList(coinList.sortedByDescending { it.totalVol })
                    false -> showCoinList(coinList.sortedBy { it.totalVol })
                }
            }
        }
    }

    /**
     * Ends any running refresh first, then swaps the adapter data; an empty list shows the no-data
     * image and text instead of rows.
     */
    fun showCoinList(list: List<CurrencyBean>) {
        binding.refreshLayout.finishRefresh()
        adapter.setNewData(list)
        if (list.isEmpty()) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.ivEmpty.setImageResource(R.drawable.svg_market_no_data)
            SdkHelpers.setTextRes(binding.root, R.string.empty_view_no_data, binding.tvEmpty)
        } else {
            binding.llEmpty.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from other screens, not only on first display.
        SdkHelpers.trackEvent("module_name", "Coin", "appExposure_plateDetail")
    }

    override fun setUpViews() {
        // Reads the id that create stored; loadLazily depends on this having run first.
        plateId = arguments?.getString("plate_id") ?: ""
        binding.appBarLayout.addOnOffsetChangedListener(OffsetChangedListener(this, 1))
        binding.refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Asks the view model's assets manager to refresh and closes the header at once,
                // without waiting for data. showCoinList also closes it whenever a list arrives.
                viewModel.assetsManager.refresh()
                binding.refreshLayout.finishRefresh()
            }
        })
        binding.tvViewMore.setOnClickListener {
            // maxLines above 2 means the intro is expanded (Int.MAX_VALUE), so a click collapses
            // it to two lines. Otherwise the click expands it without limit and the label turns to
            // collapse.
            if (binding.tvIntro.maxLines > 2) {
                binding.tvIntro.maxLines = 2
                SdkHelpers.setTextRes(binding.root, R.string.view_more, binding.tvViewMore)
            } else {
                binding.tvIntro.maxLines = Int.MAX_VALUE
                SdkHelpers.setTextRes(binding.root, R.string.collapse, binding.tvViewMore)
            }
        }
        adapter = PlateDetailAdapter()
        adapter.setOnItemClickListener(MultiDispatcher(this, 2))
        binding.rvCoinList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCoinList.adapter = adapter
        val dividerItemDecoration =
            DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
        // The divider uses the app drawable when it resolves, otherwise the decoration's default
        // divider.
        val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.divider)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.rvCoinList.addItemDecoration(dividerItemDecoration)
        // Clicking the active header flips its order: true becomes false, and false or null
        // becomes true. Clicking another header switches to that type, descending. Example: with
        // change descending, a click on change gives ascending, and a later click on name gives
        // name descending.
        binding.tvSortName.setOnClickListener {
            currentSelectSortType = if (currentSelectSortType.type is SortType.MarketSort.NameSort) {
                CurrentSelectSortType(currentSelectSortType.type, currentSelectSortType.isDescending != true)
            } else {
                CurrentSelectSortType(SortType.MarketSort.NameSort, true)
            }
            handleSortType(currentSelectSortType)
        }
        // Same toggle rule as the name header, applied to volume.
        binding.tvSortVolume.setOnClickListener {
            currentSelectSortType = if (currentSelectSortType.type is SortType.MarketSort.VolumeSort) {
                CurrentSelectSortType(currentSelectSortType.type, currentSelectSortType.isDescending != true)
            } else {
                CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
            }
            handleSortType(currentSelectSortType)
        }
        // Same toggle rule, applied to price.
        binding.tvSortPrice.setOnClickListener {
            currentSelectSortType = if (currentSelectSortType.type is SortType.MarketSort.PriceSort) {
                CurrentSelectSortType(currentSelectSortType.type, currentSelectSortType.isDescending != true)
            } else {
                CurrentSelectSortType(SortType.MarketSort.PriceSort, true)
            }
            handleSortType(currentSelectSortType)
        }
        // Same toggle rule, applied to change, which is also the default sort.
        binding.tvSortChange.setOnClickListener {
            currentSelectSortType = if (currentSelectSortType.type is SortType.MarketSort.ChangeSort) {
                CurrentSelectSortType(currentSelectSortType.type, currentSelectSortType.isDescending != true)
            } else {
                CurrentSelectSortType(SortType.MarketSort.ChangeSort, true)
            }
            handleSortType(currentSelectSortType)
        }
    }
}
