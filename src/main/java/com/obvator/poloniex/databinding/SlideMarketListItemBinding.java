/*
 * Binds one row of slide_market_list_item, which holds the two halves of a pair name, two tag
 * texts, a favorite icon, a price and a percent change, to typed fields. inflate creates the row
 * and passes it to bind, which searches for the seven children in a fixed order. No nullness
 * annotations are present, but bind never returns a binding with a null field: it throws a
 * NullPointerException naming the first missing id instead.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class SlideMarketListItemBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; its type is fixed as LinearLayout by the cast in bind.
     */
    private final LinearLayout rootView;
    public final TextView currencyPairNameLeft;
    public final TextView currencyPairNameRight;
    public final TextView tvTagSt;
    public final TextView tvMarginTimes;
    public final ImageView ivFavorite;
    public final TextView price;
    public final TextView percentChange;

    /**
     * Reached only from bind, after all seven lookups have returned non-null views.
     */
    private SlideMarketListItemBinding(LinearLayout rootView, TextView currencyPairNameLeft, TextView currencyPairNameRight, TextView tvTagSt, TextView tvMarginTimes, ImageView ivFavorite, TextView price, TextView percentChange) {
        this.rootView = rootView;
        this.currencyPairNameLeft = currencyPairNameLeft;
        this.currencyPairNameRight = currencyPairNameRight;
        this.tvTagSt = tvTagSt;
        this.tvMarginTimes = tvMarginTimes;
        this.ivFavorite = ivFavorite;
        this.price = price;
        this.percentChange = percentChange;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SlideMarketListItemBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static SlideMarketListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the row root rather than the parent; when
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.slide_market_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SlideMarketListItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run in field order and store the id first, so a failure at any step leaves
            // id naming that step; for example, a missing tv_margin_times after three successes
            // gives id equal to R.id.tv_margin_times.
            id = R.id.currencyPairName_left;
            TextView currencyPairNameLeft = ViewBindings.findChildViewById(rootView, id);
            if (currencyPairNameLeft == null) {
                break missingId;
            }

            id = R.id.currencyPairName_right;
            TextView currencyPairNameRight = ViewBindings.findChildViewById(rootView, id);
            if (currencyPairNameRight == null) {
                break missingId;
            }

            id = R.id.tv_tag_st;
            TextView tvTagSt = ViewBindings.findChildViewById(rootView, id);
            if (tvTagSt == null) {
                break missingId;
            }

            id = R.id.tv_margin_times;
            TextView tvMarginTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTimes == null) {
                break missingId;
            }

            id = R.id.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.percent_change;
            TextView percentChange = ViewBindings.findChildViewById(rootView, id);
            if (percentChange == null) {
                break missingId;
            }

            return new SlideMarketListItemBinding((LinearLayout) rootView, currencyPairNameLeft, currencyPairNameRight, tvTagSt, tvMarginTimes, ivFavorite, price, percentChange);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
