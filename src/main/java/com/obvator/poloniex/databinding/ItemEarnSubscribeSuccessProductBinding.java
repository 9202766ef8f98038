package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root comes first, then the four TextViews; getRoot returns the ConstraintLayout root.
 */
public final class ItemEarnSubscribeSuccessProductBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemEarnSubscribeSuccessProductBinding(ConstraintLayout rootView, TextView tvCurrency, TextView tvDate, TextView tvName, TextView tvPrice) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
