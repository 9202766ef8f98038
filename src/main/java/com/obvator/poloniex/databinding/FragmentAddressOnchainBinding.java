/*
 * Gives typed access to the fragment_address_onchain layout: a load-more address list, a search
 * field with clear and sort icons, an add-address button and a pull-to-refresh view. inflate
 * inflates the layout and passes the root to bind. bind looks up the six children in order and
 * constructs the binding only when none is null. The instance keeps these references for its whole
 * life and never reads the tree again.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

import com.obvator.poloniex.R;

public final class FragmentAddressOnchainBinding implements ViewBinding {
    /**
     * The same object passed to bind, cast to LinearLayout. Callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadMoreRecyclerView rvAddress;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final Button btnAddAddress;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    private FragmentAddressOnchainBinding(@NonNull LinearLayout rootView, @NonNull LoadMoreRecyclerView rvAddress, @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivSort, @NonNull Button btnAddAddress, @NonNull PullToRefreshLayout pullToRefresh) {
        this.rootView = rootView;
        this.rvAddress = rvAddress;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivSort = ivSort;
        this.btnAddAddress = btnAddAddress;
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressOnchainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressOnchainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so root is the inflated layout itself. The
        // separate addView attaches it only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_address_onchain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressOnchainBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks to the code after the block with id still set to that
        // lookup's ID. Since rv_address is checked first, a layout missing it reports rv_address
        // no matter what else is absent.
        missingId:
        {
            id = R.id.rv_address;
            LoadMoreRecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
            if (rvAddress == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.btn_add_address;
            Button btnAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAddress == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            // Only reached once all six views were found, so no constructor argument is null.
            return new FragmentAddressOnchainBinding((LinearLayout) rootView, rvAddress, etSearch, ivClear, ivSort, btnAddAddress, pullToRefresh);
        }
        // Resolves the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
