/*
 * Handles a click on a sub comment row by switching on id, which is set by the constructor that
 * built the listener. The (comment, adapter) order sets 1 and the (adapter, comment) order sets 0.
 * Both branches take their action from the adapter and then report the click to the Sensors Data
 * auto-tracker.
 */
package app.action;

import android.view.View;

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail;
import com.velrivex.poloniex.domain.model.news.NewsImage;
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsSubCommentAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Click handler for a sub comment: id 0 replies to it, otherwise opens its first image.
public final class NewsSubCommentClickListener implements View.OnClickListener {
   public final int id;
   public final NewsCommentDetail comment;
   public final NewsSubCommentAdapter adapter;

   /**
    * This constructor sets id 1, which selects the image branch.
    */
   public NewsSubCommentClickListener(NewsCommentDetail comment, NewsSubCommentAdapter adapter) {
      id = 1;
      this.comment = comment;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      int currentId = id;
      NewsSubCommentAdapter adapter = this.adapter;
      NewsCommentDetail comment = this.comment;
      switch (currentId) {
         case 0: {
            adapter.getReplyAction().invoke(comment);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
         }
         default: {
            List<NewsImage> imgList = comment.getImgList();
            // A null or empty image list skips the image action but still tracks the click. Only
            // the first image is passed; with three images, the first one opens.
            if (imgList != null && !imgList.isEmpty()) {
               adapter.getViewImageAction().invoke(((NewsImage) CollectionsKt.first(imgList)).getImage());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
         }
      }
   }

   /**
    * The two constructors differ only in parameter order, so passing (adapter, comment) selects
    * the reply branch.
    */
   public NewsSubCommentClickListener(NewsSubCommentAdapter adapter, NewsCommentDetail comment) {
      id = 0;
      this.adapter = adapter;
      this.comment = comment;
   }
}
