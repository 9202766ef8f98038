/*
 * Runs after a face scan ends: it logs how long the scan took, then queues each captured face
 * image and recorded video that has no stored file name yet for upload to the bucket in
 * IdentityCenter's OSSConfig, and starts the upload with a ToygerActivity$7 listener. Each image
 * block compresses a bitmap at quality 80, encrypts the bytes when the activity's CryptoManager is
 * present and enabled, builds a name from FileNamePrefix, queues it under a fixed index, and
 * writes that name back into an IdentityCenter field. A field that already holds a name skips its
 * block, so running this again does not queue the same image twice. If ossConfig is null, only an
 * error is logged and nothing is uploaded.
 */
package com.alrodor.identity.face.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.velrivex.poloniex.cache.balance.CacheHelpers;
import com.alrodor.identity.base.blog.CryptoManager;
import com.alrodor.identity.face.ToygerPresenter;
import com.alrodor.identity.face.utils.ChameleonHelper;
import com.alrodor.identity.platform.IdentityCenter;
import com.alrodor.identity.platform.config.OSSConfig;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.OssClientHelper;
import com.alrodor.identity.platform.network.upload.FileUploadManager;
import com.alrodor.identity.platform.utils.MiscUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

class ToygerActivity$6 implements Runnable {
   public final ToygerActivity activity;

