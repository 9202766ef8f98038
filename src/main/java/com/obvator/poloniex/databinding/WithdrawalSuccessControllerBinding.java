/*
 * Gives typed access to the withdrawal_success_controller layout: a LinearLayout root and six
 * views inside it. inflate creates the tree and passes its root to bind. bind looks the views up
 * by id from toolbar to view_history and throws naming the first id it cannot find. Otherwise it
 * builds the binding through the private constructor.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class WithdrawalSuccessControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the AppCompat Toolbar, not the platform one, so the view with id toolbar must be
     * that class, or bind fails with ClassCastException at the assignment.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button backToWallet;

    @NonNull
    public final TextView amountValue;

    @NonNull
    public final TextView amountCurrency;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView viewHistory;

    private WithdrawalSuccessControllerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button backToWallet, @NonNull TextView amountValue, @NonNull TextView amountCurrency, @NonNull ImageView ivShare, @NonNull TextView viewHistory) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.backToWallet = backToWallet;
        this.amountValue = amountValue;
        this.amountCurrency = amountCurrency;
        this.ivShare = ivShare;
        this.viewHistory = viewHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WithdrawalSuccessControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawalSuccessControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand only when asked; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.withdrawal_success_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WithdrawalSuccessControllerBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, id keeps the value that returned null. A layout that has toolbar,
        // back_to_wallet and amount_value but lacks amount_currency throws naming amount_currency,
        // and iv_share and view_history are never checked.
        missingId:
        {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.back_to_wallet;
            Button backToWallet = ViewBindings.findChildViewById(rootView, id);
            if (backToWallet == null) {
                break missingId;
            }

            id = R.id.amount_value;
            TextView amountValue = ViewBindings.findChildViewById(rootView, id);
            if (amountValue == null) {
                break missingId;
            }

            id = R.id.amount_currency;
            TextView amountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (amountCurrency == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.view_history;
            TextView viewHistory = ViewBindings.findChildViewById(rootView, id);
            if (viewHistory == null) {
                break missingId;
            }

            // Only after all six lookups pass is the root cast to LinearLayout, and a root of
            // another class throws ClassCastException here.
            return new WithdrawalSuccessControllerBinding((LinearLayout) rootView, toolbar, backToWallet, amountValue, amountCurrency, ivShare, viewHistory);
        }
        // The message carries the resource name in package:type/entry form, so the failing id can
        // be read straight from the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
