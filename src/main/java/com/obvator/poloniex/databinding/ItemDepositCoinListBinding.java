/*
 * Inflates item_deposit_coin_list and binds its coin icon and three text views in one step under a
 * ConstraintLayout root. The three-argument inflate delegates to the two-argument one and attaches
 * to parent only after binding has succeeded.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

public final class ItemDepositCoinListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvDisable;
    public final TextView tvName;
    public final ShapeableImageView ivCoin;
    public final TextView tvFullName;

    /**
     * The three TextView parameters can be swapped without a compile error.
     */
    public ItemDepositCoinListBinding(ConstraintLayout rootView,
            ShapeableImageView ivCoin, TextView tvDisable,
            TextView tvFullName, TextView tvName) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.tvDisable = tvDisable;
        this.tvFullName = tvFullName;
        this.tvName = tvName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Because binding happens first, a missing ID throws before addView and leaves parent
     * untouched. attachToParent true requires a non-null parent.
     */
    public static ItemDepositCoinListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        ItemDepositCoinListBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }

    public static ItemDepositCoinListBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent only supplies layout params here; the root is not added to it, and parent may be
        // null.
        View rootView = inflater.inflate(R.layout.item_deposit_coin_list, parent, false);
        int id;
        missingId: {
            // Locals drop the iv_ and tv_ prefixes (coin, disable, fullName, name) and are passed
            // to the constructor in lookup order.
            id = R.id.iv_coin;
            ShapeableImageView coin = ViewBindings.findChildViewById(rootView, id);
            if (coin == null) {
                break missingId;
            }

            id = R.id.tv_disable;
            TextView disable = ViewBindings.findChildViewById(rootView, id);
            if (disable == null) {
                break missingId;
            }

            // The resource entry tv_fullName mixes case, and the message on a miss shows it as
            // written.
            id = R.id.tv_fullName;
            TextView fullName = ViewBindings.findChildViewById(rootView, id);
            if (fullName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root is the last check, after all four lookups
            // succeed.
            return new ItemDepositCoinListBinding((ConstraintLayout) rootView, coin, disable,
                    fullName, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
