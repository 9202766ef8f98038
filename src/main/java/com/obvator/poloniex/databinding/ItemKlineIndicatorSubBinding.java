package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Both fields are TextViews; getRoot always returns rootView, not valueText.
 */
public final class ItemKlineIndicatorSubBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView valueText;

    public ItemKlineIndicatorSubBinding(TextView rootView, TextView valueText) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
