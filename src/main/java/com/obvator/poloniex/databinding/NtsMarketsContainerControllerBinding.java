/*
 * Holds typed references to the five child views of the markets container layout, together with
 * its ConstraintLayout root. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated view straight to bind. bind looks up
 * each child by id and builds the holder only after all five are found. Every field is final, so a
 * holder stays tied to the one view tree it was built from.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.velrivex.design.view.NonSwipeableViewPager;

public final class NtsMarketsContainerControllerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout flTabContainer;
    public final ImageView ivSearch;
    public final NonSwipeableViewPager marketsPager;
    public final TabLayout tabLayout;
    public final TextView tvStrategy;

    /**
     * The constructor is public and stores the arguments as given, with no lookup or check, so a
     * caller who builds one directly must pass views from the same tree.
     */
    public NtsMarketsContainerControllerBinding(ConstraintLayout rootView, LinearLayout flTabContainer, ImageView ivSearch,
            NonSwipeableViewPager marketsPager, TabLayout tabLayout, TextView tvStrategy) {
        this.rootView = rootView;
        this.flTabContainer = flTabContainer;
        this.ivSearch = ivSearch;
        this.marketsPager = marketsPager;
        this.tabLayout = tabLayout;
        this.tvStrategy = tvStrategy;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NtsMarketsContainerControllerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NtsMarketsContainerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false so that the root is added once, below. With a null parent, as
        // from the one-argument overload, the root gets no layout params from its XML.
        View root = inflater.inflate(R.layout.nts_markets_container_controller, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static NtsMarketsContainerControllerBinding bind(View rootView) {
        int id;
        // id is set before each search, so after a break it names the first missing view in lookup
        // order.
        missingId:
        {
            id = R.id.fl_tab_container;
            LinearLayout flTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (flTabContainer == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.marketsPager;
            NonSwipeableViewPager marketsPager = ViewBindings.findChildViewById(rootView, id);
            if (marketsPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_strategy;
            TextView tvStrategy = ViewBindings.findChildViewById(rootView, id);
            if (tvStrategy == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs
            // only after every child has been found.
            return new NtsMarketsContainerControllerBinding((ConstraintLayout) rootView, flTabContainer, ivSearch,
                    marketsPager, tabLayout, tvStrategy);
        }
        // getResourceName turns the numeric id into a readable name such as package:id/tv_strategy
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
