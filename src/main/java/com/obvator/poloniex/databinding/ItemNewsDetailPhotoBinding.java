package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemNewsDetailPhotoBinding implements ViewBinding {
    public final ImageView photo;
    public final ConstraintLayout rootView;

    /**
     * The root comes first and the photo ImageView second; getRoot returns the root.
     */
    public ItemNewsDetailPhotoBinding(ConstraintLayout rootView, ImageView photo) {
        this.rootView = rootView;
        this.photo = photo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
