/*
 * Binds a layout with a ScrollView, three TextViews, an ImageView and three LinearLayouts under a
 * FrameLayout root. Either inflate overload inflates the layout and passes the root to bind. bind
 * walks the eight child IDs in a fixed order and returns a binding only if all are found;
 * otherwise it throws with the name of the first missing ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ShareContentActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout layoutButton;

    /**
     * Only bind calls this. The three TextView and three LinearLayout arguments are positional, so
     * their order here must match bind's call.
     */
    private ShareContentActivityBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView, @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull ImageView ivCode, @NonNull LinearLayout llSave, @NonNull LinearLayout llShare, @NonNull LinearLayout layoutButton) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.ivCode = ivCode;
        this.llSave = llSave;
        this.llShare = llShare;
        this.layoutButton = layoutButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attachment.
     */
    @NonNull
    public static ShareContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it never attaches on its own, then calls addView when
     * attachToParent is true. parent must be non-null in that case, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ShareContentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_content_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareContentActivityBinding bind(@NonNull View rootView) {
        // Set before each lookup, so leaving the block keeps the failing ID in place.
        int id;
        missingId:
        {
            id = R.id.scroll_view;
            // The view under scroll_view must be a ScrollView. A NestedScrollView would not match,
            // since it extends FrameLayout rather than ScrollView, and the cast would throw
            // ClassCastException.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.iv_code;
            ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.ll_save;
            LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
            if (llSave == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // layout_button is resolved last. If it is missing, ll_save and ll_share have already
            // been found but are discarded along with the rest.
            id = R.id.layout_button;
            LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            // The cast assumes a FrameLayout root; another root type throws ClassCastException
            // here.
            return new ShareContentActivityBinding((FrameLayout) rootView, scrollView, tvDate, tvTitle, tvContent, ivCode, llSave, llShare, layoutButton);
        }
        // Example: a layout lacking iv_code resolves four views first, leaves id at R.id.iv_code,
        // and throws with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
