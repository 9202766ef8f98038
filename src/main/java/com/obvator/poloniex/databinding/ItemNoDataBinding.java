package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The empty-state layout is a ConstraintLayout with no bound children.
 */
public final class ItemNoDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemNoDataBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
