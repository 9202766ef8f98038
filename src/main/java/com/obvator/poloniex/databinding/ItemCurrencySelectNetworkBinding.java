/*
 * Binds one item_currency_select_network row, six text views under a LinearLayout root:
 * tv_chain_name, tv_chain_full_name, tv_min_recharge, tv_min_time, tv_disable and tv_fast. inflate
 * turns the layout into views and hands the root to bind, which finds each child by id in field
 * order and stores them in final fields. If any of the six is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned binding never carries a null
 * view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemCurrencySelectNetworkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All six view fields are final and set only by the private constructor, which bind calls
     * after every lookup succeeds.
     */
    @NonNull
    public final TextView tvChainName;

    @NonNull
    public final TextView tvChainFullName;

    @NonNull
    public final TextView tvMinRecharge;

    @NonNull
    public final TextView tvMinTime;

    @NonNull
    public final TextView tvDisable;

    @NonNull
    public final TextView tvFast;

    private ItemCurrencySelectNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChainName, @NonNull TextView tvChainFullName, @NonNull TextView tvMinRecharge, @NonNull TextView tvMinTime, @NonNull TextView tvDisable, @NonNull TextView tvFast) {
        this.rootView = rootView;
        this.tvChainName = tvChainName;
        this.tvChainFullName = tvChainFullName;
        this.tvMinRecharge = tvMinRecharge;
        this.tvMinTime = tvMinTime;
        this.tvDisable = tvDisable;
        this.tvFast = tvFast;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCurrencySelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCurrencySelectNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater and done by addView below. attachToParent true
        // with a null parent throws there.
        View root = inflater.inflate(R.layout.item_currency_select_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurrencySelectNetworkBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the only path to the constructor. Any break skips it and falls
        // through to the exception, with id naming the failed lookup.
        missingId:
        {
            id = R.id.tv_chain_name;
            TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
            if (tvChainName == null) {
                break missingId;
            }

            id = R.id.tv_chain_full_name;
            TextView tvChainFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvChainFullName == null) {
                break missingId;
            }

            id = R.id.tv_min_recharge;
            TextView tvMinRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvMinRecharge == null) {
                break missingId;
            }

            id = R.id.tv_min_time;
            TextView tvMinTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMinTime == null) {
                break missingId;
            }

            id = R.id.tv_disable;
            TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
            if (tvDisable == null) {
                break missingId;
            }

            id = R.id.tv_fast;
            TextView tvFast = ViewBindings.findChildViewById(rootView, id);
            if (tvFast == null) {
                break missingId;
            }

            // The cast expects the root passed to bind to be a LinearLayout, and otherwise throws
            // ClassCastException.
            return new ItemCurrencySelectNetworkBinding((LinearLayout) rootView, tvChainName, tvChainFullName, tvMinRecharge, tvMinTime, tvDisable, tvFast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only one id is ever reported, since lookups after the first failure never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
