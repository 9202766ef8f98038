/*
 * Binds one market list entry laid out in a ConstraintLayout: a coin image, the left and right
 * pair-name texts, mode and margin labels, price, approximate price and percent change. inflate
 * builds the layout and passes it to bind. bind resolves all eight children by ID, in field order,
 * and creates the binding. getRoot returns the ConstraintLayout. The three-argument inflate, given
 * a parent and false, yields a row that takes layout params from the parent but stays detached. If
 * any ID is missing, bind throws instead of returning.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

public final class RvHomeMarketListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCoin;

    @NonNull
    public final TextView currencyPairNameLeft;

    @NonNull
    public final TextView currencyPairNameRight;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvMarginTimes;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView approximatePrice;

    @NonNull
    public final TextView percentChange;

    /**
     * Public, so a caller that already holds the nine views can build a binding directly. That
     * path skips the null checks that bind performs.
     */
    public RvHomeMarketListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivCoin, @NonNull TextView currencyPairNameLeft, @NonNull TextView currencyPairNameRight, @NonNull TextView tvMode, @NonNull TextView tvMarginTimes, @NonNull TextView price, @NonNull TextView approximatePrice, @NonNull TextView percentChange) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.currencyPairNameLeft = currencyPairNameLeft;
        this.currencyPairNameRight = currencyPairNameRight;
        this.tvMode = tvMode;
        this.tvMarginTimes = tvMarginTimes;
        this.price = price;
        this.approximatePrice = approximatePrice;
        this.percentChange = percentChange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvHomeMarketListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the row gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvHomeMarketListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so only the parent's layout params are applied here. The row is
        // added only if attachToParent requests it.
        View root = inflater.inflate(R.layout.rv_home_market_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvHomeMarketListItemBinding bind(@NonNull View rootView) {
        // Retains the ID being looked up, so the code after the block can report the one that
        // failed.
        int id;
        missingId:
        {
            // Each step records its ID and then breaks on null, so later views are never searched.
            // For example, if iv_coin, both pair names and tv_mode resolve but tv_margin_times
            // does not, id ends as R.id.tv_margin_times, and price, approximatePrice and
            // percentChange are not looked up.
            id = R.id.iv_coin;
            // Typed as ShapeableImageView, so the view under iv_coin must be that class or a
            // subclass.
            ShapeableImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            // The resource IDs mix camelCase and underscores, and the lookups must use them
            // exactly as declared, while the fields use camelCase throughout.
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

            id = R.id.tv_mode;
            TextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tv_margin_times;
            TextView tvMarginTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTimes == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.approximatePrice;
            TextView approximatePrice = ViewBindings.findChildViewById(rootView, id);
            if (approximatePrice == null) {
                break missingId;
            }

            id = R.id.percentChange;
            TextView percentChange = ViewBindings.findChildViewById(rootView, id);
            if (percentChange == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root type throws ClassCastException.
            return new RvHomeMarketListItemBinding((ConstraintLayout) rootView, ivCoin, currencyPairNameLeft, currencyPairNameRight, tvMode, tvMarginTimes, price, approximatePrice, percentChange);
        }
        // Resolves the failing ID to its resource name, so the NullPointerException message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
