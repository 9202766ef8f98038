package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the LinearLayout root is kept as a field, and getRoot returns exactly that view.
 */
public final class HolderMarketChangeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public HolderMarketChangeBinding(LinearLayout rootView,
            ImageView ivSymbolDialog, ConstraintLayout rv, RecyclerView rvMarketList) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
