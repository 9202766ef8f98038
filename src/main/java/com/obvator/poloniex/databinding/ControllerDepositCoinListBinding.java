/*
 * Binds the controller_deposit_coin_list layout, a LinearLayout root with thirteen required child
 * views, to final typed fields. The inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind resolves each id
 * in field order and stops at the first one it cannot find, throwing with that id's resource name.
 * As a result, an instance exists only when every field is non-null.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.widget.WaveSideBar;
import com.velrivex.design.view.PullToRefreshLayout;
import com.velrivex.design.widgets.SideBar;
import com.velrivex.design.widgets.TitleDecorationRecyclerView;

import com.obvator.poloniex.R;

public final class ControllerDepositCoinListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TitleDecorationRecyclerView, so the view under view_coins_list must be that class
     * or a subclass. A plain RecyclerView there fails with a ClassCastException at its assignment
     * in bind, before the null check.
     */
    @NonNull
    public final TitleDecorationRecyclerView viewCoinsList;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivHistory;

    /**
     * viewSideBar and sectionIndexView are separate required views, with different ids and types
     * (SideBar and WaveSideBar). Removing either from the layout makes bind throw.
     */
    @NonNull
    public final SideBar viewSideBar;

    @NonNull
    public final WaveSideBar sectionIndexView;

    /**
     * Uses the same id name, loading_view, as the address book binding. The lookup searches only
     * below this root, so each binding gets its own view.
     */
    @NonNull
    public final ContentLoadingProgressBar loadingView;

    /**
     * errorLayout and contentLayout are both required LinearLayouts. bind only checks that each id
     * resolves somewhere below the root, not how the two are nested.
     */
    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final TextView errorText;

    /**
     * Private and called only from bind once every lookup is non-null. Its parameters follow field
     * order, and the call in bind must match that order position by position.
     */
    private ControllerDepositCoinListBinding(@NonNull LinearLayout rootView, @NonNull TitleDecorationRecyclerView viewCoinsList, @NonNull PullToRefreshLayout pullToRefresh, @NonNull ImageView ivFinish, @NonNull ImageView ivClear, @NonNull EditText etSearch, @NonNull ImageView ivHistory, @NonNull SideBar viewSideBar, @NonNull WaveSideBar sectionIndexView, @NonNull ContentLoadingProgressBar loadingView, @NonNull LinearLayout errorLayout, @NonNull LinearLayout contentLayout, @NonNull ImageView errorImage, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.viewCoinsList = viewCoinsList;
        this.pullToRefresh = pullToRefresh;
        this.ivFinish = ivFinish;
        this.ivClear = ivClear;
        this.etSearch = etSearch;
        this.ivHistory = ivHistory;
        this.viewSideBar = viewSideBar;
        this.sectionIndexView = sectionIndexView;
        this.loadingView = loadingView;
        this.errorLayout = errorLayout;
        this.contentLayout = contentLayout;
        this.errorImage = errorImage;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerDepositCoinListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerDepositCoinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded, because true would make inflate return parent, and
        // bind would then search and cast the wrong root. With attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.controller_deposit_coin_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerDepositCoinListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check jumps out of this labeled block with id naming the missing view, which
        // skips construction and falls through to the throw.
        missingId:
        {
            id = R.id.view_coins_list;
            TitleDecorationRecyclerView viewCoinsList = ViewBindings.findChildViewById(rootView, id);
            if (viewCoinsList == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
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

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_history;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.view_side_bar;
            SideBar viewSideBar = ViewBindings.findChildViewById(rootView, id);
            if (viewSideBar == null) {
                break missingId;
            }

            id = R.id.section_index_view;
            WaveSideBar sectionIndexView = ViewBindings.findChildViewById(rootView, id);
            if (sectionIndexView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.error_layout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.error_image;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // Runs only when all thirteen lookups succeed. The cast to LinearLayout is the last
            // check, so a root of another type fails here.
            return new ControllerDepositCoinListBinding((LinearLayout) rootView, viewCoinsList, pullToRefresh, ivFinish, ivClear, etSearch, ivHistory, viewSideBar, sectionIndexView, loadingView, errorLayout, contentLayout, errorImage, errorText);
        }
        // Example: if view_coins_list, pull_to_refresh and iv_finish are found but iv_clear is
        // not, id equals R.id.iv_clear. The message then ends with the package:id/iv_clear name,
        // and later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
