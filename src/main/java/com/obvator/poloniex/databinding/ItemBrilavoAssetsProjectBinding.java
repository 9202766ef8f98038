/*
 * Binds item_brilavo_assets_project, a LinearLayout holding an ImageView, four TextViews and a
 * plain View, to typed fields. inflate builds the view tree and passes the root to bind. bind
 * looks up each child by id and hands them to the private constructor. Any child that cannot be
 * found stops the lookup with a NullPointerException naming its id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemBrilavoAssetsProjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView titleShare;

    @NonNull
    public final TextView tip;

    /**
     * Typed as a plain View, so the lookup accepts any view class with the id line.
     */
    @NonNull
    public final View line;

    /**
     * Private, so instances come only from bind after every child has been resolved.
     */
    private ItemBrilavoAssetsProjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView tvPoint, @NonNull TextView titleShare, @NonNull TextView tip, @NonNull View line) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.tvPoint = tvPoint;
        this.titleShare = titleShare;
        this.tip = tip;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoAssetsProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoAssetsProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. The attach below needs
        // a non-null parent when requested.
        View root = inflater.inflate(R.layout.item_brilavo_assets_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoAssetsProjectBinding bind(@NonNull View rootView) {
        // Holds the id currently searched for, read after the block to name a missing view.
        int id;
        missingId:
        {
            id = R.id.icon;
            // Checks run icon, name, tv_point, title_share, tip, then line. Example: if tip is
            // missing, id is R.id.tip when the break happens and line is not checked.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_point;
            TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.title_share;
            TextView titleShare = ViewBindings.findChildViewById(rootView, id);
            if (titleShare == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemBrilavoAssetsProjectBinding((LinearLayout) rootView, icon, name, tvPoint, titleShare, tip, line);
        }
        // Converts the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
