package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemGlobalSearchTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Here rootView is the last argument, after the icon and two TextViews.
     */
    public ItemGlobalSearchTitleBinding(ImageView ivIcon, TextView tvTitle, TextView tvTvMyReload, ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
