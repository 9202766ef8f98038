package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DepositListHistoryHeaderBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    /**
     * Root is the second argument here, after ivArrow, not the first.
     */
    public DepositListHistoryHeaderBinding(ImageView ivArrow, ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
