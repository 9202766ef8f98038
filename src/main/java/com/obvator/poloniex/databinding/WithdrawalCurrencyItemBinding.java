/*
 * Binds R.layout.withdrawal_currency_item, a LinearLayout row holding an icon, name and full-name
 * texts, an amount container, crypto and fiat price texts, a status text and a default-amount
 * text. inflate creates the row, attaches it to a parent only when asked, and passes its root to
 * bind, which finds all eight child views in order. A complete set produces the binding; otherwise
 * the first missing ID ends in a NullPointerException carrying that ID's resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import android.view.View;

/**
 * Holds references only. The constructor is private, so every instance has passed the checks in
 * bind.
 */
public final class WithdrawalCurrencyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView fullNameTv;

    @NonNull
    public final LinearLayout amountContainer;

    @NonNull
    public final TextView cryptoPrice;

    @NonNull
    public final TextView fiatPrice;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView tvDefaultAmount;

    private WithdrawalCurrencyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv, @NonNull TextView nameTv, @NonNull TextView fullNameTv, @NonNull LinearLayout amountContainer, @NonNull TextView cryptoPrice, @NonNull TextView fiatPrice, @NonNull TextView statusTv, @NonNull TextView tvDefaultAmount) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
        this.fullNameTv = fullNameTv;
        this.amountContainer = amountContainer;
        this.cryptoPrice = cryptoPrice;
        this.fiatPrice = fiatPrice;
        this.statusTv = statusTv;
        this.tvDefaultAmount = tvDefaultAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached row; the caller must add getRoot to a container.
     */
    @NonNull
    public static WithdrawalCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it. With
     * false, parent only shapes the root's layout params.
     */
    @NonNull
    public static WithdrawalCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the row's own root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.withdrawal_currency_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WithdrawalCurrencyItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single exit: any null lookup breaks out to the throw with id
        // holding the failed ID.
        missingId:
        {
            // Each lookup searches the descendants of rootView, not rootView itself, and returns
            // null when no descendant has the ID.
            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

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

            // amount_container is checked before crypto_price and fiat_price. If all three are
            // missing, only amount_container is reported.
            id = R.id.amount_container;
            LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
            if (amountContainer == null) {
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

            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.tv_default_amount;
            TextView tvDefaultAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultAmount == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new WithdrawalCurrencyItemBinding((LinearLayout) rootView, iconIv, nameTv, fullNameTv, amountContainer, cryptoPrice, fiatPrice, statusTv, tvDefaultAmount);
        }
        // Example: if icon_iv and name_tv resolve but full_name_tv does not, id still equals
        // R.id.full_name_tv here, and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
