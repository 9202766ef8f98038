package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the ConstraintLayout passed as the first constructor argument.
 */
public final class DepositListPopularHeaderBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public DepositListPopularHeaderBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
