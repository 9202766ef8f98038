package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is the ImageView itself, with no container around it.
 */
public final class ItemAppealAddBinding implements ViewBinding {
    public final ImageView rootView;

    public ItemAppealAddBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
