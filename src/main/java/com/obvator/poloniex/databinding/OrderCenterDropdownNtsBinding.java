/*
 * Binds the order_center_dropdown_nts layout after inflate merges it into the given parent, which
 * becomes the root. bind requires only the view_trade_order_type TextView. It throws a
 * NullPointerException with the missing resource name when that view is absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class OrderCenterDropdownNtsBinding implements ViewBinding {
    /**
     * The root view: the parent the merge layout was inflated into.
     */
    public final View root;

    public final TextView viewTradeOrderType;

    public OrderCenterDropdownNtsBinding(View root, TextView viewTradeOrderType) {
        this.root = root;
        this.viewTradeOrderType = viewTradeOrderType;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static OrderCenterDropdownNtsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked before inflating, because the merged views need a parent to be added to, and the
        // exception message then names the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.order_center_dropdown_nts, parent);
        return bind(parent);
    }

    public static OrderCenterDropdownNtsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.view_trade_order_type;
            // A view under this id that is not a TextView throws ClassCastException here instead
            // of being reported as missing.
            TextView viewTradeOrderType = ViewBindings.findChildViewById(rootView, id);
            if (viewTradeOrderType == null) {
                break missingId;
            }

            // No cast is applied, so any view type can serve as the root.
            return new OrderCenterDropdownNtsBinding(rootView, viewTradeOrderType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
