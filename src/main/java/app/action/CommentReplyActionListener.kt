/*
 * Forwards a click on a reply row to the adapter action chosen by kind (0 opens the first image, 1
 * praises, any other value replies), then reports the click to the analytics tracker.
 */
package app.action

import android.view.View
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentReplyActionListener(
    val adapter: NewsCommentReplyListAdapter,
    val detail: NewsCommentDetail,
    val kind: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                // Requires a non-null, non-empty imgList; otherwise this line throws and the click
                // is not tracked.
                adapter.viewImageAction(detail.imgList!!.first().image)
            }
            1 -> adapter.praiseAction(detail)
            else -> adapter.replyAction(detail)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
