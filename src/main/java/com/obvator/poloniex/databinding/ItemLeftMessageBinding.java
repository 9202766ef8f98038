/*
 * Binds a ConstraintLayout holding two TextViews. The three inflate overloads differ in what they
 * default. The one-argument form passes no parent, and the two-argument form passes a parent
 * without attaching. All of them reach the three-argument form, which inflates detached, adds the
 * root if asked, and calls bind for the two lookups.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemLeftMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come only from bind. tvContent and tvTime share a type and must be
     * passed in that order.
     */
    private ItemLeftMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeftMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching to parent.
     */
    @NonNull
    public static ItemLeftMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemLeftMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_left_message, parent, false);
        // When this is true, parent must be non-null; neither shorter overload passes true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tv_content is checked before tv_time, so if both are missing, the message names tv_content.
     */
    @NonNull
    public static ItemLeftMessageBinding bind(@NonNull View rootView) {
        int id;
        // If either lookup fails, control jumps past the return to the throw, with id still set to
        // the ID just tried.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemLeftMessageBinding((ConstraintLayout) rootView, tvContent, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
