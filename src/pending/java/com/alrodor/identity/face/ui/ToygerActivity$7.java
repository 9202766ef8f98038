/*
 * Listens to the uploads queued by ToygerActivity$6. On each success it copies the stored file
 * name into an IdentityCenter field chosen by upload index and logs the result; failures are only
 * logged. When all uploads end, it logs the totals and elapsed time and then calls
 * ToygerActivity.onUploadFinished.
 */
package com.alrodor.identity.face.ui;

import com.alrodor.identity.platform.IdentityCenter;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.upload.FileUploadManager;

class ToygerActivity$7 implements FileUploadManager.IUploadListener {
   public final ToygerActivity activity;
   public final long startTime;

   public ToygerActivity$7(ToygerActivity activity, long startTime) {
      this.activity = activity;
      this.startTime = startTime;
   }

   @Override
   public final void onUploadSuccess(int index, String bucketName, String fileName) {
      // Only indices 3, 4, 6, 7, 8 and 9 write a field; the other indices, including the
      // counter-assigned image ones, are only logged.
      if (3 == index) {
         IdentityCenter.getInstance().faceImagePath = fileName;
      } else if (4 == index) {
         IdentityCenter.getInstance().nfcIssuer = fileName;
      } else if (6 == index) {
         IdentityCenter.getInstance().ocrFrontText = fileName;
      } else if (7 == index) {
         IdentityCenter.getInstance().ocrNumber = fileName;
      } else if (8 == index) {
         IdentityCenter.getInstance().faceImageUrl = fileName;
      } else if (9 == index) {
         IdentityCenter.getInstance().videoPath = fileName;
      }

      RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "OSS_UPLOAD_END", "status", "success", "idx", String.valueOf(index), "bucketName", bucketName, "fileName", fileName);
   }

   @Override
   public final void onUploadFinish(int uploadCount, int successCount) {
      // startTime comes from ToygerActivity$6 just before startUpload; for example, 1500 ms is
      // logged as "1.5s".
      String timeCost = (System.currentTimeMillis() - this.startTime) / 1000.0 + "s";
      RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "OSS_UPLOAD_END", "status", "finish", "uploadCnt", String.valueOf(uploadCount), "successCnt", String.valueOf(successCount), "timeCost", timeCost);
      // The activity is notified only after the summary has been logged.
      ToygerActivity.onUploadFinished(this.activity);
   }

   @Override
   public final void onUploadFail(int index, String bucketName, String fileName, String errorMsg) {
      // On failure, the name written by ToygerActivity$6 stays in its field.
      RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "OSS_UPLOAD_END", "status", "fail", "idx", String.valueOf(index), "bucketName", bucketName, "fileName", fileName, "errorMsg", errorMsg);
   }
}
