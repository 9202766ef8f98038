/*
 * Handles taps on the filter controls of ValnoViaFragment, and the mode each control was built
 * with picks the action. Modes 0 and 1 show sheets the fragment already holds, and mode 2 opens
 * its time selector. Any other mode depends on the fragment's dataType: capital flow opens the
 * time selector, rewards builds a checklist sheet of entry types, and every other type opens the
 * pair search. The rewards sheet is wired to ValnoViaFilterCallback mode 0, which writes the
 * choice back into the fragment. Each tap is then reported to SensorsData click tracking,
 * whichever branch ran.
 */
package com.obvator.poloniex.main.activity.cm.future

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.nts.trade.PriceLeverBottomSheet
import com.obvator.poloniex.main.nts.trade.PriceLeverCheckAdapter
import com.obvator.poloniex.main.nts.trade.PriceLeverData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * One instance is made per control. It holds no state of its own and reads and writes only the
 * fragment's sheets, bindings and view model.
 */
class ValnoViaClickListener(val fragment: ValnoViaFragment, val mode: Int) :
    View.OnClickListener {
    /**
     * The sheets are nullable, so if the fragment has not built them yet, modes 0 and 1 show
     * nothing and fall through to tracking.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.orderTypeSheet?.show()
            1 -> fragment.sideSheet?.show()
            2 -> fragment.showTimeSelector()
            else -> {
                // A mode outside 0 to 2 means the same control does different things depending on
                // which records the screen lists.
                if (fragment.dataType == DataType.FuturesRalvoVoCapitalFlow) {
                    fragment.showTimeSelector()
                } else if (fragment.dataType == DataType.FuturesRewards) {
                    // Each entry is checked when pairLabel equals its code, and null checks "All".
                    // These codes and labels must stay in step with mode 0 of
                    // ValnoViaFilterCallback, which maps the picked label back to a code.
                    val list =
                        mutableListOf(
                            PriceLeverData(
                                fragment.pairLabel == null,
                                fragment.binding.root.context.getString(R.string.all)),
                            PriceLeverData(
                                fragment.pairLabel == "PNL",
                                fragment.binding.root.context.getString(R.string.realised_PNL)),
                            PriceLeverData(
                                fragment.pairLabel == "FUNDING_FEE",
                                fragment.binding.root.context.getString(R.string.funding_fee)),
                            PriceLeverData(
                                fragment.pairLabel == "FEE",
                                fragment.binding.root.context.getString(R.string.fees_filter)),
                            PriceLeverData(
                                fragment.pairLabel == "MANUAL_MARGIN",
                                fragment.binding.root.context.getString(
                                    R.string.futures_manual_margin_type)),
                            PriceLeverData(
                                fragment.pairLabel == "TRANSFER",
                                fragment.binding.root.context.getString(R.string.transfer_label)),
                            PriceLeverData(
                                fragment.pairLabel == "TRIAL_INCOME",
                                fragment.binding.root.context.getString(
                                    R.string.future_trail_fund_income_transfer)),
                            PriceLeverData(
                                fragment.pairLabel == "COUPON",
                                fragment.binding.root.context.getString(
                                    R.string.future_coupon_transfer)),
                            PriceLeverData(
                                fragment.pairLabel == "LIQ_PNL",
                                fragment.binding.root.context.getString(
                                    R.string.futures_liq_pnl_type)),
                            PriceLeverData(
                                fragment.pairLabel == "ADL_PNL",
                                fragment.binding.root.context.getString(
                                    R.string.futures_adl_pnl_type)),
                        )
                    // The sheet is given ValnoViaFilterCallback mode 0, and the adapter below
                    // sends each tap to sheet.onItemClick. The sheet has to exist before the
                    // adapter because the adapter's lambda refers to it.
                    val sheet =
                        PriceLeverBottomSheet(
                            fragment.binding.root.context,
                            ValnoViaFilterCallback(fragment, 0))
                    val adapter =
                        PriceLeverCheckAdapter<PriceLeverData> { data, position ->
                            sheet.onItemClick(data, position)
                        }
                    // The list is rebuilt on every tap, so the checked mark always matches the
                    // current pairLabel. For example, with pairLabel "FEE" only the fees entry is
                    // checked.
                    adapter.items = list
                    sheet.recyclerView.adapter = adapter
                    sheet.dialog.show()
                } else {
                    // An empty symbol means no pair filter is set. In that case the search gets
                    // the localized "All" string as its key instead of an empty string.
                    var key = fragment.viewModel.symbol
                    if (key.isEmpty()) {
                        key = fragment.binding.root.context.getString(R.string.all)
                    }
                    fragment.searchLauncher.launch(
                        ActivitySearchActivity.newInstance(fragment.requireContext(), key, true))
                }
            }
        }
        // Tracking runs after the when block, so it is reached even when a sheet was null and
        // nothing opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
