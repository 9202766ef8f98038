/*
 * Shows the activity screen's tab strip with its groups of filter chips, and publishes the
 * selected tab position with the checked filters as ActivityFilterSelection items on a
 * PublishProcessor. Selecting a tab switches which filter group is visible and unchecks every chip
 * through refreshChipStates. For the wallet, spot and futures tabs it then checks one default chip
 * via toggleChip, while the other tabs emit a selection holding only ActivityFilter.NONE.
 * updateChip changes a chip's checked state, its tag and selectedFilters together, and each call
 * emits a snapshot. Tab positions other than wallet and spot live in mutable companion fields
 * shared by every instance, and futuresEnabled rewrites one of them.
 */
package com.obvator.poloniex.main.activity.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityTabFilterBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.processors.PublishProcessor
import java.io.Serializable

class ActivityTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Adds or retitles the futures tab at position 2 and sets the shared ACTIVITY_FUTURES to 2
     * while enabled, or removes that tab and sets it to -1 while disabled. The initial false does
     * not run the setter, so binding, declared below, is only touched on later assignments.
     */
    var futuresEnabled = false
        set(value) {
            field = value
            if (value) {
                ACTIVITY_FUTURES = 2
                when {
                    binding.filterTab.getTabAt(ACTIVITY_FUTURES) == null -> {
                        binding.filterTab.addTab(binding.filterTab.newTab().setText(R.string.futures), ACTIVITY_FUTURES)
                    }
                    else -> {
                        val tab = binding.filterTab.getTabAt(ACTIVITY_FUTURES)!!
                        tab.text = context.getString(R.string.futures)
                    }
                }
            } else {
                // Looks up the tab at the old ACTIVITY_FUTURES before it is reset. Once it is -1
                // the lookup finds no tab and nothing is removed.
                if (binding.filterTab.getTabAt(ACTIVITY_FUTURES) != null) {
                    binding.filterTab.getTabAt(ACTIVITY_FUTURES)?.let { binding.filterTab.removeTab(it) }
                }
                // The when in onTabSelected tests its branches in order, so position 2 then
                // reaches the ACTIVITY_TRADES branch instead of the futures one.
                ACTIVITY_FUTURES = -1
            }
        }
    /**
     * Read only when a trades or open-orders tab is selected, so a change takes effect at the next
     * selection.
     */
    var marginEnabled: Boolean = false
    var lendingEnabled: Boolean = false

    /**
     * Inflated and attached to this view during construction. It is declared above init, which
     * needs it set first.
     */
    internal val binding = ActivityTabFilterBinding.inflate(LayoutInflater.from(context), this, true)
    internal val marginFilterIds = arrayOf(
        R.id.open_orders_filter,
        R.id.stops_filter,
        R.id.order_history_filter,
        R.id.fills_filter,
        R.id.realised_pl_filter,
        R.id.rewards_filter
    )
    private val walletFilterIds = arrayOf(
        R.id.withdrawals_filter,
        R.id.deposits_filter,
        R.id.transfer_filter,
        R.id.distributions_filter
    )
    internal val settledFilterIds = arrayOf(
        R.id.spot_order_history_filter,
        R.id.trade_history_filter
    )

    /**
     * Order matters: a chip's position here plus one is its ActivityFilter ordinal in updateChip.
     * For example open_orders_filter is position 0 and maps to ActivityFilter.values()[1], and
     * withdrawals_filter is position 6 and maps to values()[7]. With 12 chips, ActivityFilter
     * needs at least 13 constants in matching order, or updateChip throws.
     */
    private val chips: Array<Int> by lazy {
        marginFilterIds + walletFilterIds + settledFilterIds
    }
    /**
     * Assigned first in init because the updateChip calls later in init emit on it.
     */
    private lateinit var selectionProcessor: PublishProcessor<ActivityFilterSelection>
    /**
     * Declared above init so it exists before init's updateChip calls remove from it.
     */
    private val selectedFilters = mutableListOf<ActivityFilter>()

    init {
        selectionProcessor = PublishProcessor.create<ActivityFilterSelection>()

        // The listener is registered after these tabs are added, so any selection made while
        // adding them reaches no listener. The wallet group is therefore made visible directly at
        // the end of init.
        binding.filterTab.addTab(binding.filterTab.newTab().setText(R.string.activity_filter_tab_wallet), 0)
        binding.filterTab.addTab(binding.filterTab.newTab().setText(R.string.spot), 1)

        binding.filterTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val position = tab.position
                    // Unchecks every chip and removes their filters before a branch picks a
                    // default, so a previous tab's selection does not carry over.
                    refreshChipStates()
                    val eventEmitter = selectionProcessor
                    // Branches are tested top to bottom against the current companion values.
                    // Position 1 always takes the spot branch, and position 2 takes the futures
                    // branch while ACTIVITY_FUTURES is 2.
                    when (position) {
                        0 -> {
                            binding.walletFilters.visibility = View.VISIBLE
                            binding.spotFilters.visibility = View.GONE
                            binding.ordersTradesFilters.visibility = View.GONE
                            binding.ordersTradesMarginEnabledFilters.visibility = View.GONE
                            binding.marginFilters.visibility = View.GONE
                            binding.futuresFilters.visibility = View.GONE
                            binding.loansFilters.visibility = View.GONE
                            // Selecting the wallet tab emits 12 unchecked snapshots from
                            // refreshChipStates above, 12 from toggleChip's refresh and 12 from
                            // updateChip's refresh. A final snapshot carries
                            // ActivityFilter.values()[7] for withdrawals_filter.
                            toggleChip(R.id.withdrawals_filter)
                        }
                        1 -> {
                            binding.walletFilters.visibility = View.GONE
                            binding.spotFilters.visibility = View.VISIBLE
                            binding.ordersTradesFilters.visibility = View.GONE
                            binding.ordersTradesMarginEnabledFilters.visibility = View.GONE
                            binding.marginFilters.visibility = View.GONE
                            binding.futuresFilters.visibility = View.GONE
                            binding.loansFilters.visibility = View.GONE
                            toggleChip(R.id.spot_order_history_filter)
                        }
                        ACTIVITY_FUTURES -> {
                            binding.walletFilters.visibility = View.GONE
                            binding.spotFilters.visibility = View.GONE
                            binding.ordersTradesFilters.visibility = View.GONE
                            binding.ordersTradesMarginEnabledFilters.visibility = View.GONE
                            binding.marginFilters.visibility = View.GONE
                            binding.futuresFilters.visibility = View.VISIBLE
                            binding.loansFilters.visibility = View.GONE
                            toggleChip(R.id.open_orders_filter)
                        }
                        ACTIVITY_TRADES, ACTIVITY_OPEN_ORDERS -> {
                            binding.walletFilters.visibility = View.GONE
                            binding.spotFilters.visibility = View.GONE
                            binding.ordersTradesFilters.visibility = View.VISIBLE
                            binding.ordersTradesMarginEnabledFilters.visibility = if (marginEnabled) View.VISIBLE else View.GONE
                            binding.marginFilters.visibility = View.GONE
                            binding.futuresFilters.visibility = View.GONE
                            binding.loansFilters.visibility = View.GONE
                            // These tabs emit a NONE-only selection without checking any chip;
                            // every chip was already unchecked above.
                            eventEmitter.onNext(ActivityFilterSelection(position, listOf(ActivityFilter.NONE)))
                        }
                        ACTIVITY_MARGIN_POSITIONS -> {
                            binding.walletFilters.visibility = View.GONE
                            binding.ordersTradesFilters.visibility = View.GONE
                            binding.ordersTradesMarginEnabledFilters.visibility = View.GONE
                            binding.marginFilters.visibility = View.VISIBLE
                            binding.futuresFilters.visibility = View.GONE
                            binding.loansFilters.visibility = View.GONE
                            eventEmitter.onNext(ActivityFilterSelection(position, listOf(ActivityFilter.NONE)))
                        }
                        ACTIVITY_LOANS -> {
                            binding.walletFilters.visibility = View.GONE
                            binding.ordersTradesFilters.visibility = View.GONE
                            binding.ordersTradesMarginEnabledFilters.visibility = View.GONE
                            binding.marginFilters.visibility = View.GONE
                            binding.futuresFilters.visibility = View.GONE
                            binding.loansFilters.visibility = View.VISIBLE
                            eventEmitter.onNext(ActivityFilterSelection(position, listOf(ActivityFilter.NONE)))
                        }
                        else -> {
                            eventEmitter.onNext(ActivityFilterSelection(position, listOf(ActivityFilter.NONE)))
                        }
                    }
                }
                // Runs after the branch on every callback, including one with a null tab. Here
                // this is the anonymous listener, not the view.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // Each chip starts unchecked with tag false. Its click listener receives its position in
        // chips, not the plus-one ActivityFilter offset that updateChip uses. These emissions
        // happen before anyone can subscribe, and PublishProcessor does not replay them.
        chips.forEachIndexed { index, it ->
            val chip = findViewById<Chip>(it)
            val hasActiveFilters = chip.id in walletFilterIds || chip.id in marginFilterIds || chip.id in settledFilterIds
            updateChip(chip, binding.filterTab.selectedTabPosition, index + 1, false, hasActiveFilters)
            chip.setOnClickListener(ChipClickListener(this, chip, index, hasActiveFilters))
        }

        binding.walletFilters.visibility = View.VISIBLE
    }

    /**
     * Unchecks all 12 chips through updateChip, removing each chip's filter and emitting one
     * snapshot per chip tagged with the currently selected tab.
     */
    private fun refreshChipStates() {
        chips.forEachIndexed { index, it ->
            val chip = findViewById<Chip>(it)
            updateChip(chip, binding.filterTab.selectedTabPosition, index + 1, false, false)
        }
    }

    /**
     * Makes the chip with this id the only checked chip. An id not found in chips gives indexOf -1
     * and so filterIndex 0.
     */
    private fun toggleChip(action: Int) {
        val hasActiveFilters = action in walletFilterIds || action in marginFilterIds || action in settledFilterIds
        if (hasActiveFilters) refreshChipStates()
        val index = chips.indexOf(action)
        val chip = findViewById<Chip>(action)
        updateChip(chip, binding.filterTab.selectedTabPosition, index + 1, true, hasActiveFilters)
    }

    /**
     * Sets the chip's tag and checked state to enabled and adds or removes
     * ActivityFilter.values()[filterIndex], then emits tabPosition with the current filters.
     * filterIndex is the chip's position in chips plus one.
     */
    fun updateChip(
        chip: Chip,
        tabPosition: Int,
        filterIndex: Int,
        enabled: Boolean,
        hasActiveFilters: Boolean
    ) {
        chip.tag = enabled
        if (enabled) {
            // Clears every chip first, which also unchecks this one and removes its filter, so the
            // add below leaves one entry for it. refreshChipStates calls back here with enabled
            // false, so this does not recurse.
            if (hasActiveFilters) refreshChipStates()
            chip.isChecked = true
            selectedFilters.add(ActivityFilter.values()[filterIndex])
        } else {
            chip.isChecked = false
            // Drops only the first matching entry, and does nothing when the filter is absent.
            selectedFilters.remove(ActivityFilter.values()[filterIndex])
        }
        // toList copies the list, so later changes to selectedFilters do not alter a selection
        // already emitted.
        selectionProcessor.onNext(ActivityFilterSelection(tabPosition, selectedFilters.toList()))
    }

    /**
     * Id of the first checked chip in chips order, or null when none is checked.
     */
    val selectedChipId get() = chips.find { binding.root.findViewById<Chip>(it).isChecked }

    data class ActivityFilterSelection(val tab: Int, val filters: List<ActivityFilter>)

    /**
     * Maps each tab kind to its TabLayout position. Wallet and spot are fixed at 0 and 1, while
     * the others are getters over companion fields, so they follow later changes such as
     * ACTIVITY_FUTURES becoming -1.
     */
    sealed class ActivityTabType : Serializable {
        object Wallet : ActivityTabType() {
            override val activityIndex = 0
        }

        object Spot : ActivityTabType() {
            override val activityIndex = 1
        }

        object OpenOrders : ActivityTabType() {
            override val activityIndex: Int
                get() = ACTIVITY_OPEN_ORDERS
        }

        object Futures : ActivityTabType() {
            override val activityIndex: Int
                get() = ACTIVITY_FUTURES
        }

        object MarginPositions : ActivityTabType() {
            override val activityIndex: Int
                get() = ACTIVITY_MARGIN_POSITIONS
        }

        object Trades : ActivityTabType() {
            override val activityIndex: Int
                get() = ACTIVITY_TRADES
        }

        object Loans : ActivityTabType() {
            override val activityIndex: Int
                get() = ACTIVITY_LOANS
        }

        abstract val activityIndex: Int
    }

    /**
     * Mutable and shared by every ActivityTabView, so futuresEnabled on one view changes
     * ACTIVITY_FUTURES for all of them. ACTIVITY_TRADES and ACTIVITY_FUTURES both start at 2.
     */
    companion object {
        var ACTIVITY_OPEN_ORDERS: Int = 1
        var ACTIVITY_TRADES: Int = 2
        var ACTIVITY_MARGIN_POSITIONS: Int = 3
        var ACTIVITY_FUTURES: Int = 2
        var ACTIVITY_LOANS: Int = 5
    }
}
