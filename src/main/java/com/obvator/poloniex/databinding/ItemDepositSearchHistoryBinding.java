/*
 * Wraps a layout whose root is a single TextView. The two-argument inflate does the inflating and
 * the null check. The three-argument form reuses it and then adds the root to the parent if asked,
 * so the binding exists before any attachment happens.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

public final class ItemDepositSearchHistoryBinding implements ViewBinding {
    public final TextView rootView;

    public ItemDepositSearchHistoryBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final TextView getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    public static ItemDepositSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ItemDepositSearchHistoryBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }

    public static ItemDepositSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_deposit_search_history, parent, false);
        if (root != null) {
            return new ItemDepositSearchHistoryBinding((TextView) root);
        }
        throw new NullPointerException("rootView");
    }
}
