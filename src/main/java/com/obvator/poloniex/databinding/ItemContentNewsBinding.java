/*
 * Binds one item_content_news entry: date and time text, title and content text, an image, the
 * ll_like layout with a like icon and count, comment and share text, a more icon and the plain
 * views line_top and padding_bottom. inflate builds the tree from the layout and bind resolves all
 * thirteen children by id in field order, storing them with the LinearLayout root. No field or
 * parameter carries a nullness annotation. Still, bind returns only when every lookup found its
 * view; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemContentNewsBinding implements ViewBinding {
    /**
     * Every field is assigned once by the private constructor and holds a view found by bind, so
     * none is null in a binding that bind returned.
     */
    private final LinearLayout rootView;
    public final TextView tvDate;
    public final View lineTop;
    public final TextView time;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final ImageView image;
    /**
     * llLike is typed as a LinearLayout, so the view with id ll_like must be one, or the
     * assignment in bind fails with ClassCastException.
     */
    public final LinearLayout llLike;
    public final ImageView ivLike;
    public final TextView tvLike;
    public final TextView tvComment;
    public final TextView tvShare;
    public final ImageView ivMore;
    public final View paddingBottom;

    private ItemContentNewsBinding(LinearLayout rootView, TextView tvDate, View lineTop, TextView time, TextView tvTitle, TextView tvContent, ImageView image, LinearLayout llLike, ImageView ivLike, TextView tvLike, TextView tvComment, TextView tvShare, ImageView ivMore, View paddingBottom) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.lineTop = lineTop;
        this.time = time;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.image = image;
        this.llLike = llLike;
        this.ivLike = ivLike;
        this.tvLike = tvLike;
        this.tvComment = tvComment;
        this.tvShare = tvShare;
        this.ivMore = ivMore;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemContentNewsBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    public static ItemContentNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the explicit addView does, and it needs parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_content_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemContentNewsBinding bind(View rootView) {
        int id;
        missingId:
        {
            // With thirteen required views, the order here decides which missing id is reported.
            // If both tv_title and iv_more were absent, the message names tv_title, the earlier
            // lookup.
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.line_top;
            View lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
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

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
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

            id = R.id.padding_bottom;
            View paddingBottom = ViewBindings.findChildViewById(rootView, id);
            if (paddingBottom == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root, and any other root type throws
            // ClassCastException even after all children were found.
            return new ItemContentNewsBinding((LinearLayout) rootView, tvDate, lineTop, time, tvTitle, tvContent, image, llLike, ivLike, tvLike, tvComment, tvShare, ivMore, paddingBottom);
        }
        // id still holds the lookup that failed, and getResourceName turns it into the full name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
