/*
 * Gives typed access to the fragment_rank_list layout: a LinearLayout root with a TabLayout, a
 * TextView, a nested LinearLayout, two RecyclerViews and a PoloEmptyView. The inflate overloads
 * build the tree and pass it to bind. bind resolves the six children by id one after another and
 * returns a holder only when every lookup succeeds. Otherwise it throws with the missing id's
 * resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PoloEmptyView;

public final class FragmentRankListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout subTabs;

    @NonNull
    public final TextView changeLabelTextview;

    /**
     * A LinearLayout found by its own id; it refers to a child view, not to the LinearLayout
     * returned by getRoot.
     */
    @NonNull
    public final LinearLayout preCoinContainer;

    @NonNull
    public final RecyclerView rvPreCoin;

    @NonNull
    public final RecyclerView marketsList;

    @NonNull
    public final PoloEmptyView emptyView;

    /**
     * Private, so a holder exists only after bind has found all six views.
     */
    private FragmentRankListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout subTabs, @NonNull TextView changeLabelTextview, @NonNull LinearLayout preCoinContainer, @NonNull RecyclerView rvPreCoin, @NonNull RecyclerView marketsList, @NonNull PoloEmptyView emptyView) {
        this.rootView = rootView;
        this.subTabs = subTabs;
        this.changeLabelTextview = changeLabelTextview;
        this.preCoinContainer = preCoinContainer;
        this.rvPreCoin = rvPreCoin;
        this.marketsList = marketsList;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, which bind needs. Passing
        // parent still lets the root's layout params be read from it.
        View root = inflater.inflate(R.layout.fragment_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankListBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes id first, so leaving the block by break keeps the id of the lookup
        // that failed. For instance, if rv_pre_coin is missing, id is R.id.rv_pre_coin and the
        // later two views are never searched.
        missingId:
        {
            id = R.id.sub_tabs;
            TabLayout subTabs = ViewBindings.findChildViewById(rootView, id);
            if (subTabs == null) {
                break missingId;
            }

            id = R.id.change_label_textview;
            TextView changeLabelTextview = ViewBindings.findChildViewById(rootView, id);
            if (changeLabelTextview == null) {
                break missingId;
            }

            id = R.id.pre_coin_container;
            LinearLayout preCoinContainer = ViewBindings.findChildViewById(rootView, id);
            if (preCoinContainer == null) {
                break missingId;
            }

            id = R.id.rv_pre_coin;
            RecyclerView rvPreCoin = ViewBindings.findChildViewById(rootView, id);
            if (rvPreCoin == null) {
                break missingId;
            }

            id = R.id.markets_list;
            RecyclerView marketsList = ViewBindings.findChildViewById(rootView, id);
            if (marketsList == null) {
                break missingId;
            }

            id = R.id.empty_view;
            PoloEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            return new FragmentRankListBinding((LinearLayout) rootView, subTabs, changeLabelTextview, preCoinContainer, rvPreCoin, marketsList, emptyView);
        }
        // getResourceName turns the int id back into its package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
