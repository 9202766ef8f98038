/*
 * Binds the controller_global_search layout's LinearLayout root to an EditText, two ImageViews and
 * a TextView, a LinearLayout with a RecyclerView, and a TabLayout with a ViewPager2. Callers get
 * an instance from inflate or bind; bind checks the eight child ids in the order the fields are
 * declared and throws on the first one it cannot find, so every public field is non-null in a
 * returned binding. The root is kept private and reached through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class ControllerGlobalSearchBinding implements ViewBinding {
    /**
     * Private here, so the root is reachable only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClearInput;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final LinearLayout layoutHistory;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RecyclerView listHistory;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * The androidx ViewPager2, which takes a RecyclerView.Adapter rather than a PagerAdapter.
     */
    @NonNull
    public final ViewPager2 viewpager;

    private ControllerGlobalSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivClearInput, @NonNull TextView tvCancel, @NonNull LinearLayout layoutHistory, @NonNull ImageView ivDelete, @NonNull RecyclerView listHistory, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClearInput = ivClearInput;
        this.tvCancel = tvCancel;
        this.layoutHistory = layoutHistory;
        this.ivDelete = ivDelete;
        this.listHistory = listHistory;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching so the call returns the inflated root, not parent;
        // parent still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.controller_global_search, parent, false);
        // With attachToParent true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerGlobalSearchBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break from any lookup skips the constructor call and falls to the throw
        // below with id set to the failed lookup.
        missingId:
        {
            // Example: if the layout has et_search but lacks iv_clear_input, id becomes
            // R.id.iv_clear_input before the break and the message names iv_clear_input; tv_cancel
            // and later ids are not checked.
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear_input;
            ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
            if (ivClearInput == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.layout_history;
            LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutHistory == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.list_history;
            RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
            if (listHistory == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; otherwise
            // ClassCastException is thrown even though all children were found.
            return new ControllerGlobalSearchBinding((LinearLayout) rootView, etSearch, ivClearInput, tvCancel, layoutHistory, ivDelete, listHistory, tabLayout, viewpager);
        }
        // getResourceName expands id into its package:type/entry form so the error says which view
        // is required.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
