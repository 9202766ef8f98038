package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AnnouncementBannerControllerBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public final TextView title;

    /**
     * Root is the last argument here, after banner and title, not the first.
     */
    public AnnouncementBannerControllerBinding(ImageView banner, TextView title, ConstraintLayout root) {
        this.root = root;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
