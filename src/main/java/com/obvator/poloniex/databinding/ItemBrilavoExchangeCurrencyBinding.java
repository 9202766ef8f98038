/*
 * Binds one row of the exchange-currency layout, giving typed access to its root and its six named
 * child views. Both inflate calls build the view tree and then pass it to bind. Bind looks up
 * every child id in a fixed order and builds the instance only when all of them are found. If any
 * is absent, it throws and names the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.widget.ImageView;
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

public final class ItemBrilavoExchangeCurrencyBinding implements ViewBinding {
    /**
     * Held as a LinearLayout because bind casts the passed root to that type, and getRoot returns
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTo;

    @NonNull
    public final TextView tvExchangeRate;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final TextView tvCurrencyName;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView ivCurrency;

    /**
     * Private, so callers can only get an instance through inflate or bind, which find every child
     * first.
     */
    private ItemBrilavoExchangeCurrencyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTo, @NonNull TextView tvExchangeRate, @NonNull TextView tvValue, @NonNull TextView tvCurrencyName, @NonNull View bottomDivider, @NonNull ImageView ivCurrency) {
        this.rootView = rootView;
        this.tvTo = tvTo;
        this.tvExchangeRate = tvExchangeRate;
        this.tvValue = tvValue;
        this.tvCurrencyName = tvCurrencyName;
        this.bottomDivider = bottomDivider;
        this.ivCurrency = ivCurrency;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoExchangeCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoExchangeCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so LayoutInflater builds the root's layout
        // params from that parent without adding the root to it. The separate addView then
        // attaches it, and the root is what goes to bind.
        View root = inflater.inflate(R.layout.item_brilavo_exchange_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoExchangeCurrencyBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break out of this labeled block leaves id
        // naming the view that was not found.
        missingId:
        {
            id = R.id.tv_to;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            id = R.id.tv_exchange_rate;
            TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeRate == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.tv_currency_name;
            TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyName == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.iv_currency;
            ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrency == null) {
                break missingId;
            }

            return new ItemBrilavoExchangeCurrencyBinding((LinearLayout) rootView, tvTo, tvExchangeRate, tvValue, tvCurrencyName, bottomDivider, ivCurrency);
        }
        // Example: tv_to is found but tv_exchange_rate is not. The break leaves id set to
        // R.id.tv_exchange_rate, and getResourceName turns it into a name of the form
        // package:id/tv_exchange_rate, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
