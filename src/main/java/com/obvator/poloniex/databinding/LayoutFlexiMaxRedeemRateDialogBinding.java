/*
 * Binds a currency Spinner, a LinearLayout of rates and an example TextView from the
 * layout_flexi_max_redeem_rate_dialog layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind finds the three children by id in order and returns a binding only
 * when every one exists; otherwise it throws an exception naming the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class LayoutFlexiMaxRedeemRateDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a Spinner, the type that bind looks up under tv_currency.
     */
    @NonNull
    public final Spinner tvCurrency;

    @NonNull
    public final LinearLayout llRates;

    @NonNull
    public final TextView tvExample;

    private LayoutFlexiMaxRedeemRateDialogBinding(@NonNull LinearLayout rootView, @NonNull Spinner tvCurrency, @NonNull LinearLayout llRates, @NonNull TextView tvExample) {
        this.rootView = rootView;
        this.tvCurrency = tvCurrency;
        this.llRates = llRates;
        this.tvExample = tvExample;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlexiMaxRedeemRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the new root its layout parameters without attaching it; attaching happens
     * afterwards through addView, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static LayoutFlexiMaxRedeemRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_flexi_max_redeem_rate_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFlexiMaxRedeemRateDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order shown and the first null breaks out. If tv_currency is
            // missing, neither ll_rates nor tv_example is searched, and the message names
            // tv_currency.
            id = R.id.tv_currency;
            Spinner tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.ll_rates;
            LinearLayout llRates = ViewBindings.findChildViewById(rootView, id);
            if (llRates == null) {
                break missingId;
            }

            id = R.id.tv_example;
            TextView tvExample = ViewBindings.findChildViewById(rootView, id);
            if (tvExample == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type throws ClassCastException here instead of returning a binding.
            return new LayoutFlexiMaxRedeemRateDialogBinding((LinearLayout) rootView, tvCurrency, llRates, tvExample);
        }
        // The exception is thrown in place of a partial binding, so no instance ever carries a
        // null view field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
