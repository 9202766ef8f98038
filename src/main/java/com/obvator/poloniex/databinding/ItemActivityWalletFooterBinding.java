/*
 * Wraps the item_activity_wallet_footer layout, whose root is a LinearLayoutCompat. inflate builds
 * and wraps it in one step, with no child lookups and no attach option.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

public final class ItemActivityWalletFooterBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public ItemActivityWalletFooterBinding(LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemActivityWalletFooterBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_activity_wallet_footer, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // parent only supplies layout params; a root of another type throws ClassCastException at
        // this cast.
        return new ItemActivityWalletFooterBinding((LinearLayoutCompat) root);
    }
}
