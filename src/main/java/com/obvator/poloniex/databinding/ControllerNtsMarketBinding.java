/*
 * Binds the controller_nts_market layout, whose LinearLayout root holds four column label
 * TextViews, a PullToRefreshLayout, a RecyclerView and a hint row made of a LinearLayout, an
 * ImageView and a TextView. Its nine child ids are the same ones, in the same order, that
 * ControllerNtsFavoriteMarketBinding checks after cl_maket_container, without the add-favorite
 * views. Both inflate overloads finish in bind, which looks up each id in turn. bind returns an
 * instance only when all nine are present and otherwise throws, naming the first absent id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class ControllerNtsMarketBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot; typed LinearLayout, the same type as
     * llHintContainer, though they are different views.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView coinLabelTextview;

    @NonNull
    public final TextView volumeLabelTextview;

    @NonNull
    public final TextView priceLabelTextview;

    @NonNull
    public final TextView changeLabelTextview;

    /**
     * A library view from com.velrivex.design.view, bound by id like the platform views; bind only
     * checks that the id exists, not its type.
     */
    @NonNull
    public final PullToRefreshLayout pullToRefreshLayout;

    /**
     * The RecyclerView is looked up from the root, not from pullToRefreshLayout, so it binds
     * regardless of how deeply it is nested.
     */
    @NonNull
    public final RecyclerView marketsList;

    @NonNull
    public final LinearLayout llHintContainer;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final TextView tvHint;

    private ControllerNtsMarketBinding(@NonNull LinearLayout rootView, @NonNull TextView coinLabelTextview, @NonNull TextView volumeLabelTextview, @NonNull TextView priceLabelTextview, @NonNull TextView changeLabelTextview, @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull RecyclerView marketsList, @NonNull LinearLayout llHintContainer, @NonNull ImageView ivHint, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.coinLabelTextview = coinLabelTextview;
        this.volumeLabelTextview = volumeLabelTextview;
        this.priceLabelTextview = priceLabelTextview;
        this.changeLabelTextview = changeLabelTextview;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.marketsList = marketsList;
        this.llHintContainer = llHintContainer;
        this.ivHint = ivHint;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerNtsMarketBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the root has no parent for layout params and is not attached; the
        // caller must place getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerNtsMarketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns this layout's root, which bind needs; attaching,
        // when asked, happens in the next step instead.
        View root = inflater.inflate(R.layout.controller_nts_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerNtsMarketBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id naming the failed view, and
        // lookups after a failure are skipped.
        missingId:
        {
            id = R.id.coin_label_textview;
            TextView coinLabelTextview = ViewBindings.findChildViewById(rootView, id);
            if (coinLabelTextview == null) {
                break missingId;
            }

            id = R.id.volume_label_textview;
            TextView volumeLabelTextview = ViewBindings.findChildViewById(rootView, id);
            if (volumeLabelTextview == null) {
                break missingId;
            }

            id = R.id.price_label_textview;
            TextView priceLabelTextview = ViewBindings.findChildViewById(rootView, id);
            if (priceLabelTextview == null) {
                break missingId;
            }

            id = R.id.change_label_textview;
            TextView changeLabelTextview = ViewBindings.findChildViewById(rootView, id);
            if (changeLabelTextview == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_layout;
            PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.markets_list;
            RecyclerView marketsList = ViewBindings.findChildViewById(rootView, id);
            if (marketsList == null) {
                break missingId;
            }

            id = R.id.ll_hint_container;
            LinearLayout llHintContainer = ViewBindings.findChildViewById(rootView, id);
            if (llHintContainer == null) {
                break missingId;
            }

            id = R.id.iv_hint;
            ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
            if (ivHint == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; a layout with another root type throws
            // ClassCastException instead of the missing-id error.
            return new ControllerNtsMarketBinding((LinearLayout) rootView, coinLabelTextview, volumeLabelTextview, priceLabelTextview, changeLabelTextview, pullToRefreshLayout, marketsList, llHintContainer, ivHint, tvHint);
        }
        // Example: with every view present except markets_list, the first six lookups pass, id
        // holds R.id.markets_list at the break, and the message ends with a name of the form
        // package:id/markets_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
