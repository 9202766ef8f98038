/*
 * Builds the view binding for the grid strategy details screen by hand. It inflates one layout
 * resource, optionally attaches it to a parent, then resolves each required child view by ID and
 * passes the resolved views to the binding constructor. Control runs strictly top to bottom:
 * inflation, the optional attach, then a fixed sequence of lookup-and-check blocks. Each block
 * either yields a non-null view or aborts the whole call with an exception. No state survives
 * between calls, so each call produces a fresh view tree and a fresh binding, and the binding is
 * built only after every lookup in the list has succeeded.
 */
package com.obvator.poloniex.main.weldania.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.LoadingButton
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaDetailDetailsBinding

/**
 * Inflates the spot grid details layout and binds its views.
 * Throws a [NullPointerException] naming the first required view that is missing.
 */
internal fun inflateWeldaNiaDetailDetailsBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
): FragmentWeldaNiaDetailDetailsBinding {
    // The parent is passed with attachToParent false. This lets the inflater derive the root's
    // layout parameters from parent when parent is non-null, while the attach decision is left to
    // the next step. With a null parent, the root gets no parent-derived layout parameters.
    val root = inflater.inflate(
        R.layout.fragment_spot_grid_detail_details, parent, false)
    // Attaching happens before any lookup. If a check below throws, the root is already a child of
    // parent when the exception leaves this function.
    if (attachToParent) {
        // parent must be non-null whenever attachToParent is true. A null parent with true fails
        // here with a NullPointerException before any view lookup, not with the missing-view
        // message.
        parent!!.addView(root)
    }
    // Each block from here on follows one pattern: take the ID, search root's subtree for it, and
    // throw if nothing is found. The blocks run in source order, so when several views are absent
    // the message names only the earliest one. For example, it names btn_confirm whenever that
    // view is among the missing ones.
    val id = R.id.btn_confirm
    // findChildViewById searches the children of root and their subtrees, not root itself, and
    // returns null when no view carries the ID. The type argument states the class the binding
    // expects for that view, here LoadingButton.
    val btnConfirm = ViewBindings.findChildViewById<LoadingButton>(root, id)
    if (btnConfirm == null) {
        // getResourceName turns the integer ID into its full resource name. The message therefore
        // reads in the form package:id/btn_confirm rather than a bare number, which points
        // straight at the entry in the layout file.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
    // Locals such as id_cb_set hold the resource ID only so the same value can serve both the
    // lookup and the error message. None of them is read after its own block.
    val id_cb_set = R.id.cb_set
    val cbSet = ViewBindings.findChildViewById<CheckBox>(root, id_cb_set)
    // The null test is written out rather than using a non-null assertion, so the thrown exception
    // carries the resource name instead of a generic message.
    if (cbSet == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_cb_set))
    }
    val id_divider = R.id.divider
    // divider and the line views are requested as plain View. The binding therefore gets no
    // narrower type for them, and only their presence by ID is tested here.
    val divider = ViewBindings.findChildViewById<View>(root, id_divider)
    if (divider == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_divider))
    }
    val id_et_stop_loss = R.id.et_stop_loss
    // The three EditText fields et_stop_loss, et_take_profit and et_trigger_price are resolved one
    // after another. Moving any of these blocks changes nothing except which ID a failure reports
    // when more than one is absent.
    val etStopLoss = ViewBindings.findChildViewById<EditText>(root, id_et_stop_loss)
    if (etStopLoss == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_et_stop_loss))
    }
    val id_et_take_profit = R.id.et_take_profit
    val etTakeProfit = ViewBindings.findChildViewById<EditText>(root, id_et_take_profit)
    if (etTakeProfit == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_et_take_profit))
    }
    val id_et_trigger_price = R.id.et_trigger_price
    val etTriggerPrice = ViewBindings.findChildViewById<EditText>(root, id_et_trigger_price)
    if (etTriggerPrice == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_et_trigger_price))
    }
    val id_group_done = R.id.group_done
    // group_done and group_running are ConstraintLayout Group helpers, which reference other views
    // by ID rather than containing them. Finding a helper here proves only that the helper exists,
    // not that the views it references do.
    val groupDone = ViewBindings.findChildViewById<Group>(root, id_group_done)
    if (groupDone == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_group_done))
    }
    val id_group_running = R.id.group_running
    val groupRunning = ViewBindings.findChildViewById<Group>(root, id_group_running)
    if (groupRunning == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_group_running))
    }
    val id_layout_main = R.id.layout_main
    // layout_main is a ConstraintLayout inside root, distinct from root itself, which is cast to
    // NestedScrollView at the end. Because the search covers only children, root could not satisfy
    // this lookup even if it carried this ID.
    val layoutMain = ViewBindings.findChildViewById<ConstraintLayout>(root, id_layout_main)
    if (layoutMain == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_layout_main))
    }
    val id_line = R.id.line
    val line = ViewBindings.findChildViewById<View>(root, id_line)
    if (line == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_line))
    }
    val id_line2 = R.id.line2
    val line2 = ViewBindings.findChildViewById<View>(root, id_line2)
    if (line2 == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_line2))
    }
    val id_line3 = R.id.line3
    val line3 = ViewBindings.findChildViewById<View>(root, id_line3)
    if (line3 == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_line3))
    }
    val id_line4 = R.id.line4
    val line4 = ViewBindings.findChildViewById<View>(root, id_line4)
    if (line4 == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_line4))
    }
    val id_line5 = R.id.line5
    val line5 = ViewBindings.findChildViewById<View>(root, id_line5)
    if (line5 == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_line5))
    }
    val id_ll_check = R.id.ll_check
    val llCheck = ViewBindings.findChildViewById<LinearLayout>(root, id_ll_check)
    if (llCheck == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_ll_check))
    }
    val id_ll_stop_loss = R.id.ll_stop_loss
    val llStopLoss = ViewBindings.findChildViewById<LinearLayout>(root, id_ll_stop_loss)
    if (llStopLoss == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_ll_stop_loss))
    }
    val id_ll_take_profit = R.id.ll_take_profit
    val llTakeProfit = ViewBindings.findChildViewById<LinearLayout>(root, id_ll_take_profit)
    if (llTakeProfit == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_ll_take_profit))
    }
    val id_ll_terminated = R.id.ll_terminated
    // ll_terminated is requested as ConstraintLayout, while the other ll_ views are LinearLayout.
    // Changing the class of that layout element means changing this type argument and the
    // binding's field together.
    val llTerminated = ViewBindings.findChildViewById<ConstraintLayout>(root, id_ll_terminated)
    if (llTerminated == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_ll_terminated))
    }
    val id_ll_trigger_price = R.id.ll_trigger_price
    val llTriggerPrice = ViewBindings.findChildViewById<LinearLayout>(root, id_ll_trigger_price)
    if (llTriggerPrice == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_ll_trigger_price))
    }
    val id_tv_advanced = R.id.tv_advanced
    val tvAdvanced = ViewBindings.findChildViewById<TextView>(root, id_tv_advanced)
    if (tvAdvanced == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_advanced))
    }
    // Value views and their _title labels are looked up as separate pairs, each with its own
    // check. A layout that keeps tv_apr but drops tv_apr_title therefore still fails, at the
    // second block.
    val id_tv_apr = R.id.tv_apr
    val tvApr = ViewBindings.findChildViewById<TextView>(root, id_tv_apr)
    if (tvApr == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_apr))
    }
    val id_tv_apr_title = R.id.tv_apr_title
    val tvAprTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_apr_title)
    if (tvAprTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_apr_title))
    }
    val id_tv_balance_stop = R.id.tv_balance_stop
    val tvBalanceStop = ViewBindings.findChildViewById<TextView>(root, id_tv_balance_stop)
    if (tvBalanceStop == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_balance_stop))
    }
    val id_tv_balance_stop_title = R.id.tv_balance_stop_title
    val tvBalanceStopTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_balance_stop_title)
    if (tvBalanceStopTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_balance_stop_title))
    }
    // The lookups follow the alphabetical order of their ID names: btn, cb, divider, et, group,
    // layout, line, ll, then tv. Their sequence says nothing about where the views sit on screen,
    // so tv_bottom_price comes well before tv_top_price here.
    val id_tv_bottom_price = R.id.tv_bottom_price
    val tvBottomPrice = ViewBindings.findChildViewById<TextView>(root, id_tv_bottom_price)
    if (tvBottomPrice == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_bottom_price))
    }
    val id_tv_bottom_price_title = R.id.tv_bottom_price_title
    val tvBottomPriceTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_bottom_price_title)
    if (tvBottomPriceTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_bottom_price_title))
    }
    val id_tv_grid_number = R.id.tv_grid_number
    val tvGridNumber = ViewBindings.findChildViewById<TextView>(root, id_tv_grid_number)
    if (tvGridNumber == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_grid_number))
    }
    val id_tv_grid_number_title = R.id.tv_grid_number_title
    val tvGridNumberTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_grid_number_title)
    if (tvGridNumberTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_grid_number_title))
    }
    val id_tv_grid_stop_price = R.id.tv_grid_stop_price
    val tvGridStopPrice = ViewBindings.findChildViewById<TextView>(root, id_tv_grid_stop_price)
    if (tvGridStopPrice == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_grid_stop_price))
    }
    val id_tv_grid_stop_price_title = R.id.tv_grid_stop_price_title
    val tvGridStopPriceTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_grid_stop_price_title)
    if (tvGridStopPriceTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_grid_stop_price_title))
    }
    // tv_grid_trigger and tv_grid_trigger_title are checked as two independent lookups. Either one
    // missing throws, naming only the ID that failed.
    val id_tv_grid_trigger = R.id.tv_grid_trigger
    val tvGridTrigger = ViewBindings.findChildViewById<TextView>(root, id_tv_grid_trigger)
    if (tvGridTrigger == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_grid_trigger))
    }
    val id_tv_grid_trigger_title = R.id.tv_grid_trigger_title
    val tvGridTriggerTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_grid_trigger_title)
    if (tvGridTriggerTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_grid_trigger_title))
    }
    val id_tv_grid_type = R.id.tv_grid_type
    val tvGridType = ViewBindings.findChildViewById<TextView>(root, id_tv_grid_type)
    if (tvGridType == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_grid_type))
    }
    val id_tv_grid_type_title = R.id.tv_grid_type_title
    val tvGridTypeTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_grid_type_title)
    if (tvGridTypeTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_grid_type_title))
    }
    val id_tv_matched_profit = R.id.tv_matched_profit
    val tvMatchedProfit = ViewBindings.findChildViewById<TextView>(root, id_tv_matched_profit)
    if (tvMatchedProfit == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_matched_profit))
    }
    val id_tv_matched_profit_title = R.id.tv_matched_profit_title
    val tvMatchedProfitTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_matched_profit_title)
    if (tvMatchedProfitTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_matched_profit_title))
    }
    val id_tv_price_range = R.id.tv_price_range
    val tvPriceRange = ViewBindings.findChildViewById<TextView>(root, id_tv_price_range)
    if (tvPriceRange == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_price_range))
    }
    val id_tv_price_range_title = R.id.tv_price_range_title
    val tvPriceRangeTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_price_range_title)
    if (tvPriceRangeTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_price_range_title))
    }
    val id_tv_profit_per_grid = R.id.tv_profit_per_grid
    val tvProfitPerGrid = ViewBindings.findChildViewById<TextView>(root, id_tv_profit_per_grid)
    if (tvProfitPerGrid == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_profit_per_grid))
    }
    val id_tv_profit_per_grid_title = R.id.tv_profit_per_grid_title
    val tvProfitPerGridTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_profit_per_grid_title)
    if (tvProfitPerGridTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_profit_per_grid_title))
    }
    val id_tv_qty_per_order = R.id.tv_qty_per_order
    val tvQtyPerOrder = ViewBindings.findChildViewById<TextView>(root, id_tv_qty_per_order)
    if (tvQtyPerOrder == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_qty_per_order))
    }
    val id_tv_qty_per_order_title = R.id.tv_qty_per_order_title
    val tvQtyPerOrderTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_qty_per_order_title)
    if (tvQtyPerOrderTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_qty_per_order_title))
    }
    // tv_sell_all_base has no matching _title view, unlike most of the TextView blocks around it.
    // Its single check is the only thing that guards it.
    val id_tv_sell_all_base = R.id.tv_sell_all_base
    val tvSellAllBase = ViewBindings.findChildViewById<TextView>(root, id_tv_sell_all_base)
    if (tvSellAllBase == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_sell_all_base))
    }
    val id_tv_sell_price = R.id.tv_sell_price
    val tvSellPrice = ViewBindings.findChildViewById<TextView>(root, id_tv_sell_price)
    if (tvSellPrice == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_sell_price))
    }
    val id_tv_sell_price_title = R.id.tv_sell_price_title
    val tvSellPriceTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_sell_price_title)
    if (tvSellPriceTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_sell_price_title))
    }
    val id_tv_stop_trigger = R.id.tv_stop_trigger
    val tvStopTrigger = ViewBindings.findChildViewById<TextView>(root, id_tv_stop_trigger)
    if (tvStopTrigger == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_stop_trigger))
    }
    val id_tv_stop_trigger_title = R.id.tv_stop_trigger_title
    val tvStopTriggerTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_stop_trigger_title)
    if (tvStopTriggerTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_stop_trigger_title))
    }
    // Nothing in this function sets text, checks a box or changes visibility. Every view is bound
    // with the state the layout file gives it, and filling in values falls to whoever holds the
    // returned binding.
    val id_tv_strategy_id = R.id.tv_strategy_id
    val tvStrategyId = ViewBindings.findChildViewById<TextView>(root, id_tv_strategy_id)
    if (tvStrategyId == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_strategy_id))
    }
    val id_tv_strategy_id_title = R.id.tv_strategy_id_title
    val tvStrategyIdTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_strategy_id_title)
    if (tvStrategyIdTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_strategy_id_title))
    }
    val id_tv_time_end = R.id.tv_time_end
    val tvTimeEnd = ViewBindings.findChildViewById<TextView>(root, id_tv_time_end)
    if (tvTimeEnd == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_time_end))
    }
    val id_tv_time_end_title = R.id.tv_time_end_title
    val tvTimeEndTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_time_end_title)
    if (tvTimeEndTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_time_end_title))
    }
    val id_tv_top_price = R.id.tv_top_price
    val tvTopPrice = ViewBindings.findChildViewById<TextView>(root, id_tv_top_price)
    if (tvTopPrice == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_top_price))
    }
    val id_tv_top_price_title = R.id.tv_top_price_title
    val tvTopPriceTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_top_price_title)
    if (tvTopPriceTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_top_price_title))
    }
    val id_tv_total_profit = R.id.tv_total_profit
    val tvTotalProfit = ViewBindings.findChildViewById<TextView>(root, id_tv_total_profit)
    if (tvTotalProfit == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_total_profit))
    }
    val id_tv_total_profit_title = R.id.tv_total_profit_title
    val tvTotalProfitTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_total_profit_title)
    if (tvTotalProfitTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_total_profit_title))
    }
    val id_tv_trigger_price = R.id.tv_trigger_price
    val tvTriggerPrice = ViewBindings.findChildViewById<TextView>(root, id_tv_trigger_price)
    if (tvTriggerPrice == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_trigger_price))
    }
    val id_tv_trigger_price_title = R.id.tv_trigger_price_title
    val tvTriggerPriceTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_trigger_price_title)
    if (tvTriggerPriceTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_trigger_price_title))
    }
    // tv_withdrawn_profit and its title form the last pair checked. Once this block passes, no
    // missing-view exception can be thrown anymore.
    val id_tv_withdrawn_profit = R.id.tv_withdrawn_profit
    val tvWithdrawnProfit = ViewBindings.findChildViewById<TextView>(root, id_tv_withdrawn_profit)
    if (tvWithdrawnProfit == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_withdrawn_profit))
    }
    val id_tv_withdrawn_profit_title = R.id.tv_withdrawn_profit_title
    val tvWithdrawnProfitTitle = ViewBindings.findChildViewById<TextView>(root, id_tv_withdrawn_profit_title)
    if (tvWithdrawnProfitTitle == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id_tv_withdrawn_profit_title))
    }

    // The cast requires the layout's root element to be a NestedScrollView. Any other root class
    // makes this line throw ClassCastException after every lookup has already passed. The
    // arguments are positional, so their order must match the binding constructor's parameter
    // order exactly. Swapping two arguments of the same type, such as two TextViews, would still
    // compile and would bind each field to the other's view.
    return FragmentWeldaNiaDetailDetailsBinding(root as NestedScrollView,
            btnConfirm, cbSet, divider, etStopLoss, etTakeProfit, etTriggerPrice,
            groupDone, groupRunning, layoutMain, line, line2, line3,
            line4, line5, llStopLoss, llTakeProfit,
            llTerminated, llTriggerPrice, tvApr,
            tvBalanceStop, tvBottomPrice, tvGridNumber,
            tvGridStopPrice, tvGridTriggerTitle,
            tvGridType, tvMatchedProfit, tvPriceRange,
            tvProfitPerGrid, tvQtyPerOrder,
            tvSellAllBase, tvSellPrice, tvStopTriggerTitle,
            tvStrategyId, tvTimeEnd, tvTopPrice,
            tvTotalProfit, tvTriggerPrice,
            tvWithdrawnProfit)
}
