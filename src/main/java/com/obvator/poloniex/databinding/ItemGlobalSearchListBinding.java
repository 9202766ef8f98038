package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemGlobalSearchListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Here rootView is the last argument, not the first as in most bindings; getRoot returns it.
     */
    public ItemGlobalSearchListBinding(ImageView ivIcon, TextView tvFopnV2, TextView tvFopnV2Level, TextView tvFopnV2Ratio, TextView tvNamePriceTxt, TextView tvPrice, TextView tvToken, ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
