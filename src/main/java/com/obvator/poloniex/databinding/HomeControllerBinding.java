/*
 * Binds the home_controller layout under a FrameLayout root. It holds a Lottie animation view, a
 * PullToRefreshLayout, a plain View, two AnnouncementView instances, a RecyclerView, a
 * FrameLayout, a PoloEmptyView, and a LinearLayout, TextView and ImageView. inflate builds the
 * tree, and bind resolves eleven ids in order, returning the binding only when every one is
 * present. The two AnnouncementView fields share a type but come from different ids,
 * announcement_banner and marquee_layout. Swapping them in the constructor call would compile and
 * bind the wrong views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.home.announcement.AnnouncementView;
import com.velrivex.design.view.PoloEmptyView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class HomeControllerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View blurView;

    @NonNull
    public final AnnouncementView announcementBanner;

    @NonNull
    public final AnnouncementView marqueeLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FrameLayout search;

    @NonNull
    public final PoloEmptyView emptyView;

    @NonNull
    public final LinearLayout llMaintenance;

    @NonNull
    public final TextView tvAllMaintenance;

    @NonNull
    public final ImageView ivCloseNotice;

    /**
     * Arguments map to fields purely by position. Keep this list, the field set and the call in
     * bind aligned when the layout changes.
     */
    private HomeControllerBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView loading, @NonNull PullToRefreshLayout pullToRefresh, @NonNull View blurView, @NonNull AnnouncementView announcementBanner, @NonNull AnnouncementView marqueeLayout, @NonNull RecyclerView list, @NonNull FrameLayout search, @NonNull PoloEmptyView emptyView, @NonNull LinearLayout llMaintenance, @NonNull TextView tvAllMaintenance, @NonNull ImageView ivCloseNotice) {
        this.rootView = rootView;
        this.loading = loading;
        this.pullToRefresh = pullToRefresh;
        this.blurView = blurView;
        this.announcementBanner = announcementBanner;
        this.marqueeLayout = marqueeLayout;
        this.list = list;
        this.search = search;
        this.emptyView = emptyView;
        this.llMaintenance = llMaintenance;
        this.tvAllMaintenance = tvAllMaintenance;
        this.ivCloseNotice = ivCloseNotice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no container to resolve against
        // until the view is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater hands back the FrameLayout root itself rather than
        // the parent, which bind then casts.
        View root = inflater.inflate(R.layout.home_controller, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeControllerBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup to return null breaks out with id set to that lookup's id. If blur_view
        // is missing, loading and pull_to_refresh were already found, but they are dropped and the
        // exception names blur_view.
        missingId:
        {
            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.blur_view;
            View blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.announcement_banner;
            AnnouncementView announcementBanner = ViewBindings.findChildViewById(rootView, id);
            if (announcementBanner == null) {
                break missingId;
            }

            id = R.id.marquee_layout;
            AnnouncementView marqueeLayout = ViewBindings.findChildViewById(rootView, id);
            if (marqueeLayout == null) {
                break missingId;
            }

            // The search covers only views beneath rootView, so a view with the id list elsewhere
            // in the window is not picked up.
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.search;
            FrameLayout search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.empty_view;
            PoloEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.ll_maintenance;
            LinearLayout llMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (llMaintenance == null) {
                break missingId;
            }

            id = R.id.tv_all_maintenance;
            TextView tvAllMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (tvAllMaintenance == null) {
                break missingId;
            }

            id = R.id.iv_close_notice;
            ImageView ivCloseNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseNotice == null) {
                break missingId;
            }

            // Every lookup succeeded. The cast fails with ClassCastException if the bound root is
            // not a FrameLayout.
            return new HomeControllerBinding((FrameLayout) rootView, loading, pullToRefresh, blurView, announcementBanner, marqueeLayout, list, search, emptyView, llMaintenance, tvAllMaintenance, ivCloseNotice);
        }
        // The message carries the resource name of the id that failed, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
