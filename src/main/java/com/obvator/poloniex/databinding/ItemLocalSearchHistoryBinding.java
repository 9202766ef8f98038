package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The layout root is the RecyclerView itself, so getRoot hands back the list.
 */
public final class ItemLocalSearchHistoryBinding implements ViewBinding {
    public final RecyclerView rootView;

    public ItemLocalSearchHistoryBinding(RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
