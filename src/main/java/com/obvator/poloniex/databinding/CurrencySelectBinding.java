package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the FrameLayout passed as the first constructor argument.
 */
public final class CurrencySelectBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final FrameLayout root;

    public CurrencySelectBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
