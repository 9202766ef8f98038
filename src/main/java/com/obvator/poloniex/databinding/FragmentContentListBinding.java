/*
 * Binds the fragment_content_list layout. The inflate overloads build the tree and call bind,
 * which looks up a PullToRefreshLayout, a LoadMoreRecyclerView and two TextViews in that order,
 * then wraps them with the root cast to FrameLayout. The first lookup that returns null ends the
 * search and raises a NullPointerException carrying that view's resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentContentListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PullToRefreshLayout pullRefresh;

    @NonNull
    public final LoadMoreRecyclerView listContent;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Private, so bind is the only way to get an instance, and every instance has all four views
     * non-null.
     */
    private FragmentContentListBinding(@NonNull FrameLayout rootView, @NonNull PullToRefreshLayout pullRefresh, @NonNull LoadMoreRecyclerView listContent, @NonNull TextView tvTop, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.pullRefresh = pullRefresh;
        this.listContent = listContent;
        this.tvTop = tvTop;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is unannotated, yet the one-argument overload passes null for it. That null is never
     * dereferenced, because attachToParent is false on that path.
     */
    @NonNull
    public static FragmentContentListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_content_list, parent, false);
        // If attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is assigned before each lookup, so after a break it names the missing view;
            // pull_refresh is checked first.
            id = R.id.pull_refresh;
            PullToRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullRefresh == null) {
                break missingId;
            }

            id = R.id.list_content;
            LoadMoreRecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
            if (listContent == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a FrameLayout.
            return new FragmentContentListBinding((FrameLayout) rootView, pullRefresh, listContent, tvTop, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
