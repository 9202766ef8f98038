/*
 * Binds the item_news_comment layout: an avatar, name, time, comment text, several action icons, a
 * like counter, a RecyclerView of sub-comments, two plain views and a Lottie animation. The
 * inflate methods produce the view tree, and bind looks up thirteen children in a set order. Any
 * child not found ends binding with a NullPointerException that names the first missing ID, so
 * fields are never null. The root here is a ConstraintLayout, and getRoot returns it.
 */
package com.obvator.poloniex.databinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

public final class ItemNewsCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivThumpUp;

    @NonNull
    public final TextView tvThumpUpNum;

    @NonNull
    public final ImageView ivReplyComment;

    @NonNull
    public final RecyclerView subCommentList;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View popupAnchor;

    @NonNull
    public final LottieAnimationView lottieLike;

    /**
     * Private constructor called only at the end of bind, after all thirteen lookups have returned
     * non-null views.
     */
    private ItemNewsCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull ImageView ivMore, @NonNull TextView tvComment, @NonNull ImageView ivComment, @NonNull ImageView ivThumpUp, @NonNull TextView tvThumpUpNum, @NonNull ImageView ivReplyComment, @NonNull RecyclerView subCommentList, @NonNull View lineBottom, @NonNull View popupAnchor, @NonNull LottieAnimationView lottieLike) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.ivMore = ivMore;
        this.tvComment = tvComment;
        this.ivComment = ivComment;
        this.ivThumpUp = ivThumpUp;
        this.tvThumpUpNum = tvThumpUpNum;
        this.ivReplyComment = ivReplyComment;
        this.subCommentList = subCommentList;
        this.lineBottom = lineBottom;
        this.popupAnchor = popupAnchor;
        this.lottieLike = lottieLike;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflated root has no layout parameters from a container,
        // and attachToParent must stay false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsCommentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and calls addView explicitly, so that bind gets the item's own root
        // and not parent, which inflating with attach set to true would return.
        View root = inflater.inflate(R.layout.item_news_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsCommentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every failed lookup. Because id is set just before
        // each search, a break after, for instance, tv_name succeeds and tv_time fails leaves id
        // equal to R.id.tv_time.
        missingId:
        {
            id = R.id.iv_avatar;
            // The assignment casts the generic result to ShapeableImageView, so a plain ImageView
            // under iv_avatar would throw ClassCastException instead of taking the missing-view
            // path.
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.iv_thump_up;
            ImageView ivThumpUp = ViewBindings.findChildViewById(rootView, id);
            if (ivThumpUp == null) {
                break missingId;
            }

            id = R.id.tv_thump_up_num;
            TextView tvThumpUpNum = ViewBindings.findChildViewById(rootView, id);
            if (tvThumpUpNum == null) {
                break missingId;
            }

            id = R.id.iv_reply_comment;
            ImageView ivReplyComment = ViewBindings.findChildViewById(rootView, id);
            if (ivReplyComment == null) {
                break missingId;
            }

            id = R.id.sub_comment_list;
            // The nested list is only looked up here. Setting an adapter or layout manager for it
            // is left to whoever uses the binding.
            RecyclerView subCommentList = ViewBindings.findChildViewById(rootView, id);
            if (subCommentList == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            View lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.popup_anchor;
            View popupAnchor = ViewBindings.findChildViewById(rootView, id);
            if (popupAnchor == null) {
                break missingId;
            }

            id = R.id.lottie_like;
            LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
            if (lottieLike == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout for this cast and for getRoot's declared
            // type.
            return new ItemNewsCommentBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvTime, ivMore, tvComment, ivComment, ivThumpUp, tvThumpUpNum, ivReplyComment, subCommentList, lineBottom, popupAnchor, lottieLike);
        }
        // Reports the full resource name, so the tv_time case above produces a message ending in
        // that entry's qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
