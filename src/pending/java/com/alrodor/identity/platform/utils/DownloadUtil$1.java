/*
 * Resolves one URL to a local file, either from cache or by downloading it, then notifies every
 * callback waiting on that URL. The target name is fileName or, when that is empty, the MD5 hex of
 * the URL, and an existing file skips the network. A fresh download can be checked against fileMD5
 * and is deleted on a mismatch or a failure. Each outcome is a Pair of file and string. The
 * callback list for url is removed from DownloadUtil.pendingCallbacks and drained under the
 * DownloadUtil.class monitor.
 */
package com.alrodor.identity.platform.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.APICallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.CopyOnWriteArrayList;

class DownloadUtil$1 implements Runnable {
    public final String url;
    public final String saveDir;
    public final String fileName;
    public final String fileMD5;

    public DownloadUtil$1(String saveDir, String fileName, String url, String fileMD5) {
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.url = url;
        this.fileMD5 = fileMD5;
    }

    @Override
    public final void run() {
        //1. first check, then cache
        File resFile = new File(saveDir + File.separator +
                fileName);
        String fileDecisionSummary = "UNKNOWN";
        Pair<File, String> fileDecision = null;

        // When fileName is set and saveDir/fileName already exists, this whole block is skipped
        // and resFile stays non-null, so the callbacks take the success path.
        if (TextUtils.isEmpty(fileName) || !resFile.exists()) {
            String name = fileName;
            // With an empty url or saveDir nothing is tried, fileDecision stays null, and the
            // callbacks get onError with the summary "UNKNOWN".
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(saveDir)) {
                if (TextUtils.isEmpty(name)) {
                    // Uses the platform default charset for the URL bytes. The 32-character hex
                    // name makes repeated calls for the same URL hit the same cache file.
                    name = MiscUtil.md5Hex(url.getBytes());
                }

                File tmpFile = new File(saveDir + File.separator + name);

                if (tmpFile.exists()) {
                    // A cache hit carries the absolute path as its second element, whereas a
                    // download carries the url.
                    fileDecision = new Pair<File, String>(tmpFile, tmpFile.getAbsolutePath());
                } else {
                    //2. do real download and write to cache
                    InputStream downloadIs = null;
                    OutputStream fos = null;
                    try {
                        File dir = new File(saveDir);
                        if (!dir.exists()) {
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                        }

                        URL downloadUrl = new URL(url);
                        HttpURLConnection uc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(downloadUrl.openConnection());
                        uc.setRequestMethod("GET");
                        // Connecting waits at most 5 s and each read at most 10 s. A timeout
                        // throws into the catch below and ends as RETRY-OVER.
                        uc.setConnectTimeout(5 * 1000);
                        uc.setReadTimeout(10 * 1000);
                        uc.setRequestProperty("Charset", "UTF-8");
                        uc.connect();

                        String resFileName = saveDir + File.separator + name;
                        tmpFile = new File(resFileName);
                        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(downloadUrl.openConnection());
                        downloadIs = new BufferedInputStream(uc.getInputStream());
                        fos = new FileOutputStream(tmpFile);
                        byte[] bytes = new byte[1024];
                        int i;
                        while ((i = downloadIs.read(bytes)) != -1) {
                            fos.write(bytes, 0, i);
                        }

                        // fileMD5 is compared with equals against md5OfFile's lowercase hex, so an
                        // uppercase expected value never matches.
                        if (TextUtils.isEmpty(fileMD5)) {
                            fileDecision = new Pair<File, String>(tmpFile, url);
                        } else {
                            String downloadFileMD5 = MiscUtil.md5OfFile(tmpFile.getAbsolutePath());
                            if (!fileMD5.equals(downloadFileMD5)) {
                                if (tmpFile.exists() && tmpFile.isFile()) {
                                    try {
                                        tmpFile.delete();
                                    } catch (Throwable ignore) {
                                    }
                                }
                                //md5校验错误
                                fileDecision = new Pair<File, String>(null, "MD5-ERROR");
                            } else {
                                fileDecision = new Pair<File, String>(tmpFile, url);
                            }
                        }
                    } catch (Throwable e) {
                        RecordService.getInstance().recordException(e);
                        // The partial file is deleted so a later run does not take it for a cached
                        // copy at the tmpFile.exists check.
                        if (tmpFile.exists() && tmpFile.isFile()) {
                            try {
                                tmpFile.delete();
                            } catch (Throwable ignore) {
                            }
                        }

                        //文件下载失败
                        fileDecision = new Pair<File, String>(null, "RETRY-OVER");
                    } finally {
                        try {
                            if (downloadIs != null) {
                                downloadIs.close();
                            }

                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Throwable e) {
                            RecordService.getInstance().recordException(e);
                        }
                    }
                }
            }

            if (fileDecision != null) {
                resFile = fileDecision.first;
                fileDecisionSummary = fileDecision.second;
            } else {
                resFile = null;
            }
        }

        synchronized (DownloadUtil.class) {
            // A list must already be registered under url, because otherwise remove returns null
            // and the loop below throws. Removing the list while holding the lock means any code
            // that also locks DownloadUtil.class sees either the full list or none.
            CopyOnWriteArrayList<APICallback> pendingApis = DownloadUtil.pendingCallbacks.remove(url);
            if (resFile != null) {
                //cache file is exists or download file success
                for (APICallback api : pendingApis) {
                    api.onSuccess(fileDecision);
                }
            } else {
                //download file fail
                for (APICallback api : pendingApis) {
                    api.onError(fileDecisionSummary, fileDecisionSummary);
                }
            }
        }
    }
}
