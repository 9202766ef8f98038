package com.alrodor.identity.platform.utils;

import android.util.Pair;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.APICallback;

import java.io.File;

/**
 * Forwards a downloaded file to the wrapped callback and logs one "end" event with the time
 * elapsed since startTime.
 */
class ModelDownloadFileCallback implements APICallback<Pair<File, String>> {
    public final APICallback callback;
    public final String url;
    public final long startTime;

    public ModelDownloadFileCallback(APICallback callback, String url, long startTime) {
        this.callback = callback;
        this.url = url;
        this.startTime = startTime;
    }

    public final void reportEnd(String msg, boolean result) {
        String code = result ? "1" : "0";
        String msgStr = msg == null ? "" : msg;

        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "modelDownload",
                "status",
                "end",
                "url", url,
                "result", code,
                "msg", msgStr,
                "totalCost", String.valueOf((System.currentTimeMillis() - startTime)));
    }

    @Override
    public void onSuccess(Pair<File, String> result) {
        if (result != null) {
            // Lower-cased so the prefix test ignores case, and a null second becomes "". Both
            // branches forward the same file.
            String presign = result.second != null ?
                    ((String) result.second).toLowerCase() : "";
            if (!presign.startsWith("http") && !presign.startsWith("www")) {
                File file = (File) result.first;
                callback.onSuccess(file);
            } else {
                File file = (File) result.first;
                callback.onSuccess(file);
            }
            reportEnd(null, true);
        } else {
            // A null result is logged as a failure and forwarded to the wrapped callback as an error.
            onError("NULL-PARAMS", "Null file");
        }
    }

    @Override
    public void onError(String code, String error) {
        // The literal "null" is appended: code "NULL-PARAMS" with error "Null file" gives
        // "NULL-PARAMS-Null file-null". Errors are logged and then passed to the wrapped
        // callback.
        String msg = code + "-" + error + "-" + null;
        reportEnd(msg, false);
        callback.onError(code, error);
    }
}
