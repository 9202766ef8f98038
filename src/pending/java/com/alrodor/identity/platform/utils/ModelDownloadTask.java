/*
 * Runs one batch download of the model files. It returns early when every model is already on
 * disk, checking again under the ModelDownloadUtil class lock after initCollections. Each URL then
 * gets a ModelDownloadFileCallback that reports into one shared ModelDownloadTotalCallback and its
 * latch.
 */
package com.alrodor.identity.platform.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.alrodor.identity.base.thread.ThreadControl;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.APICallback;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

class ModelDownloadTask implements Runnable {

    @Override
    public final void run() {
        // This check is unlocked; it is repeated inside the lock so that two threads racing here
        // do not both log and start a batch.
        if (ModelDownloadUtil.allModelsPresent()) {
            return;
        }

        synchronized (ModelDownloadUtil.class) {
            // This must run before startedCount is incremented below and before any reportTotal
            // call, since both read this lazily created counter.
            ModelDownloadUtil.initCollections();
            if (ModelDownloadUtil.allModelsPresent()) {
                return;
            }
            // 使用日志记录服务记录备份
            RecordService.getInstance()
                    .recordEvent(RecordLevel.LOG_ERROR, "modelDownload", "status", "backup");
        }

        // 记录总体下载开始时间
        long startTotalTime = System.currentTimeMillis();
        // The latch counts one per URL, six with the static list, so the total success report
        // fires once all of them have succeeded.
        int size = ModelDownloadUtil.modelUrls.size();
        // 初始化计数锁
        final CountDownLatch latch = new CountDownLatch(size);
        // 总体完成回调
        final ModelDownloadTotalCallback totalCallback = new ModelDownloadTotalCallback(
                startTotalTime, latch
        );
        // 检查是否有待下载的模型
        if (ModelDownloadUtil.modelUrls.size() == 0) {
            // A list already cleared by an earlier reportTotal lands here: a failed total is
            // logged and nothing is downloaded.
            totalCallback.reportTotal(false);
            return;
        }
        ModelDownloadUtil.startedCount.incrementAndGet();
        // 记录文件下载开始
        long startTime = System.currentTimeMillis();
        // 使用日志记录服务记录下载开始
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "modelDownload",
                "status", "start", "url", ModelDownloadUtil.baseUrl,
                "left", String.valueOf(ModelDownloadUtil.modelUrls.size()));
        // 批量下载模型文件
        for (String url : ModelDownloadUtil.modelUrls) {
            String sign = ModelDownloadUtil.urlChecksums.get(url);
            int index;
            String fileName;
            // This keeps the text after the last slash, so a URL ending in /blink.mnn gives
            // blink.mnn; with no slash, or one only at index 0, the whole URL is used.
            if (url.lastIndexOf('/') > 0) {
                index = url.lastIndexOf('/');
                fileName = url.substring(index + 1);
            } else {
                fileName = url;
            }
            // 创建文件完成回调
            ModelDownloadFileCallback fileCallback = new ModelDownloadFileCallback(totalCallback,
                    url, startTime);
            // 检查缓存中是否已存在下载请求
            ConcurrentHashMap<String, CopyOnWriteArrayList<APICallback<Pair<File, String>>>> cache =
                    DownloadUtil.pendingCallbacks;
            // No download directory is set here, so each file reports NULL-PARAMS.
            String downloadDir = null;
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(downloadDir)) {
                synchronized (DownloadUtil.class) {
                    // The class lock makes the check and the put one step, so only the first
                    // caller for a URL starts a RequestTask; later callers just join its list.
                    if (cache.get(url) == null) {
                        // 创建新的回调列表并更新缓存
                        CopyOnWriteArrayList<APICallback<Pair<File, String>>> cbs =
                                new CopyOnWriteArrayList<>();
                        cbs.add(fileCallback);
                        cache.put(url, cbs);
                    } else {
                        CopyOnWriteArrayList<APICallback<Pair<File, String>>> cbs = cache.get(url);
                        cbs.add(fileCallback);
                        continue;
                    }
                }

                // 开始网络请求
                DownloadUtil.RequestTask task = new DownloadUtil.RequestTask(downloadDir, fileName,
                        url, sign);
                ThreadControl.execute(task);
            } else {
                // This reaches the total callback's onError, whose reportTotal clears modelUrls;
                // the loop still visits every URL because a CopyOnWriteArrayList iterates over a
                // snapshot.
                fileCallback.onError("NULL-PARAMS", null);
            }
        }
    }
}
