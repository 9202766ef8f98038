/*
 * Applies a choice made in one of the fragment's filter sheets, then reloads the list. The mode
 * says which filter: 0 is the rewards entry type, 1 a date range, 2 the side, and any other mode
 * the order type. Each branch writes the value into the fragment or its viewModel, updates the
 * matching label where there is one, and calls startRefresh. Only mode 1 reads p2.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.dayBoundary
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.FutureOrderTypeFilterType
import com.obvator.poloniex.main.nts.trade.PriceLeverCheckAdapter
import com.obvator.poloniex.main.nts.trade.SideFilterType
import java.util.Calendar

class ValnoViaFilterCallback(val fragment: ValnoViaFragment, val mode: Int) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val selectData = p1 as PriceLeverCheckAdapter.BaseData<*>
                // The match is made on localized display text, so these strings must be exactly
                // the ones built in ValnoViaClickListener. For example, tapping the funding_fee
                // label sets "FUNDING_FEE". If a label matches nothing, pairLabel keeps its old
                // value, but the label text still changes.
                when (selectData.getLabel()) {
                    fragment.binding.root.context.getString(R.string.all) -> {
                        fragment.pairLabel = null
                    }
                    fragment.binding.root.context.getString(R.string.realised_PNL) -> {
                        fragment.pairLabel = "PNL"
                    }
                    fragment.binding.root.context.getString(R.string.funding_fee) -> {
                        fragment.pairLabel = "FUNDING_FEE"
                    }
                    fragment.binding.root.context.getString(R.string.fees_filter) -> {
                        fragment.pairLabel = "FEE"
                    }
                    fragment.binding.root.context.getString(R.string.futures_manual_margin_type) -> {
                        fragment.pairLabel = "MANUAL_MARGIN"
                    }
                    fragment.binding.root.context.getString(R.string.transfer_label) -> {
                        fragment.pairLabel = "TRANSFER"
                    }
                    fragment.binding.root.context.getString(
                        R.string.future_trail_fund_income_transfer) -> {
                        fragment.pairLabel = "TRIAL_INCOME"
                    }
                    fragment.binding.root.context.getString(R.string.future_coupon_transfer) -> {
                        fragment.pairLabel = "COUPON"
                    }
                    fragment.binding.root.context.getString(R.string.futures_liq_pnl_type) -> {
                        fragment.pairLabel = "LIQ_PNL"
                    }
                    fragment.binding.root.context.getString(R.string.futures_adl_pnl_type) -> {
                        fragment.pairLabel = "ADL_PNL"
                    }
                }
                fragment.viewModel.nextCursor = fragment.pairLabel
                // The label shows the picked text as it is, including "All", unlike the pair
                // filter, which uses all_symbol.
                fragment.binding.tvPairFilter.text = selectData.getLabel()
                fragment.binding.pullToRefreshLayout.startRefresh()
            }
            1 -> {
                val startTime = p1 as Calendar
                val endTime = p2 as Calendar
                // Both calendars pass through dayBoundary, with true for the start and false for
                // the end. They are stored as Date values read from Calendar.time.
                fragment.viewModel.timeRange =
                    Pair(startTime.dayBoundary(true).time, endTime.dayBoundary(false).time)
                fragment.binding.pullToRefreshLayout.startRefresh()
            }
            2 -> {
                val selectData = p1 as CommonCheckboxAdapter.BaseData<*>
                // The item must be a SideFilterType, or the cast throws a ClassCastException.
                fragment.viewModel.side = (selectData as SideFilterType).side
                fragment.binding.tvSideFilter.text = selectData.displayName
                fragment.binding.pullToRefreshLayout.startRefresh()
            }
            else -> {
                val selectData = p1 as CommonCheckboxAdapter.BaseData<*>
                // The item must be a FutureOrderTypeFilterType, or the cast throws.
                fragment.viewModel.orderType = (selectData as FutureOrderTypeFilterType).orderType
                fragment.binding.tvOrdertypeFilter.text = selectData.displayName
                fragment.binding.pullToRefreshLayout.startRefresh()
            }
        }
    }
}