   public ToygerActivity$6(ToygerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Elapsed milliseconds divided by 1000.0 give seconds with a fraction; for example, 4250 ms
      // is logged as "4.25s".
      RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScanCost", "timeCost", (System.currentTimeMillis() - this.activity.faceScanStartTime) / 1000.0 + "s");
      Thread.currentThread().getName();
      OSSConfig ossConfig = IdentityCenter.getInstance().ossConfig;
      if (ossConfig == null) {
         RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "finalStartVerify", "status", "error", "errMsg", "ossConfig is null.");
      } else {
         FileUploadManager uploadManager = FileUploadManager.instance;
         // The shared manager is reset before any addUpload call, and the same instance runs
         // startUpload at the end.
         uploadManager.reset();
         String fileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "face", "jpeg");
         // faceImagePath gets a "face" name here, but no upload in this method uses it;
         // ToygerActivity$7 overwrites it when index 3 succeeds.
         IdentityCenter.getInstance().faceImagePath = fileName;
         // The far face image goes under index 8 and is marked done through faceImageUrl.
         Bitmap bitmap = CacheHelpers.initIdentity(12, null).farFaceBitmap;
         String uploadedName = IdentityCenter.getInstance().faceImageUrl;
         byte[] data;
         // each image is uploaded only once; it is encrypted first when encryption is on
         if (bitmap != null && TextUtils.isEmpty(uploadedName)) {
            data = MiscUtil.compressBitmap(bitmap, 80);
            CryptoManager cryptoManager = this.activity.cryptoManager;
            if (cryptoManager != null && cryptoManager.enabled && data != null) {
               data = cryptoManager.encrypt(data);
            }

            fileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "farFace", "jpeg");
            // The name is recorded as soon as the file is queued, not after it succeeds; on index
            // 8 success the listener writes the reported name again.
            IdentityCenter.getInstance().faceImageUrl = fileName;
            uploadManager.addUpload(8, ossConfig.BucketName, fileName, data, ossConfig);
         }

         // The near face image uses videoPath as its "already queued" marker and goes under index
         // 9.
         bitmap = CacheHelpers.initIdentity(12, null).nearFaceBitmap;
         uploadedName = IdentityCenter.getInstance().videoPath;
         if (bitmap != null && TextUtils.isEmpty(uploadedName)) {
            data = MiscUtil.compressBitmap(bitmap, 80);
            CryptoManager cryptoManager = this.activity.cryptoManager;
            if (cryptoManager != null && cryptoManager.enabled && data != null) {
               data = cryptoManager.encrypt(data);
            }

            uploadedName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "nearFace", "jpeg");
            uploadManager.addUpload(9, ossConfig.BucketName, uploadedName, data, ossConfig);
            IdentityCenter.getInstance().videoPath = uploadedName;
         }

         // On retryCount 2 a backupface name is stored in nfcIssuer, but this method queues no
         // file for it; the listener sets nfcIssuer on index 4.
         if (IdentityCenter.getInstance().retryCount == 2) {
            fileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "backupface", "jpeg");
            IdentityCenter.getInstance().nfcIssuer = fileName;
         }

         // The template bitmap goes under index 10, named binkFace, and is tracked in nfcAddress.
         bitmap = IdentityCenter.getInstance().templateBitmap;
         fileName = IdentityCenter.getInstance().nfcAddress;
         if (bitmap != null && TextUtils.isEmpty(fileName)) {
            fileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "binkFace", "jpeg");
            data = MiscUtil.compressBitmap(bitmap, 80);
            CryptoManager cryptoManager = this.activity.cryptoManager;
            if (cryptoManager != null && cryptoManager.enabled && data != null) {
               data = cryptoManager.encrypt(data);
            }

            uploadManager.addUpload(10, ossConfig.BucketName, fileName, data, ossConfig);
            IdentityCenter.getInstance().nfcAddress = fileName;
         }

         // This image goes under index 11, named openMouthFace, and is tracked in nfcNumber.
         bitmap = IdentityCenter.getInstance().nfcPhotoBitmap;
         fileName = IdentityCenter.getInstance().nfcNumber;
         if (bitmap != null && TextUtils.isEmpty(fileName)) {
            String mouthFileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "openMouthFace", "jpeg");
            data = MiscUtil.compressBitmap(bitmap, 80);
            CryptoManager cryptoManager = this.activity.cryptoManager;
            if (cryptoManager != null && cryptoManager.enabled && data != null) {
               data = cryptoManager.encrypt(data);
            }

            uploadManager.addUpload(11, ossConfig.BucketName, mouthFileName, data, ossConfig);
            IdentityCenter.getInstance().nfcNumber = mouthFileName;
         }

         // This image goes under index 12, named faceToLeft, and is tracked in nfcExpiry.
         bitmap = IdentityCenter.getInstance().nfcFaceBitmap;
         fileName = IdentityCenter.getInstance().nfcExpiry;
         if (bitmap != null && TextUtils.isEmpty(fileName)) {
            fileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "faceToLeft", "jpeg");
            data = MiscUtil.compressBitmap(bitmap, 80);
            CryptoManager cryptoManager = this.activity.cryptoManager;
            if (cryptoManager != null && cryptoManager.enabled && data != null) {
               data = cryptoManager.encrypt(data);
            }

            uploadManager.addUpload(12, ossConfig.BucketName, fileName, data, ossConfig);
            IdentityCenter.getInstance().nfcExpiry = fileName;
         }

         // This image goes under index 13, named faceToRight, and is tracked in nfcName; the
         // listener writes no field for indices 10 to 13.
         bitmap = IdentityCenter.getInstance().nfcSignBitmap;
         fileName = IdentityCenter.getInstance().nfcName;
         if (bitmap != null && TextUtils.isEmpty(fileName)) {
            fileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "faceToRight", "jpeg");
            data = MiscUtil.compressBitmap(bitmap, 80);
            CryptoManager cryptoManager = this.activity.cryptoManager;
            if (cryptoManager != null && cryptoManager.enabled && data != null) {
               data = cryptoManager.encrypt(data);
            }

            uploadManager.addUpload(13, ossConfig.BucketName, fileName, data, ossConfig);
            IdentityCenter.getInstance().nfcName = fileName;
         }

         if (IdentityCenter.getInstance().retryCount == 2) {
            String backupFaceName = IdentityCenter.getInstance().nfcIssuer;
         }

         String verifyVideoPath = IdentityCenter.getInstance().ocrBackText;
         // The verification video is queued only while the presenter is collecting frames and
         // ocrBackText holds a path.
         if (ToygerPresenter.getInstance().collectingFrames && !TextUtils.isEmpty(verifyVideoPath)) {
            String extension;
            // The stored name keeps the source type: a path ending in ".zip" gives extension
            // "zip", and any other path gives "mp4".
            if (verifyVideoPath.endsWith(".zip")) {
               extension = "zip";
            } else {
               extension = "mp4";
            }

            // If readFileBytes yields null, encryption is skipped and null is passed to addUpload.
            data = MiscUtil.readFileBytes(verifyVideoPath);
            CryptoManager cryptoManager = this.activity.cryptoManager;
            if (cryptoManager != null && cryptoManager.enabled && data != null) {
               data = cryptoManager.encrypt(data);
            }

            fileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "verifyvideo", extension);
            uploadManager.addUpload(6, ossConfig.BucketName, fileName, data, ossConfig);
            // The name is stored in ocrFrontText, which the listener also sets when index 6
            // succeeds.
            IdentityCenter.getInstance().ocrFrontText = fileName;
         }

         // The photinus video file is read whole into memory, 1024 bytes at a time.
         if (ToygerPresenter.getInstance().photinusEnabled) {
            String photinusPath = ToygerPresenter.getInstance().photinusFilePath;
            String sourcePath = ToygerPresenter.getInstance().photinusFilePath;
            FileInputStream input = null;
            ByteArrayOutputStream output = null;
            byte[] videoData = null;

            try {
               output = new ByteArrayOutputStream();
               byte[] buffer = new byte[1024];
               input = new FileInputStream(sourcePath);

               while (true) {
                  // read returns -1 at end of file; only the count actually read is copied, so the
                  // last short chunk is not padded.
                  int read = input.read(buffer, 0, 1024);
                  if (-1 == read) {
                     break;
                  }

                  output.write(buffer, 0, read);
               }

               videoData = output.toByteArray();
            } catch (Exception e) {
               // an unreadable video turns the upload off below
            } finally {
               // Both streams are closed in finally, so they are released whether the read
               // succeeded or threw.
               MiscUtil.closeInputQuietly(input);
               MiscUtil.closeOutputQuietly(output);
            }

            // videoData stays null only when reading threw; photinusEnabled is then cleared and no
            // photinus upload is queued.
            if (videoData == null) {
               ToygerPresenter.getInstance().photinusEnabled = false;
            } else {
               CryptoManager cryptoManager = this.activity.cryptoManager;
               byte[] uploadData = videoData;
               if (cryptoManager != null) {
                  uploadData = videoData;
                  if (cryptoManager.enabled) {
                     uploadData = cryptoManager.encrypt(videoData);
                  }
               }

               // photinusPath is reused, first for the extension and then for the full file name.
               if (photinusPath.endsWith(".zip")) {
                  photinusPath = "zip";
               } else {
                  photinusPath = "mp4";
               }

               photinusPath = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "photinusvideo", photinusPath);
               // The file goes under index 7 and its name is stored in ocrName, while the listener
               // writes ocrNumber on index 7 success.
               FileUploadManager.instance.addUpload(7, ossConfig.BucketName, photinusPath, uploadData, ossConfig);
               IdentityCenter.getInstance().ocrName = photinusPath;
            }
         }

         ChameleonHelper chameleonHelper = ToygerPresenter.getInstance().chameleonHelper;
         if (chameleonHelper != null) {
            // Each byte array is paired by position with imageFileNames, so that list needs an
            // entry for every image.
            ArrayList imageDataList = chameleonHelper.imageDataList;

            for (int i = 0; i < imageDataList.size(); ++i) {
               data = (byte[]) imageDataList.get(i);
               CryptoManager cryptoManager = this.activity.cryptoManager;
               byte[] uploadData = data;
               if (cryptoManager != null) {
                  uploadData = data;
                  if (cryptoManager.enabled) {
                     uploadData = data;
                     if (data != null) {
                        uploadData = cryptoManager.encrypt(data);
                     }
                  }
               }

               FileUploadManager manager = FileUploadManager.instance;
               boolean autoCapture = IdentityCenter.getInstance().autoCapture;
               // the upload index comes from the OSS client's counter or the manager's own
               int uploadIndex;
               if (autoCapture) {
                  // incrementAndGet is atomic and returns the new value, so each image in the loop
                  // gets a fresh index from the chosen counter.
                  uploadIndex = OssClientHelper.instance.uploadIndex.incrementAndGet();
               } else {
                  uploadIndex = manager.uploadIndex.incrementAndGet();
               }

               manager.addUpload(uploadIndex, ossConfig.BucketName, (String) chameleonHelper.imageFileNames.get(i), uploadData, ossConfig);
            }
         }

         // This start time goes to the listener, which uses it to compute the total upload time.
         long uploadStartTime = System.currentTimeMillis();
         RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "OSS_UPLOAD_START", "time", String.valueOf(uploadStartTime));
         // Completion is reported through ToygerActivity$7.onUploadFinish, which hands control
         // back to the activity.
         FileUploadManager.instance.startUpload(this.activity, new ToygerActivity$7(this.activity, uploadStartTime));
      }

   }
}
