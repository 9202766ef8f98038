/*
 * Holds the static model-download state shared by ModelDownloadTask and its callbacks: the
 * expected file names, the full URLs, a checksum per URL, and lazily created counters and callback
 * maps. modelUrls is consumed: the total callback clears it after a batch, so a later batch finds
 * it empty. allModelsPresent decides whether a batch runs at all.
 */
package com.alrodor.identity.platform.utils;

import android.text.TextUtils;

import com.alrodor.identity.platform.network.APICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The type Download model util.
 */
public class ModelDownloadUtil {
    /**
     * allModelsPresent matches these names by substring against the files in the model directory.
     */
    public static final ArrayList<String> modelFileNames = new ArrayList<>();
    public static AtomicInteger startedCount;
    public static CopyOnWriteArrayList pendingCallbacks;

    static {
        modelFileNames.add("CardDetection.mnn");
        modelFileNames.add("face_occ.mnn");
        modelFileNames.add("face_qualityscore.mnn");
        modelFileNames.add("facedet_yolo.mnn");
        modelFileNames.add("blink.mnn");
        modelFileNames.add("landmark.mnn");
    }

    /**
     * The keys are the same full URLs as in modelUrls, so each file's expected checksum can be
     * looked up by its URL.
     */
    public static final HashMap<String, String> urlChecksums = new HashMap<>();

    static {
        final String baseUrl = "https://download.example/model/1.0.0/";
        urlChecksums.put(baseUrl + "CardDetection.mnn", "abcffec217e167a5edddfa09de812749");
        urlChecksums.put(baseUrl + "face_occ.mnn", "d7fc8c3e5ce6140a27a6a2625a5b7c09");
        urlChecksums.put(baseUrl + "face_qualityscore.mnn", "e4623336da503f3744a204628c65590c");
        urlChecksums.put(baseUrl + "facedet_yolo.mnn", "1c48c7d124421e25d5f5766a31795a0d");
        urlChecksums.put(baseUrl + "blink.mnn", "05e2564749beb0cedf80285653917d76");
        urlChecksums.put(baseUrl + "landmark.mnn", "0101ffb2673e3bb319e3cf59a2dd2801");
    }

    /**
     * This is a CopyOnWriteArrayList so that a running loop over it is not disturbed when
     * reportTotal clears it.
     */
    public static final CopyOnWriteArrayList<String> modelUrls = new CopyOnWriteArrayList<>();

    public static ConcurrentHashMap<String, CopyOnWriteArrayList<APICallback<File>>>
            downloadCache;

    static {
        final String baseUrl = "https://download.example/model/1.0.0/";
        modelUrls.add(baseUrl + "CardDetection.mnn");
        modelUrls.add(baseUrl + "face_occ.mnn");
        modelUrls.add(baseUrl + "face_qualityscore.mnn");
        modelUrls.add(baseUrl + "facedet_yolo.mnn");
        modelUrls.add(baseUrl + "blink.mnn");
        modelUrls.add(baseUrl + "landmark.mnn");
    }

    public static final String baseUrl = "";

    /**
     * All models present boolean.
     *
     * @return the boolean
     */
    public static boolean allModelsPresent() {
        // No model directory is set here, so the check always fails.
        String cacheDir = null;
        // Returns false at the first name with no matching file, so true needs every name to
        // match; an empty name list gives true.
        for (String modelFileName : modelFileNames) {
            if (!TextUtils.isEmpty(cacheDir)) {
                File dir = new File(cacheDir);
                // listFiles returns null for a path that is not a directory; that case and an
                // empty directory both count as missing.
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    boolean foundModel = false;
                    for (File file : files) {
                        String name = file.getName();
                        if (name.contains(modelFileName)) {
                            foundModel = true;
                            break;
                        }
                    }
                    if (foundModel) {
                        continue;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 初始化集合
     */
    public static synchronized void initCollections() {
        // Each field is created only once and never replaced, and the method lock keeps two
        // concurrent first calls from creating two instances.
        if (startedCount == null) {
            startedCount = new AtomicInteger(0);
        }
        if (downloadCache == null) {
            downloadCache = new ConcurrentHashMap<>();
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = new CopyOnWriteArrayList<>();
        }
    }
}
