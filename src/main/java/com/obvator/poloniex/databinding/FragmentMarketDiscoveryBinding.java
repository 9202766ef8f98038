/*
 * Binds the fragment_market_discovery layout, a FrameLayout root holding a PullToRefreshLayout and
 * a RecyclerView. inflate builds the tree and passes it to bind, which finds both children by id
 * in order and builds the binding only if both exist. A missing child causes a
 * NullPointerException naming its id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentMarketDiscoveryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PullToRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    private FragmentMarketDiscoveryBinding(@NonNull FrameLayout rootView, @NonNull PullToRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketDiscoveryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root container-matched layout parameters without
        // attaching it; addView below does that only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_market_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketDiscoveryBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block, skipping the return, with id set to the id that
        // failed.
        missingId:
        {
            id = R.id.refresh_layout;
            PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Checked after refresh_layout, so if both are missing only refresh_layout is named.
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout, or the cast throws ClassCastException.
            return new FragmentMarketDiscoveryBinding((FrameLayout) rootView, refreshLayout, rv);
        }
        // Turns the failed id into its resource name, such as one ending in id/rv, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
