/*
 * Wraps the product group row: currency name, rate, balance and coupon-rate texts, plus two
 * images, in a LinearLayout root. Callers either inflate R.layout.layout_earn_product_group_item
 * through the two inflate overloads or pass an existing row to bind. Both paths end in bind, which
 * looks up the six children by ID and returns a binding whose public fields are read directly.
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

import com.obvator.poloniex.R;

public final class LayoutEarnProductGroupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCurrencyName;

    @NonNull
    public final ImageView ivExpanded;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvRateCoupon;

    private LayoutEarnProductGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrencyName, @NonNull ImageView ivExpanded, @NonNull ImageView ivIcon, @NonNull TextView tvRate, @NonNull TextView tvBalance, @NonNull TextView tvRateCoupon) {
        this.rootView = rootView;
        this.tvCurrencyName = tvCurrencyName;
        this.ivExpanded = ivExpanded;
        this.ivIcon = ivIcon;
        this.tvRate = tvRate;
        this.tvBalance = tvBalance;
        this.tvRateCoupon = tvRateCoupon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEarnProductGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEarnProductGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added
        // afterward so the binding can still be built from the row itself rather than from parent.
        View root = inflater.inflate(R.layout.layout_earn_product_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEarnProductGroupItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is currency name, iv_expanded, icon, rate, balance, coupon rate. With both
        // tv_rate and tv_balance missing, the break happens at tv_rate, so only that ID is
        // reported.
        missingId:
        {
            id = R.id.tv_currency_name;
            TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyName == null) {
                break missingId;
            }

            id = R.id.iv_expanded;
            ImageView ivExpanded = ViewBindings.findChildViewById(rootView, id);
            if (ivExpanded == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_rate_coupon;
            TextView tvRateCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvRateCoupon == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast still fails with
            // ClassCastException if the root is not a LinearLayout.
            return new LayoutEarnProductGroupItemBinding((LinearLayout) rootView, tvCurrencyName, ivExpanded, ivIcon, tvRate, tvBalance, tvRateCoupon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
