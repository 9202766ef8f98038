/*
 * Binds the holder_today_market layout: a LinearLayout root with an ll_show_chart row and arrow
 * image, a BarChart, a greed_panic block, market_value and exchange_value blocks and a
 * PoloRiseVsFallView. inflate builds the tree and hands it to bind. bind looks up each child by
 * id, in the same order as the fields, and passes them all to the private constructor. The first
 * id not found stops binding with a NullPointerException naming it, so a returned binding has no
 * null field. The root stays private behind getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PoloRiseVsFallView;

public final class HolderTodayMarketBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llShowChart;

    @NonNull
    public final ImageView ivArrow;

    /**
     * A BarChart from MPAndroidChart, found by id like the plain views; bind does no chart setup.
     */
    @NonNull
    public final BarChart barChart;

    @NonNull
    public final LinearLayout greedPanic;

    @NonNull
    public final ImageView ivGrade;

    @NonNull
    public final TextView tvGreedLevel;

    @NonNull
    public final TextView tvIndexValue;

    @NonNull
    public final LinearLayout marketValue;

    @NonNull
    public final TextView tvTotalMarketCap;

    @NonNull
    public final TextView tvTotalMarketCapUpDown;

    @NonNull
    public final LinearLayout exchangeValue;

    @NonNull
    public final TextView tvTotal24Vol;

    @NonNull
    public final TextView tvTotal24VolUpDown;

    /**
     * Looked up last, so it is reported missing only when every other child was found.
     */
    @NonNull
    public final PoloRiseVsFallView riseVsFallView;

    /**
     * Parameters follow the same order as the fields and as the lookups in bind, so adding a view
     * means keeping this list and the call in bind in step.
     */
    private HolderTodayMarketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShowChart, @NonNull ImageView ivArrow, @NonNull BarChart barChart, @NonNull LinearLayout greedPanic, @NonNull ImageView ivGrade, @NonNull TextView tvGreedLevel, @NonNull TextView tvIndexValue, @NonNull LinearLayout marketValue, @NonNull TextView tvTotalMarketCap, @NonNull TextView tvTotalMarketCapUpDown, @NonNull LinearLayout exchangeValue, @NonNull TextView tvTotal24Vol, @NonNull TextView tvTotal24VolUpDown, @NonNull PoloRiseVsFallView riseVsFallView) {
        this.rootView = rootView;
        this.llShowChart = llShowChart;
        this.ivArrow = ivArrow;
        this.barChart = barChart;
        this.greedPanic = greedPanic;
        this.ivGrade = ivGrade;
        this.tvGreedLevel = tvGreedLevel;
        this.tvIndexValue = tvIndexValue;
        this.marketValue = marketValue;
        this.tvTotalMarketCap = tvTotalMarketCap;
        this.tvTotalMarketCapUpDown = tvTotalMarketCapUpDown;
        this.exchangeValue = exchangeValue;
        this.tvTotal24Vol = tvTotal24Vol;
        this.tvTotal24VolUpDown = tvTotal24VolUpDown;
        this.riseVsFallView = riseVsFallView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and no attach; the root's layout_ attributes then have no
     * parent to build layout params from.
     */
    @NonNull
    public static HolderTodayMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderTodayMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root instead of parent;
        // attaching happens by hand next.
        View root = inflater.inflate(R.layout.holder_today_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderTodayMarketBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup out of the block, so the error message can name it.
        int id;
        // Any break leaves this block and skips the return, landing on the shared throw.
        missingId:
        {
            id = R.id.ll_show_chart;
            LinearLayout llShowChart = ViewBindings.findChildViewById(rootView, id);
            if (llShowChart == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.bar_chart;
            BarChart barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

            id = R.id.greed_panic;
            LinearLayout greedPanic = ViewBindings.findChildViewById(rootView, id);
            if (greedPanic == null) {
                break missingId;
            }

            id = R.id.iv_grade;
            ImageView ivGrade = ViewBindings.findChildViewById(rootView, id);
            if (ivGrade == null) {
                break missingId;
            }

            id = R.id.tv_greed_level;
            TextView tvGreedLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvGreedLevel == null) {
                break missingId;
            }

            id = R.id.tv_index_value;
            TextView tvIndexValue = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexValue == null) {
                break missingId;
            }

            id = R.id.market_value;
            LinearLayout marketValue = ViewBindings.findChildViewById(rootView, id);
            if (marketValue == null) {
                break missingId;
            }

            id = R.id.tv_total_market_cap;
            TextView tvTotalMarketCap = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMarketCap == null) {
                break missingId;
            }

            id = R.id.tv_total_market_cap_up_down;
            TextView tvTotalMarketCapUpDown = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMarketCapUpDown == null) {
                break missingId;
            }

            id = R.id.exchange_value;
            LinearLayout exchangeValue = ViewBindings.findChildViewById(rootView, id);
            if (exchangeValue == null) {
                break missingId;
            }

            id = R.id.tv_total24_vol;
            TextView tvTotal24Vol = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal24Vol == null) {
                break missingId;
            }

            id = R.id.tv_total24_vol_up_down;
            TextView tvTotal24VolUpDown = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal24VolUpDown == null) {
                break missingId;
            }

            // Example: if iv_grade is missing, bind breaks there after finding ll_show_chart,
            // iv_arrow, bar_chart and greed_panic, never searches the rest, and throws with
            // iv_grade's resource name.
            id = R.id.rise_vs_fall_view;
            PoloRiseVsFallView riseVsFallView = ViewBindings.findChildViewById(rootView, id);
            if (riseVsFallView == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException for any other root type.
            return new HolderTodayMarketBinding((LinearLayout) rootView, llShowChart, ivArrow, barChart, greedPanic, ivGrade, tvGreedLevel, tvIndexValue, marketValue, tvTotalMarketCap, tvTotalMarketCapUpDown, exchangeValue, tvTotal24Vol, tvTotal24VolUpDown, riseVsFallView);
        }
        // getResourceName gives the package:type/entry form, so the message ends in something like
        // id/iv_grade.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
