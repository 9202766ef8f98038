/*
 * Inflates or binds the controller_carousel_earn layout and exposes its ConstraintLayout root plus
 * five child views, one ImageView and four TextViews, as final fields. The inflate overloads
 * delegate to bind. bind checks the five ids in order and either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ControllerCarouselEarnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvButton;

    private ControllerCarouselEarnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin, @NonNull TextView tvCoin, @NonNull TextView tvTitle, @NonNull TextView tvTag, @NonNull TextView tvButton) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.tvCoin = tvCoin;
        this.tvTitle = tvTitle;
        this.tvTag = tvTag;
        this.tvButton = tvButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerCarouselEarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view; attachToParent is applied by hand through addView, so
     * with a null parent it must be false.
     */
    @NonNull
    public static ControllerCarouselEarnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_carousel_earn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerCarouselEarnBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so the code after the block can still read the
        // id that caused the break.
        int id;
        missingId:
        {
            id = R.id.iv_coin;
            // findChildViewById is generic, so its result is cast to ImageView at this assignment.
            // If iv_coin names some other view class, this line throws a ClassCastException
            // instead of returning null.
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means none of the five breaks
            // fired.
            id = R.id.tv_button;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            return new ControllerCarouselEarnBinding((ConstraintLayout) rootView, ivCoin, tvCoin, tvTitle, tvTag, tvButton);
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message; it runs only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
