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

public final class WithdrawalCurrencyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView fullNameTv;

    @NonNull
    public final TextView cryptoPrice;

    @NonNull
    public final TextView fiatPrice;

    private WithdrawalCurrencyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv, @NonNull TextView fullNameTv, @NonNull TextView cryptoPrice, @NonNull TextView fiatPrice) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.fullNameTv = fullNameTv;
        this.cryptoPrice = cryptoPrice;
        this.fiatPrice = fiatPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WithdrawalCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawalCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.withdrawal_currency_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WithdrawalCurrencyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.full_name_tv;
            TextView fullNameTv = ViewBindings.findChildViewById(rootView, id);
            if (fullNameTv == null) {
                break missingId;
            }

            id = R.id.crypto_price;
            TextView cryptoPrice = ViewBindings.findChildViewById(rootView, id);
            if (cryptoPrice == null) {
                break missingId;
            }

            id = R.id.fiat_price;
            TextView fiatPrice = ViewBindings.findChildViewById(rootView, id);
            if (fiatPrice == null) {
                break missingId;
            }

            return new WithdrawalCurrencyItemBinding((LinearLayout) rootView, nameTv, fullNameTv, cryptoPrice, fiatPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
