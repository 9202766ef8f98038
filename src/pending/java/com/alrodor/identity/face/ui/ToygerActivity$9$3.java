/*
 * Handles the time-out box shown by ToygerActivity$9.onFinish. Confirm logs the retry along with
 * the activity's retryCount, restarts the face scan, and asks the face service to reconnect the
 * WebSocket when needed. Cancel logs that the user went back and exits with CODE_USER_BACK.
 */
package com.alrodor.identity.face.ui;

import com.alrodor.identity.base.BaseIdentityFaceService;
import com.alrodor.identity.face.ToygerPresenter;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.wss.WebSocketManager;

class ToygerActivity$9$3 implements ToygerActivity.MessageBoxCB {
   public final ToygerActivity$9 outer;

   public ToygerActivity$9$3(ToygerActivity$9 outer) {
      this.outer = outer;
   }

   @Override
   public final void onConfirm() {
      RecordService recordService = RecordService.getInstance();
      RecordLevel level = RecordLevel.LOG_INFO;
      ToygerActivity activity = this.outer.activity;
      recordService.recordEvent(level, "faceScan", "status", "time out, user retry:" + activity.retryCount);
      // The scan restarts before the socket check, so it restarts even when no reconnect is
      // attempted.
      ToygerActivity.retryFaceScan(activity);
      WebSocketManager manager = WebSocketManager.getInstance();
      // reconnect the socket only if it is neither connected nor connecting
      if (!manager.connected) {
         if (manager.connecting) {
            return;
         }

         BaseIdentityFaceService faceService = ToygerPresenter.getInstance().faceService;
         // Without a faceService on the presenter, no reconnect is attempted.
         if (faceService != null) {
            faceService.connectWss();
         }
      }

   }

   @Override
   public final void onCancel() {
      RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "time out, user back");
      ToygerActivity activity = this.outer.activity;
      activity.exitWithCode("CODE_USER_BACK");
   }
}
