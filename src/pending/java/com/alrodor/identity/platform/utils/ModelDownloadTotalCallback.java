package com.alrodor.identity.platform.utils;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.APICallback;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Logs one summary of the batch and then resets the shared state. "cost" is the milliseconds
 * elapsed since startTime.
 */
class ModelDownloadTotalCallback implements APICallback<File> {
    public final long startTime;
    public final CountDownLatch latch;

    public ModelDownloadTotalCallback(long tm, CountDownLatch latch) {
        this.startTime = tm;
        this.latch = latch;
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
    public synchronized void onSuccess(File result) {
        // Each downloaded file counts down once; the summary is logged when the last one is in.
        // The lock keeps two files finishing together from both seeing a zero count.
        latch.countDown();
        if (latch.getCount() == 0) {
            reportTotal(true);
        }
    }

    @Override
    public void onError(String code, String error) {
        reportTotal(false);
    }
}
