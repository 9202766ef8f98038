package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The divider layout is a single plain View, which getRoot returns.
 */
public final class ItemGlobalSearchDividerBinding implements ViewBinding {
    public final View rootView;

    public ItemGlobalSearchDividerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
