/*
 * Builds the withdrawal duration screen's view binding by hand. It inflates the layout, attaches
 * it to the container when asked, then looks up each required child by ID and throws a
 * NullPointerException naming the resource if one is missing. Most of the found views are passed
 * in a fixed order to the binding constructor, while a few are looked up only to confirm they
 * exist. As an object implementing the function type, it can be passed wherever a factory taking
 * an inflater, a container and an attach flag is expected.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.PullToRefreshLayout
import com.github.mikephil.charting.charts.PieChart
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawHistoryDurationBinding

/**
 * Implements the three-argument function type, so calling the object works like calling a
 * generated binding's inflate method.
 */
internal object FragmentWithdrawHistoryDurationInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentWithdrawHistoryDurationBinding {

    /**
     * Returns a binding rooted at the inflated layout, and throws if any required child is absent
     * or the layout's root is not a ConstraintLayout.
     */
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentWithdrawHistoryDurationBinding {
        // The view is inflated with attachToRoot false, so the container only supplies layout
        // params and the returned view stays the layout root; with true, inflate would return the
        // container instead.
        val view = inflater.inflate(R.layout.fragment_withdraw_history_duration, container, false)
        if (attachToParent) {
            // If attachToParent is true and container is null, this throws, so callers asking for
            // attachment must pass a container.
            container!!.addView(view)
        }
        // Each lookup searches the root's descendants for the ID and throws on the first one
        // missing. Because the checks run top to bottom, only one missing view is reported per
        // call.
        val clAverageWithdrawDurationContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_average_withdraw_duration_container)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_average_withdraw_duration_container)}")
        val clCurrencyContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_currency_container)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_currency_container)}")
        val clLatestWithdrawSuccessContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_latest_withdraw_success_container)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_latest_withdraw_success_container)}")
        val clMaxWithdrawDurationContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_max_withdraw_duration_container)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_max_withdraw_duration_container)}")
        val distributionList =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.distributionList)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.distributionList)}")
        // Checked for presence only; not part of the binding
        ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.flexBox)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.flexBox)}")
        val ivBack =
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_back)}")
        val ivCurrency =
            ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_currency)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_currency)}")
        // Like flexBox, iv_hint, tv_average_withdraw_duration_hint, tv_hint,
        // tv_latest_withdraw_success_time_hint and tv_title are only checked for presence. The
        // references found for them are dropped.
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_hint)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_hint)}")
        val llHintContainer =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_hint_container)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll_hint_container)}")
        val pieChart =
            ViewBindings.findChildViewById<PieChart>(view, R.id.pieChart)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.pieChart)}")
        val pullToRefresh =
            ViewBindings.findChildViewById<PullToRefreshLayout>(view, R.id.pullToRefresh)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.pullToRefresh)}")
        val tvAverageWithdrawDuration =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_average_withdraw_duration)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_average_withdraw_duration)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_average_withdraw_duration_hint)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_average_withdraw_duration_hint)}")
        val tvChain =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_chain)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_chain)}")
        val tvCurrency =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_currency)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_currency)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_hint)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_hint)}")
        val tvLatestWithdrawSuccessDate =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_latest_withdraw_success_date)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_latest_withdraw_success_date)}")
        val tvLatestWithdrawSuccessDuration =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_latest_withdraw_success_duration)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_latest_withdraw_success_duration)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_latest_withdraw_success_time_hint)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_latest_withdraw_success_time_hint)}")
        val tvMaxWithdrawDuration =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_max_withdraw_duration)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_max_withdraw_duration)}")
        // Unlike the other hint views, this one is kept and passed to the binding.
        val tvMaxWithdrawDurationHint =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_max_withdraw_duration_hint)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_max_withdraw_duration_hint)}")
        val tvTime =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_time)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")
        // Arguments are positional, and many share the TextView type, so swapping two of them
        // still compiles but binds the wrong view. Adding or removing a view therefore means
        // editing the lookups and this list in matching order. The cast throws ClassCastException
        // if the layout's root is not a ConstraintLayout.
        return FragmentWithdrawHistoryDurationBinding(
            view as ConstraintLayout,
            clAverageWithdrawDurationContainer,
            clCurrencyContainer,
            clLatestWithdrawSuccessContainer,
            clMaxWithdrawDurationContainer,
            distributionList,
            ivBack,
            ivCurrency,
            llHintContainer,
            pieChart,
            pullToRefresh,
            tvAverageWithdrawDuration,
            tvChain,
            tvCurrency,
            tvLatestWithdrawSuccessDate,
            tvLatestWithdrawSuccessDuration,
            tvMaxWithdrawDuration,
            tvMaxWithdrawDurationHint,
            tvTime
        )
    }
}
