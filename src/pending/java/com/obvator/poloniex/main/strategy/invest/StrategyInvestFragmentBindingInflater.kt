/*
 * Inflates the strategy invest layout, optionally attaches it to a parent, and packs its child
 * views into a FragmentStrategyInvestBinding. The one invoke call runs in a fixed order: inflate
 * detached, attach if asked, look up every required id under the root, then build the binding. The
 * first missing id stops the run with a NullPointerException naming that resource, so no partly
 * filled binding is ever returned. The object holds no state, and its function type matches the
 * three-argument inflate shape, so it can be passed wherever such a factory is expected.
 */
package com.obvator.poloniex.main.strategy.invest

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.BasicSwitchView
import com.velrivex.design.view.DesignSeekBar
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyInvestBinding

/**
 * Implementing the function type lets callers pass this object itself as a lambda, and since it
 * has no fields one instance serves every call.
 */
internal object StrategyInvestFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStrategyInvestBinding {
    /**
     * Returns a complete binding or throws; the parameters follow LayoutInflater.inflate, and
     * attachToParent decides only whether the root is added to parent, not how it is inflated.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentStrategyInvestBinding {
        // Passing false makes inflate return the layout's own root instead of the parent, which
        // the ConstraintLayout cast at the end relies on; a non-null parent still supplies the
        // root's layout params.
        val root = inflater.inflate(R.layout.fragment_strategy_invest, parent, false)
        if (attachToParent) {
            // The !! throws when attachToParent is true but parent is null, and because attaching
            // happens before the lookups, a missing id below leaves the root already added to the
            // parent.
            parent!!.addView(root)
        }
        // Views that are only checked for presence are not held by the binding.
        val confirmButton = ViewBindings.findChildViewById<Button>(root, R.id.btn_confirm) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_confirm)}")
        // Each lookup searches the root's descendants by id, and getResourceName makes the message
        // readable in the package:id/entry form, for example ending in id/btn_reset when that
        // button is absent.
        val resetButton = ViewBindings.findChildViewById<Button>(root, R.id.btn_reset) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_reset)}")
        val agreementCheckBox = ViewBindings.findChildViewById<CheckBox>(root, R.id.cb_agreement) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cb_agreement)}")
        val chart = ViewBindings.findChildViewById<LineChart>(root, R.id.chart) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.chart)}")
        // The result is discarded, yet a layout without cl_top_container still fails the whole
        // inflation here.
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_top_container) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_top_container)}")
        val amountEditText = ViewBindings.findChildViewById<EditText>(root, R.id.et_amount) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.et_amount)}")
        // A ConstraintLayout Group only lists referenced ids, so holding it lets a caller switch
        // visibility of those views together.
        val advanceGroup = ViewBindings.findChildViewById<Group>(root, R.id.group_advance) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.group_advance)}")
        val advanceArrowImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_advance_arrow) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_advance_arrow)}")
        val backImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_back) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_back)}")
        val iconImageView = ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.iv_icon) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_icon)}")
        val advanceTitleLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_advance_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_advance_title)}")
        val agreementLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_agreement) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_agreement)}")
        // Like the other discarded lookups, this keeps layout_input_amount mandatory without
        // adding a field to the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_input_amount) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_input_amount)}")
        val amountSeekBar = ViewBindings.findChildViewById<DesignSeekBar>(root, R.id.seek_amount) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.seek_amount)}")
        val rankSwitch = ViewBindings.findChildViewById<BasicSwitchView>(root, R.id.switch_rank) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.switch_rank)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_advance_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_advance_title)}")
        val agreementTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_agreement) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_agreement)}")
        val amountErrorTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_amount_error) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_amount_error)}")
        val amountLeverageTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_amount_leverage) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_amount_leverage)}")
        val availableTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_available) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_available)}")
        // Most title labels, such as this one, are only checked, while their value views, here
        // tv_available, are held; tv_investment_title, tv_range_title and tv_stop_title are
        // exceptions that the binding keeps.
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_available_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_available_title)}")
        val copyTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_copy) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_copy)}")
        val investmentTitleTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_investment_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_investment_title)}")
        val modeTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_mode) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_mode)}")
        // The lookup order follows id names alphabetically and has no effect on the result beyond
        // deciding which missing id is reported first.
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_mode_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_mode_title)}")
        val nameTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_name) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_name)}")
        val numberTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_number) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_number)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_number_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_number_title)}")
        val profitTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_profit) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_profit)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_profit_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_profit_title)}")
        val rangeTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_range) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_range)}")
        // Kept alongside tv_range, unlike the other title labels, so this title is passed into the
        // binding.
        val rangeTitleTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_range_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_range_title)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_rank_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_rank_title)}")
        val singleProfitTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_single_profit) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_single_profit)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_single_profit_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_single_profit_title)}")
        val stopTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_stop) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_stop)}")
        // Kept alongside tv_stop, the same as tv_range_title, while the trigger and profit titles
        // below are only checked.
        val stopTitleTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_stop_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_stop_title)}")
        val tagBuySellTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_tag_buy_sell) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_tag_buy_sell)}")
        val tagMultipleTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_tag_multiple) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_tag_multiple)}")
        // Of the three tag views only tv_tag_type is dropped; tv_tag_buy_sell and tv_tag_multiple
        // above are passed on.
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_tag_type) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_tag_type)}")
        val totalProfitTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_total_profit) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_total_profit)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_total_profit_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_total_profit_title)}")
        val triggerTextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_trigger) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_trigger)}")
        // This is the last of 44 lookups, 12 of them presence-only, so 32 child views reach the
        // constructor.
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_trigger_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_trigger_title)}")
        // Arguments are positional and follow the lookup order with the discarded views skipped,
        // so inserting a new view means matching the binding's parameter order; swapping two
        // TextViews would still compile but bind the wrong views. The cast throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        return FragmentStrategyInvestBinding(
            root as ConstraintLayout,
            confirmButton,
            resetButton,
            agreementCheckBox,
            chart,
            amountEditText,
            advanceGroup,
            advanceArrowImageView,
            backImageView,
            iconImageView,
            advanceTitleLayout,
            agreementLayout,
            amountSeekBar,
            rankSwitch,
            agreementTextView,
            amountErrorTextView,
            amountLeverageTextView,
            availableTextView,
            copyTextView,
            investmentTitleTextView,
            modeTextView,
            nameTextView,
            numberTextView,
            profitTextView,
            rangeTextView,
            rangeTitleTextView,
            singleProfitTextView,
            stopTextView,
            stopTitleTextView,
            tagBuySellTextView,
            tagMultipleTextView,
            totalProfitTextView,
            triggerTextView
        )
    }
}
