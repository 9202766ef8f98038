/*
 * Holds the root LinearLayout of a candlestick interval list item and returns it from getRoot; the
 * TextView passed to the constructor is not stored.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CandleSticksIntervalTypeListItemBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final LinearLayout root;

    public CandleSticksIntervalTypeListItemBinding(LinearLayout root, TextView v) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
