/*
 * Inflates one buy order row and binds its amount and price texts and its progress bar under a
 * FrameLayout root. inflate does the lookups itself, with no separate bind method, and never
 * attaches the row to the parent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class BuyOrderListItemBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final FrameLayout root;

    public final TextView amount;

    public final TextView price;

    public final ProgressBar progressBar;

    public BuyOrderListItemBinding(FrameLayout root, TextView amount, TextView price, ProgressBar progressBar) {
        this.root = root;
        this.amount = amount;
        this.price = price;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BuyOrderListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent supplies only layout parameters; because the attach flag is false, the row comes
        // back unattached.
        View root = inflater.inflate(R.layout.buy_order_list_item, parent, false);
        int id;
        // Each lookup breaks out on null and leaves id set to the missing view, so the message
        // below can name it; amount is checked first, then price, then progress_bar.
        missingId:
        {
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(root, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(root, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            return new BuyOrderListItemBinding((FrameLayout) root, amount, price, progressBar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
