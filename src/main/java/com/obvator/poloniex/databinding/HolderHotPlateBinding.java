package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the LinearLayout root is kept as a field, and getRoot returns it unchanged.
 */
public final class HolderHotPlateBinding implements ViewBinding {
    public final LinearLayout rootView;

    public HolderHotPlateBinding(LinearLayout rootView,
            LinearLayout llIndicatorLayout, RecyclerView rv) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
