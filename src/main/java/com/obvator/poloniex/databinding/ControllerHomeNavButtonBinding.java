package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the ConstraintLayout root and recyclerView, both taken straight from the constructor.
 */
public final class ControllerHomeNavButtonBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public ControllerHomeNavButtonBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
