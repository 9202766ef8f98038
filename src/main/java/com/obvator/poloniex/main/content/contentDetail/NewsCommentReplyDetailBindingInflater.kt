/*
 * Inflates the reply-detail screen layout and builds its view binding by hand. Each required child
 * is looked up by ID in a fixed order, and the first one that is missing stops the work with a
 * NullPointerException naming that resource, so no partly filled binding is ever returned. Three
 * containers are checked this way but are not passed into the binding. The root is always inflated
 * unattached and is added to the parent afterwards only when attachToParent is true.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.velrivex.design.view.PullToRefreshLayout
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.widget.ImagePickerLayout
import com.obvator.poloniex.databinding.FragmentNewsCommentReplyDetailBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

/**
 * Preconditions: parent must be non-null whenever attachToParent is true, and the layout's root
 * must be a ConstraintLayout, or the cast at the end throws a ClassCastException.
 */
internal fun inflateNewsCommentReplyDetailBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): FragmentNewsCommentReplyDetailBinding {
    // Passing parent with attachToRoot false makes inflate return the layout's own root rather
    // than the parent. The parent is still used to build the root's layout params.
    val root = inflater.inflate(R.layout.fragment_news_comment_reply_detail, parent, false)
    // The not-null assertion throws a NullPointerException when attachToParent is true but parent
    // is null. Adding the view here, before any lookup, means a later missing-view exception
    // leaves the root already attached.
    if (attachToParent) parent!!.addView(root)

    // Required in the layout, but not kept in the binding
    ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_comment_container)
        ?: throw NullPointerException(
            "Missing required view with ID: " +
                root.resources.getResourceName(R.id.cl_comment_container)
        )
    // This is the first lookup that is kept. If cl_comment_container was present but
    // cl_root_comment_container is absent, the message names cl_root_comment_container and none of
    // the later lookups run.
    val clRootCommentContainer =
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_root_comment_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(R.id.cl_root_comment_container)
            )
    // Required in the layout, but not kept in the binding
    ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_sub_comment_container)
        ?: throw NullPointerException(
            "Missing required view with ID: " +
                root.resources.getResourceName(R.id.cl_sub_comment_container)
        )
    // cl_top_container is the third view that is only checked for presence and then dropped, like
    // the comment and sub-comment containers above.
    ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_top_container)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.cl_top_container)
        )
    val commentList = ViewBindings.findChildViewById<LoadMoreRecyclerView>(root, R.id.comment_list)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.comment_list)
        )
    val inputComment = ViewBindings.findChildViewById<TextView>(root, R.id.input_comment)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.input_comment)
        )
    val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.iv_avatar)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_avatar)
        )
    val ivBack = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_back)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_back)
        )
    val ivComment = ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.iv_comment)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_comment)
        )
    val ivMore = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_more)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_more)
        )
    // This ID is read as a LottieAnimationView, so the like control is an animation view rather
    // than a plain image.
    val ivThumpUp = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.iv_thump_up)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_thump_up)
        )
    // This is the empty-state container; the binding receives it together with commentList.
    val llNoCommentContainer =
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_no_comment_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(R.id.ll_no_comment_container)
            )
    // pullToRefreshLayout and imagePickerLayout come from outside the Android and AndroidX
    // libraries. Only their presence is checked here; none of their behaviour is set up.
    val pullToRefreshLayout =
        ViewBindings.findChildViewById<PullToRefreshLayout>(root, R.id.pullToRefreshLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.pullToRefreshLayout)
            )
    val tvComment = ViewBindings.findChildViewById<TextView>(root, R.id.tv_comment)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_comment)
        )
    val tvName = ViewBindings.findChildViewById<TextView>(root, R.id.tv_name)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_name)
        )
    val tvThumpUpNum = ViewBindings.findChildViewById<TextView>(root, R.id.tv_thump_up_num)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_thump_up_num)
        )
    val tvTime = ViewBindings.findChildViewById<TextView>(root, R.id.tv_time)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_time)
        )
    // The last three lookups, for the image picker and the photo and close buttons, follow the
    // same rule. Any one of them missing fails the whole inflation even though every earlier view
    // was found.
    val imagePickerLayout = ViewBindings.findChildViewById<ImagePickerLayout>(root, R.id.image_picker_layout)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.image_picker_layout)
        )
    val photoButton = ViewBindings.findChildViewById<ImageView>(root, R.id.photo_button)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.photo_button)
        )
    val closeButton = ViewBindings.findChildViewById<ImageView>(root, R.id.close_button)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.close_button)
        )

    // The arguments are positional, so their order must match the binding constructor's parameter
    // order. Two views of the same type in swapped places, such as ivBack and ivMore, would
    // compile but bind the wrong views.
    return FragmentNewsCommentReplyDetailBinding(
        root as ConstraintLayout,
        clRootCommentContainer,
        commentList,
        inputComment,
        ivAvatar,
        ivBack,
        ivComment,
        ivMore,
        ivThumpUp,
        llNoCommentContainer,
        pullToRefreshLayout,
        tvComment,
        tvName,
        tvThumpUpNum,
        tvTime,
        imagePickerLayout,
        photoButton,
        closeButton
    )
}
