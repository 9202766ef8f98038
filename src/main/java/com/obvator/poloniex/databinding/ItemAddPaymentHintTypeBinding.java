package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds just a ConstraintLayout root, and getRoot returns it unchanged.
 */
public final class ItemAddPaymentHintTypeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemAddPaymentHintTypeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
