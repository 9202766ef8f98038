/*
 * Binds spot_earn_activity_controller, a LinearLayout root that holds a ViewPager2 and a
 * TabLayout, to typed fields. Either inflate overload ends in bind, which looks up the pager first
 * and the tab layout second and throws a NullPointerException naming whichever is missing first.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.obvator.poloniex.R;

public final class SpotEarnActivityControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 fragmentViewPager;

    @NonNull
    public final TabLayout tabLayout;

    private SpotEarnActivityControllerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 fragmentViewPager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.fragmentViewPager = fragmentViewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotEarnActivityControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpotEarnActivityControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root for bind; attaching is done by
        // hand afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.spot_earn_activity_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpotEarnActivityControllerBinding bind(@NonNull View rootView) {
        int id;
        // With only two lookups, id after a break is R.id.fragment_view_pager when the pager is
        // absent, or R.id.tab_layout when the pager was found but the tabs were not.
        missingId:
        {
            id = R.id.fragment_view_pager;
            ViewPager2 fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
            if (fragmentViewPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Succeeds only when the layout's root element is a LinearLayout; otherwise this cast
            // throws ClassCastException.
            return new SpotEarnActivityControllerBinding((LinearLayout) rootView, fragmentViewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
