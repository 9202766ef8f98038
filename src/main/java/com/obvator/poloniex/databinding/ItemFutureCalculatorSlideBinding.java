package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The slide item is a single TextView, which is also the root.
 */
public final class ItemFutureCalculatorSlideBinding implements ViewBinding {
    public final TextView rootView;

    public ItemFutureCalculatorSlideBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
