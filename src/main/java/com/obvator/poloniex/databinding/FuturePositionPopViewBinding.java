package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the FrameLayout root is kept. getRoot returns it unchanged.
 */
public final class FuturePositionPopViewBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FuturePositionPopViewBinding(FrameLayout rootView,
            RecyclerView list) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
