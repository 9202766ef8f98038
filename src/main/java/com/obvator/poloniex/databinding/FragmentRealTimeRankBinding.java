/*
 * Gives typed access to the fragment_real_time_rank layout: a LinearLayout root holding a
 * ConstraintLayout, two ImageViews, a TabLayout and a ViewPager2. A tree comes either from
 * inflate, which then calls bind, or from a caller's own inflation passed straight to bind. bind
 * finds the five children by id and throws if any is absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentRealTimeRankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTopContainer;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private; bind is the only caller and passes views it has already checked.
     */
    private FragmentRealTimeRankBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTopContainer, @NonNull ImageView ivFinish, @NonNull ImageView shareButton, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.clTopContainer = clTopContainer;
        this.ivFinish = ivFinish;
        this.shareButton = shareButton;
        this.tabs = tabs;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRealTimeRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRealTimeRankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root rather than parent, so bind receives a
        // LinearLayout. The root is then attached by hand when requested.
        View root = inflater.inflate(R.layout.fragment_real_time_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRealTimeRankBinding bind(@NonNull View rootView) {
        int id;
        // The ids are searched in field order, and the first one not found ends the search with id
        // still set to it. For example, a layout lacking share_button reports R.id.share_button
        // even if tabs is also missing.
        missingId:
        {
            id = R.id.cl_top_container;
            ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.share_button;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Casting the root to LinearLayout means bind accepts only a tree whose root is that
            // type.
            return new FragmentRealTimeRankBinding((LinearLayout) rootView, clTopContainer, ivFinish, shareButton, tabs, viewPager2);
        }
        // The resource name makes the message readable instead of a bare int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
