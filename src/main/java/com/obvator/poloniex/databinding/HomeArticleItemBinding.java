/*
 * Inflates home_article_item and binds it in one step: inflate builds the tree and resolves ten
 * child IDs under it in order. It then returns the binding or throws naming the first missing ID.
 * There is no separate bind for an existing tree and no attach option; getRoot returns the
 * LinearLayout root.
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

import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.R;

public final class HomeArticleItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Fields are public final and declared in a different order from the constructor's parameters,
     * so match by name when editing.
     */
    public final LinearLayout likeLayout;
    public final TextView comment;
    public final TextView from;
    public final ImageView more;
    public final TextView share;
    public final TextView likeText;
    public final ImageView image;
    /**
     * A Lottie animation view, bound from iv_like; the plain text for likes is likeText, from
     * tv_like.
     */
    public final LottieAnimationView likeAnimation;
    public final TextView date;
    public final TextView title;

    /**
     * Parameters follow the lookup order in inflate: image, likeAnimation, more, likeLayout, then
     * six TextViews in a row, where a swapped pair compiles and misroutes text.
     */
    public HomeArticleItemBinding(LinearLayout rootView, ImageView image,
            LottieAnimationView likeAnimation, ImageView more,
            LinearLayout likeLayout, TextView comment,
            TextView date, TextView from,
            TextView likeText, TextView share,
            TextView title) {
        this.rootView = rootView;
        this.likeLayout = likeLayout;
        this.comment = comment;
        this.from = from;
        this.more = more;
        this.share = share;
        this.likeText = likeText;
        this.image = image;
        this.likeAnimation = likeAnimation;
        this.date = date;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static HomeArticleItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent only supplies layout params. attachToRoot is false, so the LinearLayout itself is
        // returned and never added to parent, which may be null.
        View root = inflater.inflate(R.layout.home_article_item, parent, false);
        int id;
        missingId: {
            id = R.id.image;
            // The explicit casts match the local types. A view of another class under an ID throws
            // ClassCastException here instead of the missing-ID message.
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_like;
            LottieAnimationView likeAnimation = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
            if (likeAnimation == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView more = (ImageView) ViewBindings.findChildViewById(root, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout likeLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (likeLayout == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView comment = (TextView) ViewBindings.findChildViewById(root, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView date = (TextView) ViewBindings.findChildViewById(root, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView from = (TextView) ViewBindings.findChildViewById(root, id);
            if (from == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView likeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (likeText == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView share = (TextView) ViewBindings.findChildViewById(root, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The LinearLayout cast of root is the last check, after all ten lookups succeed.
            return new HomeArticleItemBinding((LinearLayout) root, image, likeAnimation, more,
                    likeLayout, comment, date, from, likeText, share, title);
        }
        // Example: with tv_share absent, the lookups through tv_like succeed, id is R.id.tv_share
        // at the break, and the message names it; tv_title is never looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
