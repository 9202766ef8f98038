/*
 * Binds the favarite_controller_nts layout, a LinearLayout holding a TabLayout and a ViewPager.
 * inflate creates the view tree and hands its root to bind. bind finds both children by ID and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FavariteControllerNtsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabs;
    public final ViewPager viewpager;

    private FavariteControllerNtsBinding(LinearLayout rootView, TabLayout tabs, ViewPager viewpager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FavariteControllerNtsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FavariteControllerNtsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.favarite_controller_nts, parent, false);
        // parent has no annotation here, but it must be non-null whenever attachToParent is true,
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavariteControllerNtsBinding bind(View rootView) {
        int id;
        // tabs is checked before viewpager, so if both are absent the message names tabs.
        missingId:
        {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new FavariteControllerNtsBinding((LinearLayout) rootView, tabs, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
