/*
 * Binds a ConstraintLayout root with one ImageView and six TextViews. The one-argument inflate
 * delegates with no parent. The three-argument one inflates detached, attaches if asked, and
 * passes the root to bind. bind resolves the seven children in a fixed order and fails on the
 * first absent one. The constructor is private, so bind builds every instance.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemGlobalSearchListBinding implements ViewBinding {
    /**
     * Private, unlike the child fields. Callers reach it through getRoot, which returns it typed
     * as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvToken;

    @NonNull
    public final TextView tvNamePriceTxt;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvFopnV2;

    @NonNull
    public final TextView tvFopnV2Level;

    @NonNull
    public final TextView tvFopnV2Ratio;

    /**
     * Six TextView parameters sit in a row, so their order must match the argument list in bind. A
     * swap compiles and binds views to the wrong fields.
     */
    private ItemGlobalSearchListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvToken, @NonNull TextView tvNamePriceTxt, @NonNull TextView tvPrice, @NonNull TextView tvFopnV2, @NonNull TextView tvFopnV2Level, @NonNull TextView tvFopnV2Ratio) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvToken = tvToken;
        this.tvNamePriceTxt = tvNamePriceTxt;
        this.tvPrice = tvPrice;
        this.tvFopnV2 = tvFopnV2;
        this.tvFopnV2Level = tvFopnV2Level;
        this.tvFopnV2Ratio = tvFopnV2Ratio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGlobalSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGlobalSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_global_search_list, parent, false);
        // Needs a non-null parent when true. The one-argument inflate passes null with false, so
        // it never gets here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGlobalSearchListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id set to the ID just tried, skipping the
        // return. For example, if iv_icon through tv_price exist but tv_fopn_v2 does not, the
        // message names tv_fopn_v2 and the last two IDs are never checked.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_token;
            TextView tvToken = ViewBindings.findChildViewById(rootView, id);
            if (tvToken == null) {
                break missingId;
            }

            id = R.id.tv_name_price_txt;
            TextView tvNamePriceTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvNamePriceTxt == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_fopn_v2;
            TextView tvFopnV2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFopnV2 == null) {
                break missingId;
            }

            id = R.id.tv_fopn_v2_level;
            TextView tvFopnV2Level = ViewBindings.findChildViewById(rootView, id);
            if (tvFopnV2Level == null) {
                break missingId;
            }

            id = R.id.tv_fopn_v2_ratio;
            TextView tvFopnV2Ratio = ViewBindings.findChildViewById(rootView, id);
            if (tvFopnV2Ratio == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemGlobalSearchListBinding((ConstraintLayout) rootView, ivIcon, tvToken, tvNamePriceTxt, tvPrice, tvFopnV2, tvFopnV2Level, tvFopnV2Ratio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
