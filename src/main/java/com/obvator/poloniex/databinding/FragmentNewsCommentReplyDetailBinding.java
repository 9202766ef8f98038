/*
 * Binds the fragment_news_comment_reply_detail layout: inflate builds the view tree, and bind
 * resolves seventeen child views by ID into public final fields beneath a ConstraintLayout root
 * returned by getRoot. Control runs inflate, then bind, then the constructor. bind checks the
 * children in a fixed order, stops at the first one it cannot find and throws with that view's
 * resource name. Unlike the constructors of the other bindings here, this constructor is public,
 * so an instance can also be built from views a caller passes in directly, with no lookup or
 * check.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.ImagePickerLayout;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentNewsCommentReplyDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRootCommentContainer;

    /**
     * Typed as LoadMoreRecyclerView, so the view under comment_list must be that class or a
     * subclass; any other type makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final LoadMoreRecyclerView commentList;

    @NonNull
    public final TextView inputComment;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ShapeableImageView ivComment;

    @NonNull
    public final ImageView ivMore;

    /**
     * Held as a LottieAnimationView, which extends ImageView, so callers reach its animation
     * methods without a cast.
     */
    @NonNull
    public final LottieAnimationView ivThumpUp;

    @NonNull
    public final LinearLayout llNoCommentContainer;

    @NonNull
    public final PullToRefreshLayout pullToRefreshLayout;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvThumpUpNum;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImagePickerLayout imagePickerLayout;

    @NonNull
    public final ImageView photoButton;

    @NonNull
    public final ImageView closeButton;

    public FragmentNewsCommentReplyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRootCommentContainer, @NonNull LoadMoreRecyclerView commentList, @NonNull TextView inputComment, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ShapeableImageView ivComment, @NonNull ImageView ivMore, @NonNull LottieAnimationView ivThumpUp, @NonNull LinearLayout llNoCommentContainer, @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull TextView tvComment, @NonNull TextView tvName, @NonNull TextView tvThumpUpNum, @NonNull TextView tvTime, @NonNull ImagePickerLayout imagePickerLayout, @NonNull ImageView photoButton, @NonNull ImageView closeButton) {
        this.imagePickerLayout = imagePickerLayout;
        this.photoButton = photoButton;
        this.closeButton = closeButton;
        this.rootView = rootView;
        this.clRootCommentContainer = clRootCommentContainer;
        this.commentList = commentList;
        this.inputComment = inputComment;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivComment = ivComment;
        this.ivMore = ivMore;
        this.ivThumpUp = ivThumpUp;
        this.llNoCommentContainer = llNoCommentContainer;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvThumpUpNum = tvThumpUpNum;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsCommentReplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created with no parent and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsCommentReplyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent instead of
        // the layout's own top view, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_news_comment_reply_detail, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation; this throws a NullPointerException if
            // attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsCommentReplyDetailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every failed lookup breaks out to the throw below, and the only normal
        // exit is the return at its end.
        missingId:
        {
            // Lookups run in this order. If both comment_list and tv_time were absent, the
            // exception would name comment_list, because it is tried first.
            id = R.id.cl_root_comment_container;
            // findChildViewById searches the views under rootView, not rootView itself.
            ConstraintLayout clRootCommentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clRootCommentContainer == null) {
                break missingId;
            }

            id = R.id.comment_list;
            LoadMoreRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = R.id.input_comment;
            TextView inputComment = ViewBindings.findChildViewById(rootView, id);
            if (inputComment == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ShapeableImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_thump_up;
            LottieAnimationView ivThumpUp = ViewBindings.findChildViewById(rootView, id);
            if (ivThumpUp == null) {
                break missingId;
            }

            id = R.id.ll_no_comment_container;
            LinearLayout llNoCommentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNoCommentContainer == null) {
                break missingId;
            }

            id = R.id.pullToRefreshLayout;
            PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_thump_up_num;
            TextView tvThumpUpNum = ViewBindings.findChildViewById(rootView, id);
            if (tvThumpUpNum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The picker and the two image buttons are required like every other view; a layout
            // lacking any of them fails bind even if all earlier views are present.
            id = R.id.image_picker_layout;
            ImagePickerLayout imagePickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (imagePickerLayout == null) {
                break missingId;
            }

            id = R.id.photo_button;
            ImageView photoButton = ViewBindings.findChildViewById(rootView, id);
            if (photoButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The root cast requires the
            // layout's top element to be a ConstraintLayout.
            return new FragmentNewsCommentReplyDetailBinding((ConstraintLayout) rootView, clRootCommentContainer, commentList, inputComment, ivAvatar, ivBack, ivComment, ivMore, ivThumpUp, llNoCommentContainer, pullToRefreshLayout, tvComment, tvName, tvThumpUpNum, tvTime, imagePickerLayout, photoButton, closeButton);
        }
        // Reached only by a break. id holds the last ID tried; for example, if every view except
        // close_button was found, id is R.id.close_button. getResourceName turns that into a
        // package:id/close_button string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
