/*
 * Binds the item_reminder_list_currency_title layout to typed fields for its currency image, its
 * currency text and its add text. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by ID and throws if any is absent, so a returned instance
 * always holds three non-null views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemReminderListCurrencyTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCurrency;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvAdd;

    private ItemReminderListCurrencyTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCurrency, @NonNull TextView tvCurrency, @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.ivCurrency = ivCurrency;
        this.tvCurrency = tvCurrency;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReminderListCurrencyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReminderListCurrencyTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attachToParent is true. The parent then only
        // supplies layout params, and the returned root is the item rather than the parent.
        // Because attachment happens through addView afterwards, a true flag needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_reminder_list_currency_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReminderListCurrencyTitleBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so breaking out of this block leaves it holding the
        // first view that was not found, and the message below names that resource.
        missingId:
        {
            id = R.id.iv_currency;
            ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrency == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException instead of reaching the missing-view error.
            return new ItemReminderListCurrencyTitleBinding((ConstraintLayout) rootView, ivCurrency, tvCurrency, tvAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
