package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;

public final class HomeAdControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewpagerPorcelain;

    @NonNull
    public final ViewPager2 adViewpager;

    @NonNull
    public final ConstraintLayout clFirstPorcelain;

    @NonNull
    public final ConstraintLayout clSecondPorcelain;

    private HomeAdControllerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewpagerPorcelain, @NonNull ViewPager2 adViewpager, @NonNull ConstraintLayout clFirstPorcelain, @NonNull ConstraintLayout clSecondPorcelain) {
        this.rootView = rootView;
        this.viewpagerPorcelain = viewpagerPorcelain;
        this.adViewpager = adViewpager;
        this.clFirstPorcelain = clFirstPorcelain;
        this.clSecondPorcelain = clSecondPorcelain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAdControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAdControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_ad_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAdControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.viewpager_porcelain;
            ViewPager2 viewpagerPorcelain = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerPorcelain == null) {
                break missingId;
            }

            id = R.id.ad_viewpager;
            ViewPager2 adViewpager = ViewBindings.findChildViewById(rootView, id);
            if (adViewpager == null) {
                break missingId;
            }

            id = R.id.cl_first_porcelain;
            ConstraintLayout clFirstPorcelain = ViewBindings.findChildViewById(rootView, id);
            if (clFirstPorcelain == null) {
                break missingId;
            }

            id = R.id.cl_second_porcelain;
            ConstraintLayout clSecondPorcelain = ViewBindings.findChildViewById(rootView, id);
            if (clSecondPorcelain == null) {
                break missingId;
            }

            return new HomeAdControllerBinding((LinearLayout) rootView, viewpagerPorcelain, adViewpager, clFirstPorcelain, clSecondPorcelain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
