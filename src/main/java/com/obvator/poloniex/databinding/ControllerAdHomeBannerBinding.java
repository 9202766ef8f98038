/*
 * Binds a banner layout made of an image and a text inside a ConstraintLayout. The inflate
 * overloads inflate the layout and pass its root to bind. bind requires both children and returns
 * a holder only when both are found.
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

public final class ControllerAdHomeBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Private: instances come only from bind, which has already checked both views for null.
     */
    private ControllerAdHomeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerAdHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; with false, the parent only supplies layout
     * params.
     */
    @NonNull
    public static ControllerAdHomeBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the ConstraintLayout root itself, which bind casts below.
        View root = inflater.inflate(R.layout.controller_ad_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerAdHomeBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The image is looked up first, so if both views are missing, the error names
            // image_view.
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new ControllerAdHomeBannerBinding((ConstraintLayout) rootView, imageView, textView);
        }
        // Runs only after a failed lookup, with id still holding the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
