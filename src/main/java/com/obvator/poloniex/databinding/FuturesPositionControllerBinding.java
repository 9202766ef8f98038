package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and list are separate parameters, and nothing here checks whether they are the same
 * view.
 */
public final class FuturesPositionControllerBinding implements ViewBinding {
    public final RecyclerView rootView;

    public final RecyclerView list;

    public FuturesPositionControllerBinding(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
