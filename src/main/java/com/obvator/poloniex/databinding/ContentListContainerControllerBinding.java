/*
 * Binds a container layout with a toolbar, a horizontal tag list, a "more" icon and a pager. Both
 * inflate overloads inflate the layout and delegate to bind. bind finds the four children in order
 * and returns a holder only if all exist. Unlike the ViewPager2 bindings, the pager field here is
 * an androidx.viewpager ViewPager.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.obvator.poloniex.R;

public final class ContentListContainerControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView listTag;

    @NonNull
    public final ImageView ivMore;

    /**
     * The older ViewPager type; a ViewPager2 placed under view_pager in this layout would fail the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final ViewPager viewPager;

    private ContentListContainerControllerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView listTag, @NonNull ImageView ivMore, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.listTag = listTag;
        this.ivMore = ivMore;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentListContainerControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * parent carries no nullability annotation, but the overload above passes null. It may be null
     * whenever attachToParent is false.
     */
    @NonNull
    public static ContentListContainerControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, and addView below attaches it only on request, so the
        // returned view is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.content_list_container_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentListContainerControllerBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check skips the constructor and lands on the error path with id naming
        // the view that was missing.
        missingId:
        {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The tag list is a plain RecyclerView, so this binding adds no load-more behaviour to
            // it.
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

            // The root must be a LinearLayout; another root type throws ClassCastException before
            // any missing-view check can apply.
            return new ContentListContainerControllerBinding((LinearLayout) rootView, toolbar, listTag, ivMore, viewPager);
        }
        // Example: if the toolbar and list_tag are found but iv_more is not, the message names
        // iv_more and view_pager is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
