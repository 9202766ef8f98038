/*
 * Keeps direct references to the views of the fragment_content_detail layout, so callers skip
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up twenty-six child views by id in a fixed order and passes them to the constructor,
 * with the root cast to ConstraintLayout. If any lookup comes back null, bind stops at that id and
 * throws a NullPointerException carrying its resource name, so a binding returned by bind has
 * every field non-null. getRoot gives back the same root that bind received.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.TranslateBgRadioGroup;

public final class FragmentContentDetailBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the view handed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btReLoad;

    @NonNull
    public final ConstraintLayout clCommentEditContainer;

    @NonNull
    public final ConstraintLayout clTopContainer;

    @NonNull
    public final RadioGroup rgAttitude;

    @NonNull
    public final TextView tvNewsAbstract;

    @NonNull
    public final ConstraintLayout clNewsFlashContainer;

    /**
     * Typed as LinearLayout, not ConstraintLayout, so the layout must declare a LinearLayout or a
     * subclass under cl_webview_container, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout clWebviewContainer;

    /**
     * Typed as LoadMoreRecyclerView, while flashImgList is a plain RecyclerView, so the layout
     * must use that class for comment_list.
     */
    @NonNull
    public final LoadMoreRecyclerView commentList;

    @NonNull
    public final RecyclerView flashImgList;

    @NonNull
    public final TextView inputComment;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivShare;

    /**
     * A LottieAnimationView, so the layout entry for iv_thump_up must be that class or a subclass,
     * even though the name reads like a plain image.
     */
    @NonNull
    public final LottieAnimationView ivThumpUp;

    /**
     * Typed as plain View, so bind accepts any view class under line_divider_top and callers get
     * only View methods such as setVisibility.
     */
    @NonNull
    public final View lineDividerTop;

    @NonNull
    public final LinearLayout llGeneralErrorContainer;

    @NonNull
    public final LinearLayout llNoCommentContainer;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * TranslateBgRadioGroup, while rgAttitude is a plain RadioGroup; each id must carry its own
     * declared class in the layout.
     */
    @NonNull
    public final TranslateBgRadioGroup rgCommentType;

    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvFlashContent;

    @NonNull
    public final TextView tvFlashSource;

    @NonNull
    public final TextView tvFlashTitle;

    @NonNull
    public final TextView tvThumpUpNum;

    @NonNull
    public final TextView tvWebviewSource;

    @NonNull
    public final TextView tvWebviewTitle;

    /**
     * Public, so code can build an instance without going through bind and its null checks. The
     * parameter order differs from the field order: clTopContainer, rgAttitude and tvNewsAbstract
     * come last. Many parameters share the type TextView, so a swapped argument would still
     * compile and bind the wrong view.
     */
    public FragmentContentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btReLoad, @NonNull ConstraintLayout clCommentEditContainer, @NonNull ConstraintLayout clNewsFlashContainer, @NonNull LinearLayout clWebviewContainer, @NonNull LoadMoreRecyclerView commentList, @NonNull RecyclerView flashImgList, @NonNull TextView inputComment, @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivShare, @NonNull LottieAnimationView ivThumpUp, @NonNull View lineDividerTop, @NonNull LinearLayout llGeneralErrorContainer, @NonNull LinearLayout llNoCommentContainer, @NonNull NestedScrollView nestedScrollView, @NonNull TranslateBgRadioGroup rgCommentType, @NonNull TextView tvCommentNum, @NonNull TextView tvFlashContent, @NonNull TextView tvFlashSource, @NonNull TextView tvFlashTitle, @NonNull TextView tvThumpUpNum, @NonNull TextView tvWebviewSource, @NonNull TextView tvWebviewTitle, @NonNull ConstraintLayout clTopContainer, @NonNull RadioGroup rgAttitude, @NonNull TextView tvNewsAbstract) {
        this.clTopContainer = clTopContainer;
        this.rgAttitude = rgAttitude;
        this.tvNewsAbstract = tvNewsAbstract;
        this.rootView = rootView;
        this.btReLoad = btReLoad;
        this.clCommentEditContainer = clCommentEditContainer;
        this.clNewsFlashContainer = clNewsFlashContainer;
        this.clWebviewContainer = clWebviewContainer;
        this.commentList = commentList;
        this.flashImgList = flashImgList;
        this.inputComment = inputComment;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.ivThumpUp = ivThumpUp;
        this.lineDividerTop = lineDividerTop;
        this.llGeneralErrorContainer = llGeneralErrorContainer;
        this.llNoCommentContainer = llNoCommentContainer;
        this.nestedScrollView = nestedScrollView;
        this.rgCommentType = rgCommentType;
        this.tvCommentNum = tvCommentNum;
        this.tvFlashContent = tvFlashContent;
        this.tvFlashSource = tvFlashSource;
        this.tvFlashTitle = tvFlashTitle;
        this.tvThumpUpNum = tvThumpUpNum;
        this.tvWebviewSource = tvWebviewSource;
        this.tvWebviewTitle = tvWebviewTitle;
    }

    /**
     * The covariant ConstraintLayout return type spares callers the cast that ViewBinding's
     * View-typed getRoot would need.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so LayoutInflater does not turn the root's layout_ attributes into
     * LayoutParams and nothing is attached; the caller must add getRoot to a container itself.
     */
    @NonNull
    public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent goes to LayoutInflater only so it can build LayoutParams for the root.
        // attachToRoot is fixed to false, and attaching is done by the explicit addView below, so
        // bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_content_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the first view that
        // was not found.
        int id;
        // The labeled block can end only in the final return or a break; a break skips the return
        // and falls through to the exception below.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss. For example, a layout
            // missing both bt_re_load and iv_back reports only bt_re_load.
            id = R.id.bt_re_load;
            // findChildViewById searches the views below rootView. Its generic result is cast to
            // the local variable's type, so a view with the right id but an incompatible class
            // throws ClassCastException here instead of producing null.
            Button btReLoad = ViewBindings.findChildViewById(rootView, id);
            if (btReLoad == null) {
                break missingId;
            }

            id = R.id.cl_comment_edit_container;
            ConstraintLayout clCommentEditContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCommentEditContainer == null) {
                break missingId;
            }

            id = R.id.cl_news_flash_container;
            ConstraintLayout clNewsFlashContainer = ViewBindings.findChildViewById(rootView, id);
            if (clNewsFlashContainer == null) {
                break missingId;
            }

            id = R.id.cl_webview_container;
            LinearLayout clWebviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (clWebviewContainer == null) {
                break missingId;
            }

            id = R.id.comment_list;
            LoadMoreRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = R.id.flash_img_list;
            RecyclerView flashImgList = ViewBindings.findChildViewById(rootView, id);
            if (flashImgList == null) {
                break missingId;
            }

            id = R.id.input_comment;
            TextView inputComment = ViewBindings.findChildViewById(rootView, id);
            if (inputComment == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_thump_up;
            LottieAnimationView ivThumpUp = ViewBindings.findChildViewById(rootView, id);
            if (ivThumpUp == null) {
                break missingId;
            }

            id = R.id.line_divider_top;
            View lineDividerTop = ViewBindings.findChildViewById(rootView, id);
            if (lineDividerTop == null) {
                break missingId;
            }

            id = R.id.ll_general_error_container;
            LinearLayout llGeneralErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGeneralErrorContainer == null) {
                break missingId;
            }

            id = R.id.ll_no_comment_container;
            LinearLayout llNoCommentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNoCommentContainer == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.rg_comment_type;
            TranslateBgRadioGroup rgCommentType = ViewBindings.findChildViewById(rootView, id);
            if (rgCommentType == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_flash_content;
            TextView tvFlashContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFlashContent == null) {
                break missingId;
            }

            id = R.id.tv_flash_source;
            TextView tvFlashSource = ViewBindings.findChildViewById(rootView, id);
            if (tvFlashSource == null) {
                break missingId;
            }

            id = R.id.tv_flash_title;
            TextView tvFlashTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFlashTitle == null) {
                break missingId;
            }

            id = R.id.tv_thump_up_num;
            TextView tvThumpUpNum = ViewBindings.findChildViewById(rootView, id);
            if (tvThumpUpNum == null) {
                break missingId;
            }

            id = R.id.tv_webview_source;
            TextView tvWebviewSource = ViewBindings.findChildViewById(rootView, id);
            if (tvWebviewSource == null) {
                break missingId;
            }

            id = R.id.tv_webview_title;
            TextView tvWebviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWebviewTitle == null) {
                break missingId;
            }

            // The last three lookups feed the last three constructor parameters, matching the
            // constructor's order rather than where these fields are declared.
            id = R.id.cl_top_container;
            ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            id = R.id.rg_attitude;
            RadioGroup rgAttitude = ViewBindings.findChildViewById(rootView, id);
            if (rgAttitude == null) {
                break missingId;
            }

            id = R.id.tv_news_abstract;
            TextView tvNewsAbstract = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsAbstract == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all twenty-six views were found.
            return new FragmentContentDetailBinding((ConstraintLayout) rootView, btReLoad, clCommentEditContainer, clNewsFlashContainer, clWebviewContainer, commentList, flashImgList, inputComment, ivBack, ivMore, ivShare, ivThumpUp, lineDividerTop, llGeneralErrorContainer, llNoCommentContainer, nestedScrollView, rgCommentType, tvCommentNum, tvFlashContent, tvFlashSource, tvFlashTitle, tvThumpUpNum, tvWebviewSource, tvWebviewTitle, clTopContainer, rgAttitude, tvNewsAbstract);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry, so
        // the message names the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never hands out a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
