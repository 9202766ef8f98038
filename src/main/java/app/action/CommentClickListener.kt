package app.action

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.velrivex.design.R
import com.velrivex.design.extensions.performHaptic
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click handler of a comment item: mode 0 handles the like button, mode 1 opens the "more" popup.
 */
class CommentClickListener private constructor(
    val mode: Int,
    val comment: NewsCommentDetail,
    val holder: NewsCommentListAdapter.ViewHolder,
    val adapter: NewsCommentListAdapter,
): View.OnClickListener {

    /**
     * Passing the holder before the adapter selects mode 0, the like handler, so the argument
     * order alone decides which branch onClick takes.
     */
    constructor(
        comment: NewsCommentDetail,
        holder: NewsCommentListAdapter.ViewHolder,
        adapter: NewsCommentListAdapter,
    ) : this(0, comment, holder, adapter)

    /**
     * Passing the adapter before the holder selects mode 1, the "more" popup handler.
     */
    constructor(
        comment: NewsCommentDetail,
        adapter: NewsCommentListAdapter,
        holder: NewsCommentListAdapter.ViewHolder,
    ) : this(1, comment, holder, adapter)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // An unliked comment first gets haptic feedback and the Lottie animation, with the
                // dark or light file chosen by adapter.isOwnerView. praiseAction is delayed 1000
                // ms on the main looper so the animation can play first. An already liked comment
                // calls praiseAction at once. v!! throws if the click view is null.
                if (!comment.praiseStatus) {
                    v!!.performHaptic()
                    holder.binding.lottieLike.setAnimation(if (adapter.isOwnerView) "like_dark.json" else "like_light.json")
                    holder.binding.lottieLike.playAnimation()
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.praiseAction(comment)
                    }, 1000)
                } else {
                    adapter.praiseAction(comment)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // The popup's report entry is rebound on every click, so one shared popup serves
                // whichever comment opened it.
                if (comment.selfComment) {
                    com.jallelor.sdk.SdkHelpers.setTextRes(holder.binding.root, R.string.delete, adapter.popupBinding.report)
                    ViewUtils.onClick(adapter.popupBinding.report, CommentActionFunction(adapter, comment, 1))
                } else {
                    com.jallelor.sdk.SdkHelpers.setTextRes(holder.binding.root, R.string.report, adapter.popupBinding.report)
                    ViewUtils.onClick(adapter.popupBinding.report) { SwitchingAction(adapter, 0)() }
                }
                val binding = holder.binding
                val viewportLayout = adapter
                // This guard keeps repeated clicks from dimming the window again or reshowing a
                // popup that is already open.
                if (!viewportLayout.popupWindow.isShowing) {
                    // Dim the activity behind the popup
                    viewportLayout.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    // Reassigning the attributes object is what applies the 0.8 alpha to the
                    // activity window.
                    viewportLayout.activity?.window?.attributes = viewportLayout.activity?.window?.attributes?.apply { alpha = 0.8f }
                    // measure(0, 0) passes UNSPECIFIED specs, so the popup gets a width before it
                    // is first shown. Once the width is nonzero, it is reused.
                    if (viewportLayout.popupBinding.root.measuredWidth == 0) {
                        viewportLayout.popupBinding.root.measure(0, 0)
                    }
                    // The x offset puts the popup's right edge at the icon's centre. For example,
                    // a 48 px icon and a 300 px popup give 24 − 300 = −276.
                    viewportLayout.popupWindow.showAsDropDown(binding.ivMore, binding.ivMore.width/2 - viewportLayout.popupBinding.root.measuredWidth, 0)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
