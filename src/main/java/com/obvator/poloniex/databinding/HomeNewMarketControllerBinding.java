/*
 * Binds the home_new_market_controller layout under a LinearLayout root. It holds two TabLayout
 * views, two text views, two RecyclerView lists, a LinearLayout container, a plain View and a
 * ConstraintLayout. inflate creates the tree, and bind resolves nine ids in a fixed order,
 * returning the binding only when all of them are found. Only lookups and assignments happen here;
 * tab setup, adapters and visibility belong to the code that holds the binding.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class HomeNewMarketControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * tabs and subTabs share the TabLayout type but come from the ids tabs and sub_tabs, so they
     * must not be swapped when passed to the constructor.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TabLayout subTabs;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView changeLabelTextview;

    @NonNull
    public final RecyclerView marketsList;

    @NonNull
    public final LinearLayout preCoinContainer;

    @NonNull
    public final RecyclerView rvPreCoin;

    /**
     * Held as plain View, so any view type under the id line satisfies bind.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout clInfo;

    /**
     * Ten parameters assigned in order. bind's constructor call must match this order exactly,
     * including the two TabLayout and two RecyclerView arguments.
     */
    private HomeNewMarketControllerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull TabLayout subTabs, @NonNull TextView tvMore, @NonNull TextView changeLabelTextview, @NonNull RecyclerView marketsList, @NonNull LinearLayout preCoinContainer, @NonNull RecyclerView rvPreCoin, @NonNull View line, @NonNull ConstraintLayout clInfo) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.subTabs = subTabs;
        this.tvMore = tvMore;
        this.changeLabelTextview = changeLabelTextview;
        this.marketsList = marketsList;
        this.preCoinContainer = preCoinContainer;
        this.rvPreCoin = rvPreCoin;
        this.line = line;
        this.clInfo = clInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeNewMarketControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent yields a detached tree whose root layout_ attributes are not yet applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeNewMarketControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.home_new_market_controller, parent, false);
        // Requires a non-null parent, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeNewMarketControllerBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out with id holding the failing id. If tabs, sub_tabs and
        // tv_more resolve but change_label_textview does not, the exception names
        // change_label_textview, and the later six ids are not checked.
        missingId:
        {
            id = R.id.tabs;
            // A view found under tabs that is not a TabLayout throws ClassCastException at this
            // assignment instead of reaching the null check.
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.sub_tabs;
            TabLayout subTabs = ViewBindings.findChildViewById(rootView, id);
            if (subTabs == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.change_label_textview;
            TextView changeLabelTextview = ViewBindings.findChildViewById(rootView, id);
            if (changeLabelTextview == null) {
                break missingId;
            }

            id = R.id.markets_list;
            RecyclerView marketsList = ViewBindings.findChildViewById(rootView, id);
            if (marketsList == null) {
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

            // Assigned to View, so no type check applies to this lookup; only its absence fails.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.cl_info;
            ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            // All nine lookups succeeded. The cast throws ClassCastException if the root passed in
            // is not a LinearLayout.
            return new HomeNewMarketControllerBinding((LinearLayout) rootView, tabs, subTabs, tvMore, changeLabelTextview, marketsList, preCoinContainer, rvPreCoin, line, clInfo);
        }
        // The resource name of the failing id goes into the message so the missing view can be
        // traced back to the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
