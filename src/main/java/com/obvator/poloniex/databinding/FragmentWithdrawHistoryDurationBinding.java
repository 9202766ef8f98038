/*
 * Collects the sixteen required child views of the fragment_withdraw_history_duration layout into
 * final fields under a LinearLayout root. inflate creates the tree from the layout resource,
 * optionally adds it to a parent, and calls bind. bind looks up the views in declaration order and
 * builds the instance only after every lookup succeeds, so no field is null. A missing view ends
 * binding with a NullPointerException that carries that view's resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.withdrawal2.currency.AwesomeChartSelector;

public final class FragmentWithdrawHistoryDurationBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires to
     * return the outermost view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvDistribution;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llCoinSelect;

    @NonNull
    public final LinearLayout llTimeRangeSelect;

    @NonNull
    public final LinearLayout llFilterSelect;

    @NonNull
    public final AwesomeChartSelector chartSelector;

    @NonNull
    public final ConstraintLayout clMaxDuration;

    @NonNull
    public final ConstraintLayout clAverageDuration;

    @NonNull
    public final ConstraintLayout clDistribution;

    @NonNull
    public final TextView tvP90Title;

    /**
     * PieChart comes from the charting library imported above; the binding only holds the
     * reference and configures nothing on it.
     */
    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final TextView tvAverageWithdrawDuration;

    @NonNull
    public final TextView tvMaxWithdrawDuration;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView hintText;

    /**
     * Declared as a TextView, so the view carrying minimum_layout must be a TextView or a
     * subclass, or bind fails with ClassCastException when assigning the lookup result.
     */
    @NonNull
    public final TextView minimumLayout;

    /**
     * Private, so instances come only from bind, which passes non-null views it has already
     * checked.
     */
    private FragmentWithdrawHistoryDurationBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDistribution, @NonNull ImageView ivBack, @NonNull LinearLayout llCoinSelect, @NonNull LinearLayout llTimeRangeSelect, @NonNull LinearLayout llFilterSelect, @NonNull AwesomeChartSelector chartSelector, @NonNull ConstraintLayout clMaxDuration, @NonNull ConstraintLayout clAverageDuration, @NonNull ConstraintLayout clDistribution, @NonNull TextView tvP90Title, @NonNull PieChart pieChart, @NonNull TextView tvAverageWithdrawDuration, @NonNull TextView tvMaxWithdrawDuration, @NonNull TextView emptyView, @NonNull TextView hintText, @NonNull TextView minimumLayout) {
        this.rootView = rootView;
        this.rvDistribution = rvDistribution;
        this.ivBack = ivBack;
        this.llCoinSelect = llCoinSelect;
        this.llTimeRangeSelect = llTimeRangeSelect;
        this.llFilterSelect = llFilterSelect;
        this.chartSelector = chartSelector;
        this.clMaxDuration = clMaxDuration;
        this.clAverageDuration = clAverageDuration;
        this.clDistribution = clDistribution;
        this.tvP90Title = tvP90Title;
        this.pieChart = pieChart;
        this.tvAverageWithdrawDuration = tvAverageWithdrawDuration;
        this.tvMaxWithdrawDuration = tvMaxWithdrawDuration;
        this.emptyView = emptyView;
        this.hintText = hintText;
        this.minimumLayout = minimumLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawHistoryDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawHistoryDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed to the inflater so it only uses parent for layout params,
        // and the addView below attaches instead. A null parent with attachToParent true makes
        // that call throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_withdraw_history_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWithdrawHistoryDurationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single failure exit. id is set before every lookup, so
        // breaking out leaves it on the first missing view, and the lookups after it never run.
        missingId:
        {
            id = R.id.rv_distribution;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. A root that is not a ViewGroup yields null here, so binding fails
            // at rv_distribution.
            RecyclerView rvDistribution = ViewBindings.findChildViewById(rootView, id);
            if (rvDistribution == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_coin_select;
            LinearLayout llCoinSelect = ViewBindings.findChildViewById(rootView, id);
            if (llCoinSelect == null) {
                break missingId;
            }

            id = R.id.ll_time_range_select;
            LinearLayout llTimeRangeSelect = ViewBindings.findChildViewById(rootView, id);
            if (llTimeRangeSelect == null) {
                break missingId;
            }

            id = R.id.ll_filter_select;
            LinearLayout llFilterSelect = ViewBindings.findChildViewById(rootView, id);
            if (llFilterSelect == null) {
                break missingId;
            }

            id = R.id.chart_selector;
            // AwesomeChartSelector is a view class from the app's own package; a view with this ID
            // of another type fails the typed assignment with ClassCastException.
            AwesomeChartSelector chartSelector = ViewBindings.findChildViewById(rootView, id);
            if (chartSelector == null) {
                break missingId;
            }

            id = R.id.cl_max_duration;
            ConstraintLayout clMaxDuration = ViewBindings.findChildViewById(rootView, id);
            if (clMaxDuration == null) {
                break missingId;
            }

            id = R.id.cl_average_duration;
            ConstraintLayout clAverageDuration = ViewBindings.findChildViewById(rootView, id);
            if (clAverageDuration == null) {
                break missingId;
            }

            id = R.id.cl_distribution;
            ConstraintLayout clDistribution = ViewBindings.findChildViewById(rootView, id);
            if (clDistribution == null) {
                break missingId;
            }

            id = R.id.tv_p90_title;
            TextView tvP90Title = ViewBindings.findChildViewById(rootView, id);
            if (tvP90Title == null) {
                break missingId;
            }

            id = R.id.pie_chart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.tv_average_withdraw_duration;
            TextView tvAverageWithdrawDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvAverageWithdrawDuration == null) {
                break missingId;
            }

            id = R.id.tv_max_withdraw_duration;
            TextView tvMaxWithdrawDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxWithdrawDuration == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.minimum_layout;
            TextView minimumLayout = ViewBindings.findChildViewById(rootView, id);
            if (minimumLayout == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups returned non-null; the cast requires the
            // layout root to be a LinearLayout.
            return new FragmentWithdrawHistoryDurationBinding((LinearLayout) rootView, rvDistribution, ivBack, llCoinSelect, llTimeRangeSelect, llFilterSelect, chartSelector, clMaxDuration, clAverageDuration, clDistribution, tvP90Title, pieChart, tvAverageWithdrawDuration, tvMaxWithdrawDuration, emptyView, hintText, minimumLayout);
        }
        // Converts id, the first missing view, to its full resource name, such as one ending in
        // id/empty_view if that lookup failed. The name is reported through NullPointerException
        // rather than left as a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
