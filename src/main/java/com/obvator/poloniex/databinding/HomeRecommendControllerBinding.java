/*
 * Holds the views of the home_recommend_controller layout: a LinearLayout root containing a
 * ViewPager2 and a PoloIndicator. inflate builds the view tree and passes its root to bind, which
 * finds both children by id before the private constructor stores them.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PoloIndicator;

public final class HomeRecommendControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final PoloIndicator indicator;

    /**
     * Reached only through bind, after both children have been found.
     */
    private HomeRecommendControllerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager2, @NonNull PoloIndicator indicator) {
        this.rootView = rootView;
        this.viewPager2 = viewPager2;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRecommendControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeRecommendControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. A null parent is
        // accepted here as long as attachToParent is also false.
        View root = inflater.inflate(R.layout.home_recommend_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeRecommendControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The pager is looked up first, so when both children are missing the error names
            // view_pager2.
            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.indicator;
            PoloIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new HomeRecommendControllerBinding((LinearLayout) rootView, viewPager2, indicator);
        }
        // Converts the id of the first child not found into its resource name before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
