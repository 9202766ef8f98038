/*
 * Holds typed references to the fragment_market_change layout: a title bar with back and setting
 * icons, a horizontal-looking tab RecyclerView with an arrow icon, a pop container holding a grid
 * RecyclerView, a mask view and a main RecyclerView. Both inflate methods create the tree and call
 * bind. bind looks up the nine children by id in a fixed order and constructs the binding only
 * when every lookup succeeds. The first missing id aborts binding with an exception naming it, so
 * a returned binding never has a null field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FragmentMarketChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSetting;

    /**
     * One of three RecyclerViews in this binding; rvTab, rvGridTab and rvChange share a type and
     * are told apart only by their ids.
     */
    @NonNull
    public final RecyclerView rvTab;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ConstraintLayout clPop;

    @NonNull
    public final RecyclerView rvGridTab;

    /**
     * Typed as plain View, so any view type at view_mask satisfies the lookup.
     */
    @NonNull
    public final View viewMask;

    @NonNull
    public final RecyclerView rvChange;

    private FragmentMarketChangeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack, @NonNull ImageView ivSetting, @NonNull RecyclerView rvTab, @NonNull ImageView ivArrow, @NonNull ConstraintLayout clPop, @NonNull RecyclerView rvGridTab, @NonNull View viewMask, @NonNull RecyclerView rvChange) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.rvTab = rvTab;
        this.ivArrow = ivArrow;
        this.clPop = clPop;
        this.rvGridTab = rvGridTab;
        this.viewMask = viewMask;
        this.rvChange = rvChange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is not attached and its layout parameters
        // are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameter creation; attachToParent is applied
        // through addView below, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.fragment_market_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketChangeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one shared exit: a null result breaks here with id
        // still naming the view just tried.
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

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.rv_tab;
            RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
            if (rvTab == null) {
                break missingId;
            }

            // ivArrow is checked after rvTab and before clPop, so a layout missing several of
            // these views reports whichever comes first in this sequence.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.cl_pop;
            ConstraintLayout clPop = ViewBindings.findChildViewById(rootView, id);
            if (clPop == null) {
                break missingId;
            }

            id = R.id.rv_grid_tab;
            RecyclerView rvGridTab = ViewBindings.findChildViewById(rootView, id);
            if (rvGridTab == null) {
                break missingId;
            }

            // Any view type is accepted here, but the id must still exist among the root's
            // descendants.
            id = R.id.view_mask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            id = R.id.rv_change;
            RecyclerView rvChange = ViewBindings.findChildViewById(rootView, id);
            if (rvChange == null) {
                break missingId;
            }

            // The root must be a LinearLayout; if the layout's top element is another type, this
            // cast throws ClassCastException.
            return new FragmentMarketChangeBinding((LinearLayout) rootView, clTitle, ivBack, ivSetting, rvTab, ivArrow, clPop, rvGridTab, viewMask, rvChange);
        }
        // Example: if the first eight views are found and rv_change is not, id is R.id.rv_change
        // and the resource name in the message ends in id/rv_change.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
