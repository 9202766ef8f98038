/*
 * Inflates or binds the point-selection dialog layout and keeps typed references to its list and
 * close button. inflate produces a root and hands it to bind, and bind checks both ids in turn,
 * throwing an exception that names the first one missing.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogBrilavoSelectPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView pointsList;

    @NonNull
    public final ImageButton ibClose;

    private DialogBrilavoSelectPointBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView pointsList, @NonNull ImageButton ibClose) {
        this.rootView = rootView;
        this.pointsList = pointsList;
        this.ibClose = ibClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBrilavoSelectPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root, so the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBrilavoSelectPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root comes back for binding, not the parent.
        View root = inflater.inflate(R.layout.dialog_brilavo_select_point, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBrilavoSelectPointBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // When both views are absent, the lookup order decides which id the exception names:
            // points_list is reported.
            id = R.id.points_list;
            RecyclerView pointsList = ViewBindings.findChildViewById(rootView, id);
            if (pointsList == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout to match what getRoot returns, or this cast
            // throws.
            return new DialogBrilavoSelectPointBinding((LinearLayout) rootView, pointsList, ibClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
