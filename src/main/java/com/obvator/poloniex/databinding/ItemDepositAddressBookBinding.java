/*
 * Turns the item_deposit_address_book layout into a holder with typed fields for its root and its
 * address and date text views. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child by id and builds the holder. Callers that inflated the tree some other
 * way can call bind directly.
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

public final class ItemDepositAddressBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDate;

    private ItemDepositAddressBookBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDepositAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDepositAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters. Attaching is done by hand below, so a caller passing attachToParent true
        // must also pass a non-null parent.
        View root = inflater.inflate(R.layout.item_deposit_address_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDepositAddressBookBinding bind(@NonNull View rootView) {
        int id;
        // The id is stored before each lookup, so when a view is absent and control breaks out, id
        // still names that first missing view for the error below.
        missingId:
        {
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a tree whose root is another view type fails
            // here with a ClassCastException.
            return new ItemDepositAddressBookBinding((LinearLayout) rootView, tvAddress, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
