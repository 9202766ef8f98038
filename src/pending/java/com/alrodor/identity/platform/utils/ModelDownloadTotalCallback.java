package com.alrodor.identity.platform.utils;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.APICallback;

import java.io.File;

/**
 * Logs one summary of the batch and then resets the shared state. "cost" is the milliseconds
 * elapsed since startTime.
 */
class ModelDownloadTotalCallback implements APICallback<File> {
    public final long startTime;

    public ModelDownloadTotalCallback(long tm) {
        this.startTime = tm;
    }

    public final void reportTotal(boolean result) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "modelDownload",
                "status",
                "total",
                "result", result ? "1" : "0",
                "cost", String.valueOf((System.currentTimeMillis() - startTime)),
                "count", String.valueOf(ModelDownloadUtil.startedCount.get()));
        // Reset happens after logging so the count reflects this batch. Clearing modelUrls leaves
        // nothing for a later run to download.
        ModelDownloadUtil.startedCount.set(0);
        ModelDownloadUtil.modelUrls.clear();
    }

    @Override
    public void onSuccess(File result) {
        reportTotal(true);
    }

    @Override
    public void onError(String code, String error) {
        reportTotal(false);
    }
}
