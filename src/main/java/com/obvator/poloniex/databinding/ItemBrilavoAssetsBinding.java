/*
 * Binds item_brilavo_assets, a LinearLayout that holds text and image views, a nested RecyclerView
 * and a plain divider View, to typed fields. inflate creates the views and passes the root to
 * bind. bind resolves all eight children by their camel-case ids and only then calls the private
 * constructor. Any missing child makes bind throw a NullPointerException naming that id, so a
 * returned binding always has every field set.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import android.view.View;

public final class ItemBrilavoAssetsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvAssets;

    @NonNull
    public final TextView tvAridrop;

    @NonNull
    public final ImageView ivArrow;

    /**
     * The nested list view is exposed as found, without any adapter or layout manager set by this
     * class.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * A plain View, so any view class with the id line satisfies the lookup.
     */
    @NonNull
    public final View line;

    /**
     * Private, so every instance is built by bind from views already found under rootView.
     */
    private ItemBrilavoAssetsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivIcon, @NonNull TextView tvCurrency, @NonNull TextView tvAssets, @NonNull TextView tvAridrop, @NonNull ImageView ivArrow, @NonNull RecyclerView list, @NonNull View line) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.tvCurrency = tvCurrency;
        this.tvAssets = tvAssets;
        this.tvAridrop = tvAridrop;
        this.ivArrow = ivArrow;
        this.list = list;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither given parent layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item root. When attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_brilavo_assets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoAssetsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.tvTitle;
            // The ids here are camel case, unlike the snake-case ids in the other layouts. Lookups
            // run tvTitle, ivIcon, tvCurrency, tvAssets, tvAridrop, ivArrow, list, then line,
            // stopping at the first null.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvCurrency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tvAssets;
            TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvAssets == null) {
                break missingId;
            }

            id = R.id.tvAridrop;
            TextView tvAridrop = ViewBindings.findChildViewById(rootView, id);
            if (tvAridrop == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.list;
            // Example: if every view up to ivArrow is found but list is missing, id becomes
            // R.id.list and line is never looked up.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Reached only with all eight views non-null. The root must be a LinearLayout or the
            // cast throws.
            return new ItemBrilavoAssetsBinding((LinearLayout) rootView, tvTitle, ivIcon, tvCurrency, tvAssets, tvAridrop, ivArrow, list, line);
        }
        // Reports the first missing id by its resource name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
