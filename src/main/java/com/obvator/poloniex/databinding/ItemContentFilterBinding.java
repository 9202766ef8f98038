/*
 * Binds one item_content_filter row, a FrameLayout root holding a name text view and an image
 * view. inflate builds the tree and bind resolves both children by id, throwing a
 * NullPointerException that names the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemContentFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivCheced;

    private ItemContentFilterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName, @NonNull ImageView ivCheced) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.ivCheced = ivCheced;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the returned binding's root for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled after inflation through addView rather than by the inflater,
        // so a true value with a null parent throws there.
        View root = inflater.inflate(R.layout.item_content_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentFilterBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the id of the failed lookup.
        missingId:
        {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.iv_checed;
            ImageView ivCheced = ViewBindings.findChildViewById(rootView, id);
            if (ivCheced == null) {
                break missingId;
            }

            // Both lookups succeeded, and the cast needs the bound root to be a FrameLayout.
            return new ItemContentFilterBinding((FrameLayout) rootView, tvName, ivCheced);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
