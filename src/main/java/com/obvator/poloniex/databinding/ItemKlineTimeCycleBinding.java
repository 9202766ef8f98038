package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The time-cycle item is a single TextView, which is also the root.
 */
public final class ItemKlineTimeCycleBinding implements ViewBinding {
    public final TextView rootView;

    public ItemKlineTimeCycleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
