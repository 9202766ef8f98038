/*
 * Handles a click on a news comment row by choosing one of three adapter actions from kind. Kind 0
 * runs the item click action, kind 1 starts a reply with null as the second argument, and any
 * other value views the comment's first image. Each path then reports the clicked view to the
 * Sensors Data tracker.
 */
package app.action

import android.view.View

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.model.news.NewsImage
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper


class CommentClickListener2(
    val adapter: NewsCommentListAdapter,
    val detail: NewsCommentDetail,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.kind == 0) {
            this.adapter.itemClickAction(this.detail)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        } else if (this.kind == 1) {
            adapter.replyAction(this.detail, null)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        } else {
            // Any other kind requires the comment to carry a non-null, non-empty image list,
            // because the list is read with !! and first().
            val imgList: List<NewsImage> = this.detail.imgList!!
            adapter.viewImageAction(imgList.first().image)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
