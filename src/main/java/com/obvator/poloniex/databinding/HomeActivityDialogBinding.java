/*
 * Gives typed access to the two image views of the home_activity_dialog layout, whose root is a
 * FrameLayout. inflate builds the view tree and passes the root to bind. bind finds both children
 * or throws a NullPointerException naming the first one it could not find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class HomeActivityDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivClose;

    private HomeActivityDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivContent, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.ivContent = ivContent;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than the parent,
        // which is what bind must receive. Attaching happens in the next step.
        View root = inflater.inflate(R.layout.home_activity_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivityDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // iv_content is checked before iv_close, so if both are missing only iv_content is
            // reported.
            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast requires the bound root to be a FrameLayout, matching the type getRoot
            // returns.
            return new HomeActivityDialogBinding((FrameLayout) rootView, ivContent, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
