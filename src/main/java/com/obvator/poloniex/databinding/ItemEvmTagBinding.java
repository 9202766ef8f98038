/*
 * Holds a LinearLayout root and one TextView, both passed to the public constructor. The class has
 * no inflate or bind factory, so callers must find the views themselves.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemEvmTagBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textView;

    public ItemEvmTagBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
