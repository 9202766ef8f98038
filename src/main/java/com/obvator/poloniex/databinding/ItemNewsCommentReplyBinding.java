/*
 * Exposes the views of the item_news_comment_reply layout: avatar, name, time, comment text,
 * action icons, like count, two plain views and a Lottie like animation. As with the other
 * bindings, inflation feeds bind. bind requires all eleven children in a fixed order and builds
 * the immutable holder only when every lookup succeeds. Otherwise it throws a NullPointerException
 * whose message names the first ID that could not be found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemNewsCommentReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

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
    public final View lineBottom;

    @NonNull
    public final View popupAnchor;

    @NonNull
    public final LottieAnimationView likeAnimation;

    /**
     * Only bind calls this, and it does so after every argument has been checked for null.
     */
    private ItemNewsCommentReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull ImageView ivMore, @NonNull TextView tvComment, @NonNull ImageView ivComment, @NonNull ImageView ivThumpUp, @NonNull TextView tvThumpUpNum, @NonNull View lineBottom, @NonNull View popupAnchor, @NonNull LottieAnimationView likeAnimation) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.ivMore = ivMore;
        this.tvComment = tvComment;
        this.ivComment = ivComment;
        this.ivThumpUp = ivThumpUp;
        this.tvThumpUpNum = tvThumpUpNum;
        this.lineBottom = lineBottom;
        this.popupAnchor = popupAnchor;
        this.likeAnimation = likeAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsCommentReplyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the reply root itself. The explicit addView then
        // attaches it, which fails if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.item_news_comment_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsCommentReplyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the listed order, and each one sets id before searching. If the first ten
        // succeed but like_animation is absent, the break leaves id at R.id.like_animation.
        missingId:
        {
            id = R.id.iv_avatar;
            // Unlike the top-level comment binding, the avatar is typed as a plain ImageView, so
            // any ImageView subclass under iv_avatar is accepted.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.like_animation;
            // Cast to LottieAnimationView on assignment. A different view class under
            // like_animation throws ClassCastException rather than reaching the missing-view
            // message.
            LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
            if (likeAnimation == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new ItemNewsCommentReplyBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvTime, ivMore, tvComment, ivComment, ivThumpUp, tvThumpUpNum, lineBottom, popupAnchor, likeAnimation);
        }
        // Only reached through a break, and turns the failed ID into its full resource name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
