/*
 * Receives per-file and final results from FileUploadManager for card images. It stores the
 * returned file names for some upload indexes on the IdentityCenter singleton and logs each
 * outcome with its elapsed time. When all uploads finish, it posts one of two message codes to the
 * scan activity's handler. The start time given at construction is shared by every callback, so
 * each logged time is measured from that one moment and not from when the individual file started.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.IdentityCenter;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.upload.FileUploadManager;

/**
 * 上传图片监听器
 *
 */
class CardUploadListener implements FileUploadManager.IUploadListener {
    private final CardScanActivity activity;
    /**
     * Wall-clock millis supplied by the creator; every timeCost below is computed against it.
     */
    private final long startTime;

    CardUploadListener(CardScanActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onUploadSuccess(int idx, String bucket, String fileName) {
        CardScanActivity activity = this.activity;
        // Elapsed seconds as a double. For example, a start of 1000 ms and a current time of 3500
        // ms give 2.5, which is logged as "2.5s".
        double timeCost = (double) (System.currentTimeMillis() - startTime) / 1000;
        String timeCostStr = String.valueOf(timeCost) + "s";
        // Only indexes 1, 5 and 2 write the returned name onto the IdentityCenter singleton; every
        // other index is only logged.
        if (1 == idx) {
            IdentityCenter.getInstance().frontFileName = fileName;
        } else if (5 == idx) {
            IdentityCenter.getInstance().frontOriginFileName = fileName;
        } else if (2 == idx) {
            IdentityCenter.getInstance().backFileName = fileName;
        } else if (20 == idx) {
            IdentityCenter.getInstance();
        } else if (10 == idx) {
            IdentityCenter.getInstance();
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "cardOssUploadRes", "status", "success", "idx", String.valueOf(idx), "ocrType", String.valueOf(activity.ocrType), "bucketName", bucket, "fileName", fileName, "timeCost", timeCostStr);
    }

    @Override
    public void onUploadError(int idx, String bucket, String fileName, String errMsg) {
        CardScanActivity activity = this.activity;
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "cardOssUploadRes", "status", "error", "idx", String.valueOf(idx), "ocrType", String.valueOf(activity.ocrType), "bucketName", bucket, "fileName", fileName, "errMsg", errMsg);
    }

    @Override
    public void onUploadFinish(int total, int succeed) {
        CardScanActivity activity = this.activity;
        double timeCost = (double) (System.currentTimeMillis() - startTime) / 1000;
        String timeCostStr = String.valueOf(timeCost) + "s";

        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "cardOssUploadCost", "status", "finish", "uploadCnt", String.valueOf(total), "successCnt", String.valueOf(succeed), "timeCost", timeCostStr);
        // Any single failure selects the partial-failure code. For example, total 3 with succeed 2
        // sends 1008, while total 0 with succeed 0 counts as complete and sends 1009.
        if (total == succeed) {
            activity.handler.sendEmptyMessage(1009); //上传OSS完成
        } else {
            activity.handler.sendEmptyMessage(1008); //部分上传OSS失败
        }
    }
}
