/*
 * Binds the home layout: a RecyclerView content list, a pull-to-refresh container and a back icon
 * under a LinearLayout root. bind checks the three ids in order and throws for the first missing
 * one. The inflate overloads build the tree and delegate to bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.PullToRefreshLayout;

import com.obvator.poloniex.R;

public final class FragmentBrilavoHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    @NonNull
    public final ImageView ivBack;

    /**
     * Private, so only bind can create an instance, and only after all three lookups succeed;
     * every view is therefore non-null.
     */
    private FragmentBrilavoHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView contentList, @NonNull PullToRefreshLayout pullToRefresh, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.contentList = contentList;
        this.pullToRefresh = pullToRefresh;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrilavoHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout parameters and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrilavoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_brilavo_home, parent, false);
        if (attachToParent) {
            // Requires a non-null parent, since attaching dereferences it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrilavoHomeBinding bind(@NonNull View rootView) {
        int id;
        // Example: if content_list is present but pull_to_refresh is not, the break leaves id as
        // R.id.pull_to_refresh and iv_back is never searched.
        missingId:
        {
            id = R.id.content_list;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            return new FragmentBrilavoHomeBinding((LinearLayout) rootView, contentList, pullToRefresh, ivBack);
        }
        // The missing id is resolved to its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
