/*
 * Binds a ConstraintLayout root with one ImageView child. The one-argument inflate passes no
 * parent. The three-argument form inflates detached, adds the root if asked, and calls bind, which
 * must find the photo view or throw, naming it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemNewsDetailPhotoBinding implements ViewBinding {
    public final ImageView photo;
    public final ConstraintLayout rootView;

    public ItemNewsDetailPhotoBinding(ConstraintLayout rootView, ImageView photo) {
        this.rootView = rootView;
        this.photo = photo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemNewsDetailPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNewsDetailPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_detail_photo, parent, false);
        // parent must be non-null here when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNewsDetailPhotoBinding bind(View rootView) {
        int id = R.id.photo;
        // With a single lookup there is no labelled block. A missing photo throws at once with the
        // resource name of id, and a found one is paired with the root cast to ConstraintLayout.
        ImageView photo = ViewBindings.findChildViewById(rootView, id);
        if (photo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemNewsDetailPhotoBinding((ConstraintLayout) rootView, photo);
    }
}
