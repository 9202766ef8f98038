/*
 * Binds R.layout.withdraw_currency_selection_controller, whose root must be a LinearLayout, to
 * nine typed fields. These are a PullToRefreshLayout, a RecyclerView, an error container with its
 * image and text, a search EditText, and three more ImageViews. inflate loads the layout without
 * attaching, adds it to a parent only when asked, and passes the new root to bind. bind checks
 * each ID in order and either builds the binding or throws a NullPointerException naming the first
 * absent view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.PullToRefreshLayout;

import com.obvator.poloniex.R;

/**
 * Implements ViewBinding. The constructor is private, so instances come only from bind.
 */
public final class WithdrawCurrencySelectionControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    @NonNull
    public final RecyclerView viewCoinsList;

    @NonNull
    public final LinearLayout llErrorContainer;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivHistory;

    private WithdrawCurrencySelectionControllerBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshLayout pullToRefresh, @NonNull RecyclerView viewCoinsList, @NonNull LinearLayout llErrorContainer, @NonNull ImageView ivError, @NonNull TextView tvError, @NonNull EditText etSearch, @NonNull ImageView ivFinish, @NonNull ImageView ivClear, @NonNull ImageView ivHistory) {
        this.rootView = rootView;
        this.pullToRefresh = pullToRefresh;
        this.viewCoinsList = viewCoinsList;
        this.llErrorContainer = llErrorContainer;
        this.ivError = ivError;
        this.tvError = tvError;
        this.etSearch = etSearch;
        this.ivFinish = ivFinish;
        this.ivClear = ivClear;
        this.ivHistory = ivHistory;
    }

    /**
     * Returns the LinearLayout that bind cast and stored, so callers get LinearLayout methods
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Not attached to any container, so layout params on the XML root are not applied until the
     * caller adds the view somewhere.
     */
    @NonNull
    public static WithdrawCurrencySelectionControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static WithdrawCurrencySelectionControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which bind later casts
        // to LinearLayout. parent still supplies the layout params.
        View root = inflater.inflate(R.layout.withdraw_currency_selection_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attaching, a missing ID throws after root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static WithdrawCurrencySelectionControllerBinding bind(@NonNull View rootView) {
        // Declared outside the block so the throw after it can read the last ID tried.
        int id;
        // Any null lookup breaks out of this block to the throw, and only a complete set reaches
        // the constructor call inside.
        missingId:
        {
            // pull_to_refresh is checked first. Like every lookup here, it searches the
            // descendants of rootView, not rootView itself.
            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.view_coins_list;
            RecyclerView viewCoinsList = ViewBindings.findChildViewById(rootView, id);
            if (viewCoinsList == null) {
                break missingId;
            }

            id = R.id.ll_error_container;
            LinearLayout llErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (llErrorContainer == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // A view with this ID that is not an EditText fails with ClassCastException at
            // assignment, not with the missing-ID error.
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_history;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            // Reached only when all nine views were found. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new WithdrawCurrencySelectionControllerBinding((LinearLayout) rootView, pullToRefresh, viewCoinsList, llErrorContainer, ivError, tvError, etSearch, ivFinish, ivClear, ivHistory);
        }
        // getResourceName gives the package:type/entry name of the first ID that was not found. It
        // throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
