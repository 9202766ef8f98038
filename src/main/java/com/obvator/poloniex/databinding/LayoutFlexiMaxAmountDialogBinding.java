/*
 * Binds the Flexi Max amount dialog body: six texts covering first minimum, above, minimum, below
 * and hold amounts plus a tip, under a LinearLayout root. Inflate creates
 * R.layout.layout_flexi_max_amount_dialog and passes the root to bind. bind looks up the six texts
 * by ID in field order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException whose message names the first missing ID.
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

public final class LayoutFlexiMaxAmountDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFirstMinAmount;

    @NonNull
    public final TextView tvAboveAmount;

    @NonNull
    public final TextView tvMinAmount;

    @NonNull
    public final TextView tvBelowAmount;

    @NonNull
    public final TextView tvHoldAmount;

    @NonNull
    public final TextView tvAmountTip;

    private LayoutFlexiMaxAmountDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirstMinAmount, @NonNull TextView tvAboveAmount, @NonNull TextView tvMinAmount, @NonNull TextView tvBelowAmount, @NonNull TextView tvHoldAmount, @NonNull TextView tvAmountTip) {
        this.rootView = rootView;
        this.tvFirstMinAmount = tvFirstMinAmount;
        this.tvAboveAmount = tvAboveAmount;
        this.tvMinAmount = tvMinAmount;
        this.tvBelowAmount = tvBelowAmount;
        this.tvHoldAmount = tvHoldAmount;
        this.tvAmountTip = tvAmountTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlexiMaxAmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root has no parent and no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFlexiMaxAmountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent only for layout params and attaching by hand keeps the return value the
        // dialog body itself whether or not it is attached.
        View root = inflater.inflate(R.layout.layout_flexi_max_amount_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFlexiMaxAmountDialogBinding bind(@NonNull View rootView) {
        int id;
        // Six sequential lookups share id. The first null breaks out, so when tv_min_amount is
        // missing, tv_first_min_amount and tv_above_amount were found and the message names
        // tv_min_amount.
        missingId:
        {
            id = R.id.tv_first_min_amount;
            TextView tvFirstMinAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstMinAmount == null) {
                break missingId;
            }

            id = R.id.tv_above_amount;
            TextView tvAboveAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAboveAmount == null) {
                break missingId;
            }

            id = R.id.tv_min_amount;
            TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvMinAmount == null) {
                break missingId;
            }

            id = R.id.tv_below_amount;
            TextView tvBelowAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvBelowAmount == null) {
                break missingId;
            }

            id = R.id.tv_hold_amount;
            TextView tvHoldAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_tip;
            TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountTip == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or a ClassCastException is thrown after all lookups
            // have succeeded.
            return new LayoutFlexiMaxAmountDialogBinding((LinearLayout) rootView, tvFirstMinAmount, tvAboveAmount, tvMinAmount, tvBelowAmount, tvHoldAmount, tvAmountTip);
        }
        // The message joins a fixed prefix with the package:id/name form returned by
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
