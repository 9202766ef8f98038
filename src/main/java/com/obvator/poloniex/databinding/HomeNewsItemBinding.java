/*
 * Wraps the inflated home_news_item layout, whose root is a LinearLayout, and exposes its eleven
 * child views as final fields so callers can use them without repeated lookups. Construction runs
 * one way: inflate turns the layout into views, optionally adds them to a parent, and hands the
 * root to bind. bind finds every child by id and passes them to the private constructor. Once
 * built, the binding only holds references and does not change the views itself.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class HomeNewsItemBinding implements ViewBinding {
    /**
     * The layout's own root, the view bind received; it stays private, so callers reach it only
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final ImageView ivMore;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found and is non-null.
     */
    private HomeNewsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull ImageView image, @NonNull TextView tvFrom, @NonNull TextView tvDate, @NonNull LinearLayout llLike, @NonNull ImageView ivLike, @NonNull TextView tvLike, @NonNull TextView tvComment, @NonNull TextView tvShare, @NonNull ImageView ivMore) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.image = image;
        this.tvFrom = tvFrom;
        this.tvDate = tvDate;
        this.llLike = llLike;
        this.ivLike = ivLike;
        this.tvLike = tvLike;
        this.tvComment = tvComment;
        this.tvShare = tvShare;
        this.ivMore = ivMore;
    }

    /**
     * Returns the same LinearLayout that bind received, which is the view a caller places into a
     * screen or list.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent: the views get no parent layout params and are not attached
     * anywhere.
     */
    @NonNull
    public static HomeNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeNewsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent supply layout params
        // but returns the item's own root, not the parent. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.home_news_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeNewsItemBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // view that was not found.
        int id;
        missingId:
        {
            id = R.id.tv_title;
            // Each lookup searches rootView's children, and a null result breaks out at once, so
            // later ids are never checked. Example: if tv_title is found but tv_content is not, id
            // ends as R.id.tv_content and the thrown message names that id.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast needs the root to be a
            // LinearLayout, or a ClassCastException is thrown.
            return new HomeNewsItemBinding((LinearLayout) rootView, tvTitle, tvContent, image, tvFrom, tvDate, llLike, ivLike, tvLike, tvComment, tvShare, ivMore);
        }
        // getResourceName turns the numeric id into its full resource name, so the error message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
