/*
 * Binds the fragment_token_unlock layout, keeping its LinearLayout root private and exposing a
 * ConstraintLayout, three ImageViews, a SwitchCompat and a LoadMoreRecyclerView. inflate creates
 * the tree and passes it to bind. bind looks up the six children by ID in a fixed order and
 * constructs the binding only when all of them are present.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

public final class FragmentTokenUnlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final SwitchCompat switchBigToken;

    @NonNull
    public final ImageView ivBigTokenTip;

    /**
     * The view with ID refresh_layout is taken as a LoadMoreRecyclerView; the generic lookup
     * result is assigned to this type, so a different view type at that ID fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final LoadMoreRecyclerView refreshLayout;

    private FragmentTokenUnlockBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull SwitchCompat switchBigToken, @NonNull ImageView ivBigTokenTip, @NonNull LoadMoreRecyclerView refreshLayout) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.switchBigToken = switchBigToken;
        this.ivBigTokenTip = ivBigTokenTip;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTokenUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTokenUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that parent
        // and leaves insertion to the addView call below.
        View root = inflater.inflate(R.layout.fragment_token_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTokenUnlockBinding bind(@NonNull View rootView) {
        // Holds the ID under test; the labeled block exits to the failure path on the first null
        // lookup.
        int id;
        missingId:
        {
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            // A missing switch_big_token stops the search here, so iv_big_token_tip and
            // refresh_layout are never looked up.
            id = R.id.switch_big_token;
            SwitchCompat switchBigToken = ViewBindings.findChildViewById(rootView, id);
            if (switchBigToken == null) {
                break missingId;
            }

            id = R.id.iv_big_token_tip;
            ImageView ivBigTokenTip = ViewBindings.findChildViewById(rootView, id);
            if (ivBigTokenTip == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            LoadMoreRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FragmentTokenUnlockBinding((LinearLayout) rootView, clTitle, ivBack, ivShare, switchBigToken, ivBigTokenTip, refreshLayout);
        }
        // For example, a layout lacking only iv_share passes cl_title and iv_back, then reports
        // package:id/iv_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
