/*
 * Holds the five texts of one earn product row (lock/prolong type, day count, product rate, coupon
 * rate, state) under a LinearLayout root. The inflate overloads create
 * R.layout.layout_earn_product_item and pass its root to bind. bind resolves the texts by ID and
 * fails with a NullPointerException naming the first one it cannot find. The binding only keeps
 * references and sets no text itself.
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

public final class LayoutEarnProductItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLockProlongType;

    @NonNull
    public final TextView tvCountDay;

    @NonNull
    public final TextView tvProductRate;

    @NonNull
    public final TextView tvRateCoupon;

    @NonNull
    public final TextView tvState;

    private LayoutEarnProductItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLockProlongType, @NonNull TextView tvCountDay, @NonNull TextView tvProductRate, @NonNull TextView tvRateCoupon, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.tvLockProlongType = tvLockProlongType;
        this.tvCountDay = tvCountDay;
        this.tvProductRate = tvProductRate;
        this.tvRateCoupon = tvRateCoupon;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEarnProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEarnProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; adding to it happens below
        // and only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_earn_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEarnProductItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order. Each null breaks to the throw with id left at that view's
        // ID; e.g. a missing tv_product_rate stops the search before tv_rate_coupon and tv_state
        // are tried.
        missingId:
        {
            id = R.id.tv_lock_prolong_type;
            TextView tvLockProlongType = ViewBindings.findChildViewById(rootView, id);
            if (tvLockProlongType == null) {
                break missingId;
            }

            id = R.id.tv_count_day;
            TextView tvCountDay = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDay == null) {
                break missingId;
            }

            id = R.id.tv_product_rate;
            TextView tvProductRate = ViewBindings.findChildViewById(rootView, id);
            if (tvProductRate == null) {
                break missingId;
            }

            id = R.id.tv_rate_coupon;
            TextView tvRateCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvRateCoupon == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws before any binding is returned.
            return new LayoutEarnProductItemBinding((LinearLayout) rootView, tvLockProlongType, tvCountDay, tvProductRate, tvRateCoupon, tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
