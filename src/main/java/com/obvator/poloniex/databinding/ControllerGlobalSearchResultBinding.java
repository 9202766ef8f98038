/*
 * Binds the controller_global_search_result layout, whose root is a ConstraintLayout, to fifteen
 * typed fields: four TextViews, three constraint Groups, four RecyclerViews, a LinearLayout, a
 * Toolbar, an ImageView and a ViewPager. inflate produces the view tree and delegates to bind,
 * which resolves the ids strictly in declaration order and returns a binding only when all are
 * present. A missing id ends the lookups at once and surfaces as a NullPointerException carrying
 * that id's resource name. The fields never change after construction.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.obvator.poloniex.R;

public final class ControllerGlobalSearchResultBinding implements ViewBinding {
    /**
     * Held as ConstraintLayout, the class the cast in bind requires of the root, and exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEmpty;

    /**
     * A ConstraintLayout Group is itself a View, so it is looked up like the others; changing its
     * visibility applies to the views it references in the layout.
     */
    @NonNull
    public final Group groupSpot;

    @NonNull
    public final TextView tvSpotMore;

    @NonNull
    public final RecyclerView listSpot;

    @NonNull
    public final Group groupFutures;

    @NonNull
    public final TextView tvFutureMore;

    @NonNull
    public final RecyclerView listFuture;

    @NonNull
    public final Group groupEarn;

    @NonNull
    public final TextView tvEarnMore;

    @NonNull
    public final RecyclerView listEarn;

    /**
     * Despite its capitalised name ending in Binding, this is a plain LinearLayout found under
     * content_list_container_controller_binding, not a nested binding object.
     */
    @NonNull
    public final LinearLayout ContentListContainerControllerBinding;

    /**
     * The androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must use that
     * class at the toolbar id.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView listTag;

    @NonNull
    public final ImageView ivMore;

    /**
     * The classic androidx.viewpager ViewPager, which takes a PagerAdapter, unlike the ViewPager2
     * in ControllerGlobalSearchBinding.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private; the sixteen parameters follow field order, and bind, its only caller, passes
     * non-null views for each.
     */
    private ControllerGlobalSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEmpty, @NonNull Group groupSpot, @NonNull TextView tvSpotMore, @NonNull RecyclerView listSpot, @NonNull Group groupFutures, @NonNull TextView tvFutureMore, @NonNull RecyclerView listFuture, @NonNull Group groupEarn, @NonNull TextView tvEarnMore, @NonNull RecyclerView listEarn, @NonNull LinearLayout ContentListContainerControllerBinding, @NonNull Toolbar toolbar, @NonNull RecyclerView listTag, @NonNull ImageView ivMore, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
        this.groupSpot = groupSpot;
        this.tvSpotMore = tvSpotMore;
        this.listSpot = listSpot;
        this.groupFutures = groupFutures;
        this.tvFutureMore = tvFutureMore;
        this.listFuture = listFuture;
        this.groupEarn = groupEarn;
        this.tvEarnMore = tvEarnMore;
        this.listEarn = listEarn;
        this.ContentListContainerControllerBinding = ContentListContainerControllerBinding;
        this.toolbar = toolbar;
        this.listTag = listTag;
        this.ivMore = ivMore;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerGlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerGlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root rather than parent, which bind needs; parent,
        // when given, still supplies LayoutParams.
        View root = inflater.inflate(R.layout.controller_global_search_result, parent, false);
        // attachToParent true with a null parent fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerGlobalSearchResultBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below breaks out of this block on null, so id holds the last id tried when
        // the throw is reached.
        missingId:
        {
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.group_spot;
            Group groupSpot = ViewBindings.findChildViewById(rootView, id);
            if (groupSpot == null) {
                break missingId;
            }

            id = R.id.tv_spot_more;
            TextView tvSpotMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSpotMore == null) {
                break missingId;
            }

            id = R.id.list_spot;
            RecyclerView listSpot = ViewBindings.findChildViewById(rootView, id);
            if (listSpot == null) {
                break missingId;
            }

            id = R.id.group_futures;
            Group groupFutures = ViewBindings.findChildViewById(rootView, id);
            if (groupFutures == null) {
                break missingId;
            }

            id = R.id.tv_future_more;
            TextView tvFutureMore = ViewBindings.findChildViewById(rootView, id);
            if (tvFutureMore == null) {
                break missingId;
            }

            id = R.id.list_future;
            RecyclerView listFuture = ViewBindings.findChildViewById(rootView, id);
            if (listFuture == null) {
                break missingId;
            }

            id = R.id.group_earn;
            Group groupEarn = ViewBindings.findChildViewById(rootView, id);
            if (groupEarn == null) {
                break missingId;
            }

            id = R.id.tv_earn_more;
            TextView tvEarnMore = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnMore == null) {
                break missingId;
            }

            id = R.id.list_earn;
            RecyclerView listEarn = ViewBindings.findChildViewById(rootView, id);
            if (listEarn == null) {
                break missingId;
            }

            // Example: if the first ten ids resolve but content_list_container_controller_binding
            // does not, id is that id when the break fires, and toolbar, list_tag, iv_more and
            // view_pager are never searched.
            id = R.id.content_list_container_controller_binding;
            LinearLayout ContentListContainerControllerBinding = ViewBindings.findChildViewById(rootView, id);
            if (ContentListContainerControllerBinding == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.list_tag;
            RecyclerView listTag = ViewBindings.findChildViewById(rootView, id);
            if (listTag == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
            return new ControllerGlobalSearchResultBinding((ConstraintLayout) rootView, tvEmpty, groupSpot, tvSpotMore, listSpot, groupFutures, tvFutureMore, listFuture, groupEarn, tvEarnMore, listEarn, ContentListContainerControllerBinding, toolbar, listTag, ivMore, viewPager);
        }
        // Only reached by a break; the message carries the full resource name of the id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
