/*
 * Binds the controller_hot_data layout, whose root is a PullToRefreshLayout, to a LinearLayout,
 * three ImageViews, a RadioGroup, five RadioButtons and five LineCharts. inflate creates the tree
 * and hands it to bind, which resolves fifteen child ids in order and constructs the binding only
 * when every one is found. The root appears twice: as the private rootView returned by getRoot and
 * as the public prlyt field, both set from the same constructor argument.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.github.mikephil.charting.charts.LineChart;
import com.velrivex.design.view.PullToRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ControllerHotDataBinding implements ViewBinding {
    /**
     * Private; the same object as prlyt, since the constructor assigns both from one argument.
     */
    @NonNull
    private final PullToRefreshLayout rootView;

    /**
     * Not found by id: it aliases the root view, so reading prlyt and calling getRoot give the
     * identical PullToRefreshLayout.
     */
    @NonNull
    public final PullToRefreshLayout prlyt;

    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final ImageView ivAddressTip;

    @NonNull
    public final ImageView ivInteractionTip;

    @NonNull
    public final ImageView ivMentionTip;

    /**
     * Each radio button below is resolved by its own id from the root, not through this group, so
     * bind does not require them to be the group's children.
     */
    @NonNull
    public final RadioGroup rgInteraction;

    @NonNull
    public final RadioButton rbInteraction24h;

    @NonNull
    public final RadioButton rbInteraction7d;

    @NonNull
    public final RadioButton rbInteraction30d;

    @NonNull
    public final RadioButton rbInteraction90d;

    @NonNull
    public final RadioButton rbInteraction1y;

    /**
     * LineChart from the MPAndroidChart library; each of the five chart ids must hold a LineChart
     * or subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LineChart socialInteractionChart;

    @NonNull
    public final LineChart socialMentionChart;

    @NonNull
    public final LineChart fansChart;

    @NonNull
    public final LineChart tgChart;

    @NonNull
    public final LineChart addressChart;

    /**
     * Fifteen view parameters plus the root; there is no separate prlyt parameter because that
     * field reuses rootView.
     */
    private ControllerHotDataBinding(@NonNull PullToRefreshLayout rootView, @NonNull LinearLayout layoutMain, @NonNull ImageView ivAddressTip, @NonNull ImageView ivInteractionTip, @NonNull ImageView ivMentionTip, @NonNull RadioGroup rgInteraction, @NonNull RadioButton rbInteraction24h, @NonNull RadioButton rbInteraction7d, @NonNull RadioButton rbInteraction30d, @NonNull RadioButton rbInteraction90d, @NonNull RadioButton rbInteraction1y, @NonNull LineChart socialInteractionChart, @NonNull LineChart socialMentionChart, @NonNull LineChart fansChart, @NonNull LineChart tgChart, @NonNull LineChart addressChart) {
        this.rootView = rootView;
        this.prlyt = rootView;
        this.layoutMain = layoutMain;
        this.ivAddressTip = ivAddressTip;
        this.ivInteractionTip = ivInteractionTip;
        this.ivMentionTip = ivMentionTip;
        this.rgInteraction = rgInteraction;
        this.rbInteraction24h = rbInteraction24h;
        this.rbInteraction7d = rbInteraction7d;
        this.rbInteraction30d = rbInteraction30d;
        this.rbInteraction90d = rbInteraction90d;
        this.rbInteraction1y = rbInteraction1y;
        this.socialInteractionChart = socialInteractionChart;
        this.socialMentionChart = socialMentionChart;
        this.fansChart = fansChart;
        this.tgChart = tgChart;
        this.addressChart = addressChart;
    }

    @Override
    @NonNull
    public PullToRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), giving a detached root without LayoutParams from any
     * container.
     */
    @NonNull
    public static ControllerHotDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is marked Nullable, but a null parent combined with attachToParent true still throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ControllerHotDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the PullToRefreshLayout itself instead of
        // parent, which bind then casts.
        View root = inflater.inflate(R.layout.controller_hot_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerHotDataBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out of this block, so control reaches the throw with id
        // still set to the view that was absent.
        missingId:
        {
            id = R.id.layout_main;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.iv_address_tip;
            ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressTip == null) {
                break missingId;
            }

            id = R.id.iv_interaction_tip;
            ImageView ivInteractionTip = ViewBindings.findChildViewById(rootView, id);
            if (ivInteractionTip == null) {
                break missingId;
            }

            id = R.id.iv_mention_tip;
            ImageView ivMentionTip = ViewBindings.findChildViewById(rootView, id);
            if (ivMentionTip == null) {
                break missingId;
            }

            id = R.id.rg_interaction;
            RadioGroup rgInteraction = ViewBindings.findChildViewById(rootView, id);
            if (rgInteraction == null) {
                break missingId;
            }

            id = R.id.rb_interaction_24h;
            RadioButton rbInteraction24h = ViewBindings.findChildViewById(rootView, id);
            if (rbInteraction24h == null) {
                break missingId;
            }

            // Example: if rb_interaction_7d is absent but everything before it resolves, the break
            // fires with id equal to R.id.rb_interaction_7d and the exception names it; the 30d,
            // 90d and 1y buttons and all charts are never searched.
            id = R.id.rb_interaction_7d;
            RadioButton rbInteraction7d = ViewBindings.findChildViewById(rootView, id);
            if (rbInteraction7d == null) {
                break missingId;
            }

            id = R.id.rb_interaction_30d;
            RadioButton rbInteraction30d = ViewBindings.findChildViewById(rootView, id);
            if (rbInteraction30d == null) {
                break missingId;
            }

            id = R.id.rb_interaction_90d;
            RadioButton rbInteraction90d = ViewBindings.findChildViewById(rootView, id);
            if (rbInteraction90d == null) {
                break missingId;
            }

            id = R.id.rb_interaction_1y;
            RadioButton rbInteraction1y = ViewBindings.findChildViewById(rootView, id);
            if (rbInteraction1y == null) {
                break missingId;
            }

            id = R.id.social_interaction_chart;
            LineChart socialInteractionChart = ViewBindings.findChildViewById(rootView, id);
            if (socialInteractionChart == null) {
                break missingId;
            }

            id = R.id.social_mention_chart;
            LineChart socialMentionChart = ViewBindings.findChildViewById(rootView, id);
            if (socialMentionChart == null) {
                break missingId;
            }

            id = R.id.fans_chart;
            LineChart fansChart = ViewBindings.findChildViewById(rootView, id);
            if (fansChart == null) {
                break missingId;
            }

            id = R.id.tg_chart;
            LineChart tgChart = ViewBindings.findChildViewById(rootView, id);
            if (tgChart == null) {
                break missingId;
            }

            id = R.id.address_chart;
            LineChart addressChart = ViewBindings.findChildViewById(rootView, id);
            if (addressChart == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a
            // PullToRefreshLayout; that same reference becomes both rootView and prlyt.
            return new ControllerHotDataBinding((PullToRefreshLayout) rootView, layoutMain, ivAddressTip, ivInteractionTip, ivMentionTip, rgInteraction, rbInteraction24h, rbInteraction7d, rbInteraction30d, rbInteraction90d, rbInteraction1y, socialInteractionChart, socialMentionChart, fansChart, tgChart, addressChart);
        }
        // Only reached via break; the int id is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
