/*
 * Binds an account list row by finding seven required child views under a LinearLayout root, and
 * exposes the root and the value TextView. bind is the only factory here; a missing child stops it
 * with a NullPointerException that names that view's resource.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class AccountListItemBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final LinearLayout root;

    /**
     * The view with the identifier {@code value} of this binding.
     */
    public final TextView value;

    public AccountListItemBinding(LinearLayout root, LinearLayout amountLayout, ImageView exclamation, TextView fiatValue, TextView link, TextView name, TextView unavailable, TextView value) {
        this.root = root;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up children in a fixed order and stops at the first one missing, so the exception
     * names only the first absent ID even when several are absent.
     */
    public static AccountListItemBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the failed ID; the block can only finish normally by returning.
        missingId:
        {
            id = R.id.amount_layout;
            LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountLayout == null) {
                break missingId;
            }

            id = R.id.exclamation;
            ImageView exclamation = ViewBindings.findChildViewById(rootView, id);
            if (exclamation == null) {
                break missingId;
            }

            id = R.id.fiat_value;
            TextView fiatValue = ViewBindings.findChildViewById(rootView, id);
            if (fiatValue == null) {
                break missingId;
            }

            id = R.id.link;
            TextView link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.unavailable;
            TextView unavailable = ViewBindings.findChildViewById(rootView, id);
            if (unavailable == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException here, after every child was found.
            return new AccountListItemBinding((LinearLayout) rootView, amountLayout, exclamation, fiatValue, link, name, unavailable, value);
        }
        // The resource name has the form package:id/entry, for example
        // "com.obvator.poloniex:id/value".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
