/*
 * Binds the airdrop calendar layout: a pull-to-refresh container, a load-more list, a back icon,
 * and an empty-state block with an icon and a message. inflate creates the view tree and passes it
 * to bind. bind resolves all six ids in a fixed order and builds the binding, or throws naming the
 * first id it could not find.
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
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

import com.obvator.poloniex.R;

/**
 * Holds no state beyond the views captured at bind time; getRoot returns the same LinearLayout
 * that was inflated or passed to bind.
 */
public final class FragmentAirdropCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    @NonNull
    public final LoadMoreRecyclerView contentList;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvMessage;

    private FragmentAirdropCalendarBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshLayout pullToRefresh, @NonNull LoadMoreRecyclerView contentList, @NonNull ImageView ivBack, @NonNull LinearLayout emptyLayout, @NonNull ImageView ivIcon, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.pullToRefresh = pullToRefresh;
        this.contentList = contentList;
        this.ivBack = ivBack;
        this.emptyLayout = emptyLayout;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirdropCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirdropCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so the inflater itself never attaches; attaching, if
        // requested, happens through addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_airdrop_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirdropCalendarBinding bind(@NonNull View rootView) {
        // Receives the id of whichever lookup is in progress, so on failure it identifies the
        // missing view.
        int id;
        missingId:
        {
            id = R.id.pull_to_refresh;
            // findChildViewById searches the root's descendants and returns null when no view
            // carries the id, which sends control to the throw below.
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.content_list;
            LoadMoreRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            // Example: if iv_back is missing while pull_to_refresh and content_list exist, the
            // break here leaves id equal to R.id.iv_back, and empty_layout, iv_icon and tv_message
            // are never looked up.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new FragmentAirdropCalendarBinding((LinearLayout) rootView, pullToRefresh, contentList, ivBack, emptyLayout, ivIcon, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
