/*
 * Builds the view binding for the content detail screen by inflating fragment_content_detail and
 * resolving each required child view by id. invoke inflates the layout without attaching it, adds
 * it to the given parent when asked, and then hands the root to bind. bind looks the children up
 * one at a time in a fixed order and keeps the id of the current lookup, so the first missing view
 * can be named in the exception it throws. Only when every lookup succeeds does it construct
 * FragmentContentDetailBinding from the found views, which are passed by position.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.velrivex.design.view.TranslateBgRadioGroup
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentContentDetailBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

internal object ContentDetailBindingInflater : (
        @JvmSuppressWildcards LayoutInflater,
        @JvmSuppressWildcards ViewGroup?,
        @JvmSuppressWildcards Boolean
    ) -> FragmentContentDetailBinding {

    /**
     * Parameters follow the LayoutInflater.inflate order: p1 does the inflating, p2 is the
     * optional parent and p3 says whether to attach. p2 is still passed to inflate when p3 is
     * false, so the root's layout params come from p2 whenever it is given.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentContentDetailBinding {
        // attachToRoot is always false here, so inflate returns the inflated root itself rather
        // than p2. When attaching is wanted, the branch below does it by hand.
        val rootView = p1.inflate(R.layout.fragment_content_detail, p2, false)

        // When p3 is true, p2 must be non-null, or the !! throws a NullPointerException before any
        // binding is attempted.
        return if (p3) {
            // The view is added to p2 before bind runs, so if bind then throws for a missing
            // child, the inflated view stays attached to p2.
            p2!!.addView(rootView)
            bind(rootView)
        } else {
            // On this path the returned binding's root has no parent, but it may carry layout
            // params derived from p2.
            bind(rootView)
        }
    }

    /**
     * Resolves every child the binding needs from a root that is already inflated, so it can also
     * be used when the layout was inflated elsewhere. Each step sets id, looks up the view, and
     * nests further only on success. Any null skips all remaining steps and falls through to the
     * throw at the end, with id still holding the failed lookup. For example, if iv_share is
     * absent, id is R.id.iv_share when control reaches the end, and the message names that
     * resource. rootView must also be a ConstraintLayout, or the cast in the constructor call
     * throws ClassCastException after all lookups pass.
     */
    fun bind(rootView: View): FragmentContentDetailBinding {
        // Tracks the view currently looked up so a missing one can be reported by name.
        var id = R.id.bt_re_load
        // findChildViewById searches the descendants of rootView, not rootView itself. It returns
        // null when rootView is not a ViewGroup or when no descendant carries the id.
        val bt_re_load = ViewBindings.findChildViewById<Button>(rootView, id)
        // Each non-null check both guards the next step and narrows the value to a non-null type.
        // That is why every later view can be passed to the constructor without further checks.
        if (bt_re_load != null) {
            // Lookups run in this fixed order, so when several views are missing, only the
            // earliest one in the sequence is reported. Reordering the steps changes which name
            // appears in the error.
            id = R.id.cl_comment_edit_container
            val cl_comment_edit_container =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
            if (cl_comment_edit_container != null) {
                id = R.id.cl_comment_list_container
                val cl_comment_list_container =
                    ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                if (cl_comment_list_container != null) {
                    id = R.id.cl_news_content_container
                    val cl_news_content_container =
                        ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                    if (cl_news_content_container != null) {
                        id = R.id.cl_news_flash_container
                        val cl_news_flash_container =
                            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                        if (cl_news_flash_container != null) {
                            id = R.id.cl_top_container
                            val cl_top_container =
                                ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                            if (cl_top_container != null) {
                                id = R.id.cl_webview_container
                                val cl_webview_container =
                                    ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                // cl_webview_container is requested as a LinearLayout, as are
                                // ll_general_error_container and ll_no_comment_container below.
                                // The other cl_ containers are requested as ConstraintLayouts.
                                if (cl_webview_container != null) {
                                    id = R.id.comment_list
                                    val comment_list =
                                        ViewBindings.findChildViewById<LoadMoreRecyclerView>(rootView, id)
                                    // comment_list is requested as the project's
                                    // LoadMoreRecyclerView, whereas flash_img_list next is
                                    // requested as a plain RecyclerView.
                                    if (comment_list != null) {
                                        id = R.id.flash_img_list
                                        val flash_img_list =
                                            ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                                        if (flash_img_list != null) {
                                            id = R.id.input_comment
                                            val input_comment =
                                                ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (input_comment != null) {
                                                id = R.id.iv_back
                                                val iv_back =
                                                    ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                if (iv_back != null) {
                                                    id = R.id.iv_more
                                                    val iv_more =
                                                        ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                    if (iv_more != null) {
                                                        id = R.id.iv_share
                                                        val iv_share =
                                                            ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                        if (iv_share != null) {
                                                            id = R.id.iv_thump_up
                                                            val iv_thump_up =
                                                                ViewBindings.findChildViewById<LottieAnimationView>(rootView, id)
                                                            // iv_thump_up is requested as a LottieAnimationView,
                                                            // which extends ImageView, so plain image calls such
                                                            // as setImageResource also apply to it.
                                                            if (iv_thump_up != null) {
                                                                id = R.id.line_divider_top
                                                                val line_divider_top =
                                                                    ViewBindings.findChildViewById<View>(rootView, id)
                                                                // line_divider_top is requested as a plain View, so
                                                                // any view class in the layout satisfies this lookup
                                                                // as long as the id exists.
                                                                if (line_divider_top != null) {
                                                                    id = R.id.ll_general_error_container
                                                                    val ll_general_error_container =
                                                                        ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                                                    if (ll_general_error_container != null) {
                                                                        id = R.id.ll_no_comment_container
                                                                        val ll_no_comment_container =
                                                                            ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                                                        if (ll_no_comment_container != null) {
                                                                            id = R.id.nested_scroll_view
                                                                            val nested_scroll_view =
                                                                                ViewBindings.findChildViewById<NestedScrollView>(rootView, id)
                                                                            // Like every other lookup here, nested_scroll_view
                                                                            // is found among the descendants of rootView, so it
                                                                            // has to sit inside the inflated root rather than be
                                                                            // the root.
                                                                            if (nested_scroll_view != null) {
                                                                                id = R.id.rb_comment_hot
                                                                                val rb_comment_hot =
                                                                                    ViewBindings.findChildViewById<RadioButton>(rootView, id)
                                                                                if (rb_comment_hot != null) {
                                                                                    id = R.id.rb_comment_latest
                                                                                    val rb_comment_latest =
                                                                                        ViewBindings.findChildViewById<RadioButton>(rootView, id)
                                                                                    if (rb_comment_latest != null) {
                                                                                        id = R.id.rg_comment_type
                                                                                        val rg_comment_type =
                                                                                            ViewBindings.findChildViewById<TranslateBgRadioGroup>(rootView, id)
                                                                                        // rg_comment_type is requested as the design
                                                                                        // library's TranslateBgRadioGroup, while rg_attitude
                                                                                        // further down is requested as a plain RadioGroup.
                                                                                        if (rg_comment_type != null) {
                                                                                            id = R.id.tv_comment_num
                                                                                            val tv_comment_num =
                                                                                                ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                            if (tv_comment_num != null) {
                                                                                                id = R.id.tv_comment_title
                                                                                                val tv_comment_title =
                                                                                                    ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                if (tv_comment_title != null) {
                                                                                                    id = R.id.tv_disclaimer
                                                                                                    val tv_disclaimer =
                                                                                                        ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                    if (tv_disclaimer != null) {
                                                                                                        id = R.id.tv_flash_content
                                                                                                        val tv_flash_content =
                                                                                                            ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                        if (tv_flash_content != null) {
                                                                                                            id = R.id.tv_flash_source
                                                                                                            val tv_flash_source =
                                                                                                                ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                            if (tv_flash_source != null) {
                                                                                                                id = R.id.tv_flash_title
                                                                                                                val tv_flash_title =
                                                                                                                    ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                                if (tv_flash_title != null) {
                                                                                                                    id = R.id.tv_thump_up_num
                                                                                                                    val tv_thump_up_num =
                                                                                                                        ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                                    if (tv_thump_up_num != null) {
                                                                                                                        id = R.id.tv_webview_source
                                                                                                                        val tv_webview_source =
                                                                                                                            ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                                        if (tv_webview_source != null) {
                                                                                                                            id = R.id.tv_webview_title
                                                                                                                            val tv_webview_title =
                                                                                                                                ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                                            // Reaching this point means all earlier lookups
                                                                                                                            // succeeded, so only the final group below can still
                                                                                                                            // make bind fail.
                                                                                                                            if (tv_webview_title != null) {
                                                                                                                                // The last three views are fetched together and
                                                                                                                                // tested in one condition instead of being nested.
                                                                                                                                // The binding is returned only if all three are
                                                                                                                                // non-null; otherwise the assignment after the if
                                                                                                                                // works out which one to report.
                                                                                                                                val cl_top_container = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_top_container)
                                                                                                                                val rg_attitude = ViewBindings.findChildViewById<RadioGroup>(rootView, R.id.rg_attitude)
                                                                                                                                val tv_news_abstract = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_news_abstract)
                                                                                                                                if (cl_top_container != null && rg_attitude != null && tv_news_abstract != null) {
                                                                                                                                // Arguments are positional, and several neighbours
                                                                                                                                // share a type: tv_flash_content, tv_flash_source
                                                                                                                                // and tv_flash_title are all TextViews. Swapping two
                                                                                                                                // of them would still compile but would bind the
                                                                                                                                // wrong views to the binding's fields. The cast of
                                                                                                                                // rootView to ConstraintLayout throws
                                                                                                                                // ClassCastException if the layout root is another
                                                                                                                                // type.
                                                                                                                                return FragmentContentDetailBinding(
                                                                                                                                    rootView as ConstraintLayout,
                                                                                                                                    bt_re_load,
                                                                                                                                    cl_comment_edit_container,
                                                                                                                                    cl_news_flash_container,
                                                                                                                                    cl_webview_container,
                                                                                                                                    comment_list,
                                                                                                                                    flash_img_list,
                                                                                                                                    input_comment,
                                                                                                                                    iv_back,
                                                                                                                                    iv_more,
                                                                                                                                    iv_share,
                                                                                                                                    iv_thump_up,
                                                                                                                                    line_divider_top,
                                                                                                                                    ll_general_error_container,
                                                                                                                                    ll_no_comment_container,
                                                                                                                                    nested_scroll_view,
                                                                                                                                    rg_comment_type,
                                                                                                                                    tv_comment_num,
                                                                                                                                    tv_flash_content,
                                                                                                                                    tv_flash_source,
                                                                                                                                    tv_flash_title,
                                                                                                                                    tv_thump_up_num,
                                                                                                                                    tv_webview_source,
                                                                                                                                    tv_webview_title,
                                                                                                                                    cl_top_container,
                                                                                                                                    rg_attitude,
                                                                                                                                    tv_news_abstract
                                                                                                                                )
                                                                                                                                }
                                                                                                                                // Picks the first missing view among the final
                                                                                                                                // three, in the order cl_top_container, rg_attitude,
                                                                                                                                // tv_news_abstract. If both rg_attitude and
                                                                                                                                // tv_news_abstract are null, rg_attitude is
                                                                                                                                // reported. The last branch needs no check of its
                                                                                                                                // own, because reaching here means at least one of
                                                                                                                                // the three was null. Control then leaves the nested
                                                                                                                                // blocks and reaches the throw.
                                                                                                                                id = if (cl_top_container == null) R.id.cl_top_container else if (rg_attitude == null) R.id.rg_attitude else R.id.tv_news_abstract
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id cannot be resolved against
        // rootView's resources.
        val resName = rootView.resources.getResourceName(id)
        // Reached for any failed lookup, so bind either returns a complete binding or throws; it
        // never returns a partial one.
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
