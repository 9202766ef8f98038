/*
 * Handles two clicks on a reply row, and the kind field records which public constructor was used.
 * A like on an unliked reply plays a haptic and an animation, then calls praiseAction one second
 * later; an already-liked reply calls it at once. The more button relabels and rebinds the report
 * entry of the adapter's shared popup for this row, dims the activity window and shows that popup.
 * Both clicks are then reported to the analytics tracker.
 */
package app.action

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.velrivex.design.R
import com.velrivex.design.extensions.performHaptic
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dispatch2.ActionDispatcher

class ReplyClickListener private constructor(
    val kind: Int,
    val detail: NewsCommentDetail,
    val adapter: NewsCommentReplyListAdapter,
    val holder: NewsCommentReplyListAdapter.ViewHolder
) : View.OnClickListener {

    /**
     * The two public constructors differ only in the order of holder and adapter, and that order
     * alone sets kind 0 or 1.
     */
    constructor(detail: NewsCommentDetail, holder: NewsCommentReplyListAdapter.ViewHolder, adapter: NewsCommentReplyListAdapter) : this(0, detail, adapter, holder)

    constructor(detail: NewsCommentDetail, adapter: NewsCommentReplyListAdapter, holder: NewsCommentReplyListAdapter.ViewHolder) : this(1, detail, adapter, holder)

    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                if (!detail.praiseStatus) {
                    view.performHaptic()
                    holder.binding.likeAnimation.setAnimation(if (adapter.isCompact) "like_dark.json" else "like_light.json")
                    holder.binding.likeAnimation.playAnimation()
                    val handler = Handler(Looper.getMainLooper())
                    // The delay gives the animation time to run before praiseAction is called; the
                    // posted lambda keeps this detail.
                    handler.postDelayed({ adapter.praiseAction(detail) }, 1000)
                } else {
                    adapter.praiseAction(detail)
                }
            }
            else -> {
                with(adapter) {
                    // The popup entry is shared by all rows, so its text and listener are replaced
                    // on every open to match this row's owner.
                    if(detail.selfComment) {
                        SdkHelpers.setTextRes(holder.binding.root, R.string.delete, popupBinding.report)
                        ViewUtils.onClick(popupBinding.report, ActionDispatcher(2, this, detail))
                    } else {
                        SdkHelpers.setTextRes(holder.binding.root, R.string.report, popupBinding.report)
                        ViewUtils.onClick(popupBinding.report) { SwitchingAction(adapter, 1)() }
                    }
                }
                with(holder) {
                    val moreView = binding.ivMore
                    if (!adapter.popupWindow.isShowing) {
                        // Dim the activity behind the popup
                        val decorView = adapter.activity?.window
                        decorView?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        val lp = adapter.activity?.window?.attributes
                        lp?.alpha = 0.8f
                        adapter.activity?.window?.attributes = lp
                        if (adapter.popupBinding.root.measuredWidth == 0) {
                            adapter.popupBinding.root.measure(0, 0)
                        }
                        // Places the popup's right edge at the centre of the more icon. For
                        // example, a 96px icon and a 400px popup give 48 - 400 = -352.
                        adapter.popupWindow.showAsDropDown(moreView, moreView.width / 2 - adapter.popupBinding.root.measuredWidth, 0)
                    }
                }
            }
        }
        // Tracking also runs when the popup was already showing and nothing else happened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
