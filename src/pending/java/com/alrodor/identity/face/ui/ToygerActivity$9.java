/*
 * Drives the round progress bar from a countdown and ends the scan when time runs out. Both
 * callbacks check the current looper; off the main thread they repost themselves through the
 * activity's handler with ToygerActivity$9$1 or $9$2, because Android views must be touched from
 * the UI thread. On finish, if a scan is still running, it releases bitmaps, stops scanning and
 * shows a retry box.
 */
package com.alrodor.identity.face.ui;

import android.os.Looper;

import com.alrodor.identity.base.R;
import com.alrodor.identity.face.ToygerPresenter;
import com.alrodor.identity.face.ui.widget.RoundProgressBar;
import com.alrodor.identity.platform.utils.CountdownUpdater;

class ToygerActivity$9 implements CountdownUpdater.Callback {
   public final ToygerActivity activity;
   public final int maxValue;

   public ToygerActivity$9(ToygerActivity activity, int maxValue) {
      this.activity = activity;
      this.maxValue = maxValue;
   }

   @Override
   public final void onTick(int remaining) {
      if (Looper.myLooper() != Looper.getMainLooper()) {
         this.activity.handler.post(new ToygerActivity$9$1(this, remaining));
         return;
      }

      RoundProgressBar progressBar = this.activity.getProgressBar();
      if (progressBar != null) {
         int max = this.maxValue;
         progressBar.setMax(max);
         // The bar shows elapsed time rather than remaining time; for example, with max 30 and 12
         // remaining, progress is 18.
         progressBar.setProgress(max - remaining);
      }

   }

   @Override
   public final void onFinish() {
      if (Looper.myLooper() != Looper.getMainLooper()) {
         this.activity.handler.post(new ToygerActivity$9$2(this));
      } else {
         // A finish that arrives after the scan has already stopped does nothing.
         if (this.activity.isScanning()) {
            ToygerPresenter.getInstance().releaseBitmaps();
            this.activity.stopScan();
            ToygerPresenter.getInstance().stopFarNear(true);
            ToygerActivity activity = this.activity;
            int title = R.string.identity_message_box_title_operation_time_out;
            int message = R.string.identity_message_box_message_retry_face_scan;
            int positiveButton = R.string.identity_message_box_btn_retry_ok;
            ToygerActivity$9$3 callback = new ToygerActivity$9$3(this);
            // The box carries code CODE_OVER_TIME and -1 as its fourth argument;
            // ToygerActivity$9$3 handles the user's choice.
            activity.showMessageBox(title, message, positiveButton, -1, "CODE_OVER_TIME", callback);
         }

      }
   }
}
