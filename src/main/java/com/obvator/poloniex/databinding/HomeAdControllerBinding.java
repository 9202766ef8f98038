/*
 * Binds the home_ad_controller layout under a LinearLayout root. It holds two ViewPager2 pagers,
 * two PoloIndicator views and five ConstraintLayout containers, plus titles, subtitles and images
 * for a first and second item. Either inflate overload creates the tree and sends its root to
 * bind, which walks fifteen ids in a fixed order and returns a binding only when each one
 * resolves. Callers read the public final fields directly. Nothing here sets text, adapters or
 * listeners; that behaviour lives in the code that holds the binding.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PoloIndicator;

/**
 * Fields hold references to the live views, so changing a view reached through the binding changes
 * what is on screen.
 */
public final class HomeAdControllerBinding implements ViewBinding {
    /**
     * Private and read through getRoot, which returns it typed as LinearLayout rather than plain
     * View.
     */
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

    @NonNull
    public final ConstraintLayout clPorcelain;

    @NonNull
    public final ConstraintLayout clCarousel;

    @NonNull
    public final PoloIndicator porcelainIndicator;

    @NonNull
    public final TextView tvFirstTitle;

    @NonNull
    public final TextView tvFirstSubTitle;

    @NonNull
    public final ImageView ivFirstPorcelain;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvSecondSubTitle;

    @NonNull
    public final ImageView ivSecondPorcelain;

    @NonNull
    public final PoloIndicator adIndicator;

    @NonNull
    public final ConstraintLayout clAd;

    /**
     * Only bind calls this constructor, and it stores arguments in the order bind passes them.
     * Several parameters share a type, so a swapped argument still compiles. Adding or removing a
     * view means changing the field, this parameter list and the call in bind together.
     */
    private HomeAdControllerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewpagerPorcelain, @NonNull ViewPager2 adViewpager, @NonNull ConstraintLayout clFirstPorcelain, @NonNull ConstraintLayout clSecondPorcelain, @NonNull ConstraintLayout clPorcelain, @NonNull ConstraintLayout clCarousel, @NonNull PoloIndicator porcelainIndicator, @NonNull TextView tvFirstTitle, @NonNull TextView tvFirstSubTitle, @NonNull ImageView ivFirstPorcelain, @NonNull TextView tvSecondTitle, @NonNull TextView tvSecondSubTitle, @NonNull ImageView ivSecondPorcelain, @NonNull PoloIndicator adIndicator, @NonNull ConstraintLayout clAd) {
        this.rootView = rootView;
        this.viewpagerPorcelain = viewpagerPorcelain;
        this.adViewpager = adViewpager;
        this.clFirstPorcelain = clFirstPorcelain;
        this.clSecondPorcelain = clSecondPorcelain;
        this.clPorcelain = clPorcelain;
        this.clCarousel = clCarousel;
        this.porcelainIndicator = porcelainIndicator;
        this.tvFirstTitle = tvFirstTitle;
        this.tvFirstSubTitle = tvFirstSubTitle;
        this.ivFirstPorcelain = ivFirstPorcelain;
        this.tvSecondTitle = tvSecondTitle;
        this.tvSecondSubTitle = tvSecondSubTitle;
        this.ivSecondPorcelain = ivSecondPorcelain;
        this.adIndicator = adIndicator;
        this.clAd = clAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAdControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, producing a detached view tree the caller
        // must add itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAdControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not the parent, before
        // bind casts it.
        View root = inflater.inflate(R.layout.home_ad_controller, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAdControllerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id holding the id just tried. For
        // example, if the first six lookups succeed and porcelain_indicator is absent, id equals
        // R.id.porcelain_indicator at the break, and that name appears in the exception. Views
        // already found are discarded.
        missingId:
        {
            // findChildViewById searches beneath rootView and returns null when no descendant
            // carries the id, which is what each null check catches. A view of the wrong type
            // under the id throws ClassCastException at the assignment instead.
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

            id = R.id.cl_porcelain;
            ConstraintLayout clPorcelain = ViewBindings.findChildViewById(rootView, id);
            if (clPorcelain == null) {
                break missingId;
            }

            id = R.id.cl_carousel;
            ConstraintLayout clCarousel = ViewBindings.findChildViewById(rootView, id);
            if (clCarousel == null) {
                break missingId;
            }

            id = R.id.porcelain_indicator;
            PoloIndicator porcelainIndicator = ViewBindings.findChildViewById(rootView, id);
            if (porcelainIndicator == null) {
                break missingId;
            }

            id = R.id.tv_first_title;
            TextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstTitle == null) {
                break missingId;
            }

            id = R.id.tv_first_sub_title;
            TextView tvFirstSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstSubTitle == null) {
                break missingId;
            }

            id = R.id.iv_first_porcelain;
            ImageView ivFirstPorcelain = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstPorcelain == null) {
                break missingId;
            }

            id = R.id.tv_second_title;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = R.id.tv_second_sub_title;
            TextView tvSecondSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondSubTitle == null) {
                break missingId;
            }

            id = R.id.iv_second_porcelain;
            ImageView ivSecondPorcelain = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondPorcelain == null) {
                break missingId;
            }

            id = R.id.ad_indicator;
            PoloIndicator adIndicator = ViewBindings.findChildViewById(rootView, id);
            if (adIndicator == null) {
                break missingId;
            }

            id = R.id.cl_ad;
            ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
            if (clAd == null) {
                break missingId;
            }

            // All fifteen views were found. The cast throws ClassCastException if the given root
            // is not a LinearLayout.
            return new HomeAdControllerBinding((LinearLayout) rootView, viewpagerPorcelain, adViewpager, clFirstPorcelain, clSecondPorcelain, clPorcelain, clCarousel, porcelainIndicator, tvFirstTitle, tvFirstSubTitle, ivFirstPorcelain, tvSecondTitle, tvSecondSubTitle, ivSecondPorcelain, adIndicator, clAd);
        }
        // The resource name turns the failing numeric id into a readable label for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
