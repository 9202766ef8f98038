/*
 * Inflates item_appeal_pic and binds it in one step under the ConstraintLayout root. It requires
 * an ImageView under close and a ShapeableImageView under pic; a missing one throws naming its ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

public final class ItemAppealPicBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView close;
    public final ShapeableImageView picture;

    /**
     * The parameter pic is stored in the field picture.
     */
    public ItemAppealPicBinding(ConstraintLayout rootView, ImageView close,
            ShapeableImageView pic) {
        this.rootView = rootView;
        this.close = close;
        this.picture = pic;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemAppealPicBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent only supplies layout params; the root is never added to it, and parent may be
        // null.
        View rootView = inflater.inflate(R.layout.item_appeal_pic, parent, false);
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.pic;
            // Example: if close is found but pic is absent, id is R.id.pic at the break and the
            // message names pic.
            ShapeableImageView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            return new ItemAppealPicBinding((ConstraintLayout) rootView, close, pic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
