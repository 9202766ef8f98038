/*
 * Binds the assets layout: a pull-to-refresh container, a RecyclerView list, two text views, a
 * closable tip block, back and close icons, and a top ConstraintLayout. Both inflate overloads
 * create the tree from R.layout.fragment_brilavo_assets and hand the root to bind. bind resolves
 * eight ids in order and throws on the first absent one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.PullToRefreshLayout;

import com.obvator.poloniex.R;

/**
 * Each field is final and set once in the private constructor, so a binding always reflects the
 * single view tree it was built from.
 */
public final class FragmentBrilavoAssetsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PullToRefreshLayout pull;

    @NonNull
    public final TextView tvConfig;

    @NonNull
    public final TextView tvAssets;

    /**
     * layoutTip and ivCloseTip are separate required views; both are searched from the root, so
     * ivCloseTip binds the same way whether or not it sits inside layoutTip.
     */
    @NonNull
    public final LinearLayout layoutTip;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCloseTip;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout clTopContainer;

    private FragmentBrilavoAssetsBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshLayout pull, @NonNull TextView tvConfig, @NonNull TextView tvAssets, @NonNull LinearLayout layoutTip, @NonNull ImageView ivBack, @NonNull ImageView ivCloseTip, @NonNull RecyclerView list, @NonNull ConstraintLayout clTopContainer) {
        this.rootView = rootView;
        this.pull = pull;
        this.tvConfig = tvConfig;
        this.tvAssets = tvAssets;
        this.layoutTip = layoutTip;
        this.ivBack = ivBack;
        this.ivCloseTip = ivCloseTip;
        this.list = list;
        this.clTopContainer = clTopContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrilavoAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns a fresh binding on every call; views are not cached between calls.
     */
    @NonNull
    public static FragmentBrilavoAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_brilavo_assets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrilavoAssetsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go pull, tv_config, tv_assets, layout_tip, iv_back, iv_close_tip, list,
        // cl_top_container, and the first null one ends the block. Example: a layout lacking both
        // list and cl_top_container reports only list, because that check runs first.
        missingId:
        {
            id = R.id.pull;
            PullToRefreshLayout pull = ViewBindings.findChildViewById(rootView, id);
            if (pull == null) {
                break missingId;
            }

            id = R.id.tv_config;
            TextView tvConfig = ViewBindings.findChildViewById(rootView, id);
            if (tvConfig == null) {
                break missingId;
            }

            id = R.id.tv_assets;
            TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvAssets == null) {
                break missingId;
            }

            id = R.id.layout_tip;
            LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutTip == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close_tip;
            ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseTip == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.cl_top_container;
            ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; a different root
            // type fails here with ClassCastException even when all eight children were found.
            return new FragmentBrilavoAssetsBinding((LinearLayout) rootView, pull, tvConfig, tvAssets, layoutTip, ivBack, ivCloseTip, list, clTopContainer);
        }
        // Turns the numeric id into its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
