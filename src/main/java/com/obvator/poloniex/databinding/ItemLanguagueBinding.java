package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLanguagueBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Here rootView is the last argument, after the icon and text.
     */
    public ItemLanguagueBinding(ImageView ivIcon, TextView tvNamePriceTxt, ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
