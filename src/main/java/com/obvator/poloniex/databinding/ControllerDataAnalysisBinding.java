/*
 * Binds the controller_data_analysis layout: a LinearLayout root with 17 required descendants.
 * These include a PullToRefreshLayout, a ContentLoadingProgressBar, a custom pie chart, a
 * RecyclerView, a FlexboxLayout, six TextViews from tv15min to tv1day, a BarChart and a LineChart.
 * bind looks each one up in declaration order and builds the binding only if all are present;
 * otherwise it throws a NullPointerException naming the first missing id. Both inflate overloads
 * route through bind, so every instance satisfies its @NonNull fields.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.flexbox.FlexboxLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.CustomerPieChart.CustomerPieChart;
import com.velrivex.design.view.PullToRefreshLayout;

public final class ControllerDataAnalysisBinding implements ViewBinding {
    /**
     * Unlike the currency detail binding, the root here is a plain LinearLayout, and the
     * pull-to-refresh view is an ordinary descendant.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by lookup, so it is a different object from getRoot(). Calls meant for the refresh
     * layout go through this field, because getRoot() returns the LinearLayout above it.
     */
    @NonNull
    public final PullToRefreshLayout pullToRefreshLayout;

    @NonNull
    public final ConstraintLayout clMainContentContainer;

    /**
     * The binding only holds this progress bar; showing or hiding it is left to the code that uses
     * the binding.
     */
    @NonNull
    public final ContentLoadingProgressBar loadingView;

    @NonNull
    public final TextView tvTotalNetflow;

    /**
     * A custom pie chart class from this app's widget package. The layout must declare this class
     * or a subclass at fund_pie, or the typed lookup fails with a ClassCastException.
     */
    @NonNull
    public final CustomerPieChart fundPie;

    @NonNull
    public final RecyclerView listAnalysisData;

    @NonNull
    public final FlexboxLayout flexboxTime;

    /**
     * tv15min through tv1day are six separate fields, each looked up on its own. The binding keeps
     * no list of them, so code that treats them as a group must collect them itself.
     */
    @NonNull
    public final TextView tv15min;

    @NonNull
    public final TextView tv30min;

    @NonNull
    public final TextView tv1hour;

    @NonNull
    public final TextView tv2hour;

    @NonNull
    public final TextView tv4hour;

    @NonNull
    public final TextView tv1day;

    @NonNull
    public final TextView tvLargeOrderInflow;

    /**
     * Chart views from the MPAndroidChart library; the binding captures only references and sets
     * no data or styling.
     */
    @NonNull
    public final BarChart barchartLargeOrder;

    @NonNull
    public final TextView tvFundNetInflow;

    @NonNull
    public final LineChart fundNetInflowLineChart;

    /**
     * Parameters run in the same order as the lookups in bind. The six TextViews in a row could be
     * swapped without a compile error, so keep the call in bind aligned with this list.
     */
    private ControllerDataAnalysisBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull ConstraintLayout clMainContentContainer, @NonNull ContentLoadingProgressBar loadingView, @NonNull TextView tvTotalNetflow, @NonNull CustomerPieChart fundPie, @NonNull RecyclerView listAnalysisData, @NonNull FlexboxLayout flexboxTime, @NonNull TextView tv15min, @NonNull TextView tv30min, @NonNull TextView tv1hour, @NonNull TextView tv2hour, @NonNull TextView tv4hour, @NonNull TextView tv1day, @NonNull TextView tvLargeOrderInflow, @NonNull BarChart barchartLargeOrder, @NonNull TextView tvFundNetInflow, @NonNull LineChart fundNetInflowLineChart) {
        this.rootView = rootView;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.clMainContentContainer = clMainContentContainer;
        this.loadingView = loadingView;
        this.tvTotalNetflow = tvTotalNetflow;
        this.fundPie = fundPie;
        this.listAnalysisData = listAnalysisData;
        this.flexboxTime = flexboxTime;
        this.tv15min = tv15min;
        this.tv30min = tv30min;
        this.tv1hour = tv1hour;
        this.tv2hour = tv2hour;
        this.tv4hour = tv4hour;
        this.tv1day = tv1day;
        this.tvLargeOrderInflow = tvLargeOrderInflow;
        this.barchartLargeOrder = barchartLargeOrder;
        this.tvFundNetInflow = tvFundNetInflow;
        this.fundNetInflowLineChart = fundNetInflowLineChart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerDataAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is fine when attachToParent is false; true with a null parent fails at
     * addView.
     */
    @NonNull
    public static ControllerDataAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_data_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerDataAnalysisBinding bind(@NonNull View rootView) {
        // id records the lookup in progress, so the exception after the block names the view whose
        // search broke out.
        int id;
        missingId:
        {
            // This is the first of 17 lookups; if it fails, none of the other 16 ids is searched.
            id = R.id.pull_to_refresh_layout;
            PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            // Bound as ConstraintLayout here, while the same id is a LinearLayout in the currency
            // detail binding, so each layout decides the class.
            id = R.id.cl_main_content_container;
            ConstraintLayout clMainContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMainContentContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_total_netflow;
            TextView tvTotalNetflow = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalNetflow == null) {
                break missingId;
            }

            id = R.id.fund_pie;
            CustomerPieChart fundPie = ViewBindings.findChildViewById(rootView, id);
            if (fundPie == null) {
                break missingId;
            }

            id = R.id.list_analysis_data;
            RecyclerView listAnalysisData = ViewBindings.findChildViewById(rootView, id);
            if (listAnalysisData == null) {
                break missingId;
            }

            id = R.id.flexbox_time;
            FlexboxLayout flexboxTime = ViewBindings.findChildViewById(rootView, id);
            if (flexboxTime == null) {
                break missingId;
            }

            id = R.id.tv_15min;
            TextView tv15min = ViewBindings.findChildViewById(rootView, id);
            if (tv15min == null) {
                break missingId;
            }

            id = R.id.tv_30min;
            TextView tv30min = ViewBindings.findChildViewById(rootView, id);
            if (tv30min == null) {
                break missingId;
            }

            id = R.id.tv_1hour;
            TextView tv1hour = ViewBindings.findChildViewById(rootView, id);
            if (tv1hour == null) {
                break missingId;
            }

            // Example: if tv_2hour is missing, the ten lookups before it succeed, the break leaves
            // id at R.id.tv_2hour, the message names that id, and tv_4hour and later ids are not
            // checked.
            id = R.id.tv_2hour;
            TextView tv2hour = ViewBindings.findChildViewById(rootView, id);
            if (tv2hour == null) {
                break missingId;
            }

            id = R.id.tv_4hour;
            TextView tv4hour = ViewBindings.findChildViewById(rootView, id);
            if (tv4hour == null) {
                break missingId;
            }

            id = R.id.tv_1day;
            TextView tv1day = ViewBindings.findChildViewById(rootView, id);
            if (tv1day == null) {
                break missingId;
            }

            id = R.id.tv_large_order_inflow;
            TextView tvLargeOrderInflow = ViewBindings.findChildViewById(rootView, id);
            if (tvLargeOrderInflow == null) {
                break missingId;
            }

            // A BarChart is required here. A layout that places another chart class at
            // barchart_large_order fails with a ClassCastException at this typed assignment, not
            // with the missing-id exception.
            id = R.id.barchart_large_order;
            BarChart barchartLargeOrder = ViewBindings.findChildViewById(rootView, id);
            if (barchartLargeOrder == null) {
                break missingId;
            }

            id = R.id.tv_fund_net_inflow;
            TextView tvFundNetInflow = ViewBindings.findChildViewById(rootView, id);
            if (tvFundNetInflow == null) {
                break missingId;
            }

            id = R.id.fund_net_inflow_line_chart;
            LineChart fundNetInflowLineChart = ViewBindings.findChildViewById(rootView, id);
            if (fundNetInflowLineChart == null) {
                break missingId;
            }

            // The cast to LinearLayout is the only check on the root's own class, and it happens
            // after all 17 children have been found.
            return new ControllerDataAnalysisBinding((LinearLayout) rootView, pullToRefreshLayout, clMainContentContainer, loadingView, tvTotalNetflow, fundPie, listAnalysisData, flexboxTime, tv15min, tv30min, tv1hour, tv2hour, tv4hour, tv1day, tvLargeOrderInflow, barchartLargeOrder, tvFundNetInflow, fundNetInflowLineChart);
        }
        // Runs only after a break; getResourceName gives the full package:type/entry name of the
        // id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
