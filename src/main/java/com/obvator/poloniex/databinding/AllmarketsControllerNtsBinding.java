/*
 * Gives typed access to a markets layout: tabs, a chip filter group, a network error container
 * with a reload text, and a ViewPager. The file has no nullness annotations, but bind throws on
 * the first missing child, so every public field is non-null once the binding exists. The inflate
 * overloads and bind work together as in the other bindings.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class AllmarketsControllerNtsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabs;
    public final ChipGroup marketFilters;
    /**
     * netErrorContainer and btReLoad are found separately, with each search starting from the
     * root's children, so bind does not require the reload text to sit inside the container.
     */
    public final LinearLayout netErrorContainer;
    public final TextView btReLoad;
    public final ViewPager viewpager;

    private AllmarketsControllerNtsBinding(LinearLayout rootView, TabLayout tabs, ChipGroup marketFilters, LinearLayout netErrorContainer, TextView btReLoad, ViewPager viewpager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.marketFilters = marketFilters;
        this.netErrorContainer = netErrorContainer;
        this.btReLoad = btReLoad;
        this.viewpager = viewpager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AllmarketsControllerNtsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation and is attached to by addView. A null
     * parent is fine unless attachToParent is true, in which case addView throws
     * NullPointerException.
     */
    public static AllmarketsControllerNtsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.allmarkets_controller_nts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up tabs, market_filters, net_error_container, bt_re_load and viewpager in that order,
     * leaving the labeled block as soon as one is null.
     */
    public static AllmarketsControllerNtsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.market_filters;
            ChipGroup marketFilters = ViewBindings.findChildViewById(rootView, id);
            if (marketFilters == null) {
                break missingId;
            }

            id = R.id.net_error_container;
            LinearLayout netErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (netErrorContainer == null) {
                break missingId;
            }

            id = R.id.bt_re_load;
            TextView btReLoad = ViewBindings.findChildViewById(rootView, id);
            if (btReLoad == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException even
            // though every child was found.
            return new AllmarketsControllerNtsBinding((LinearLayout) rootView, tabs, marketFilters, netErrorContainer, btReLoad, viewpager);
        }
        // Example: a layout with tabs but no chip group fails at the second lookup, so id holds
        // R.id.market_filters and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
