/*
 * Holds one identity-verification session's state in a process-wide singleton. This covers
 * configuration such as product type, thresholds and modes, the captured images, the OCR and NFC
 * results, and the result callback. Callers read and write the public fields directly. reset
 * returns most fields to defaults and clears the fallback cache and timeout guard between
 * sessions. notifyFinish delivers the result once per session on the main thread, guarded by the
 * finished flag that only reset clears.
 */
package com.alrodor.identity.platform;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alrodor.identity.platform.api.IdentityOcrInfo;
import com.alrodor.identity.platform.api.IdentityRetCallback;
import com.alrodor.identity.platform.config.Chameleon;
import com.alrodor.identity.platform.config.IdentityFarNearConfig;
import com.alrodor.identity.platform.config.OSSConfig;
import com.alrodor.identity.platform.model.NfcConfigRes;
import com.alrodor.identity.platform.network.NetworkEnv;
import com.alrodor.identity.platform.network.fallback.FallbackCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IdentityCenter {
    /**
     * Volatile, so a thread that sees a non-null reference in getInstance's unlocked check also
     * sees a fully constructed object.
     */
    public static volatile IdentityCenter instance = null;
    /**
     * Static and shared. After reset it is null until assigned again.
     */
    public static FallbackCache fallbackCache;

    public boolean autoCapture = true;
    public String language;
    public String country;
    public String productType;
    public boolean flashEnabled = false;
    public int captureCount = 0;
    public IdentityRetCallback callback;
    public String errorCode;
    public String errorMessage;
    public OSSConfig ossConfig;
    public boolean nfcReadDone = false;

    public String requestId;
    public String transactionId;
    public String merchantId;
    /**
     * These mode, threshold and face-size defaults are the same values reset restores.
     */
    public String faceCheckMode = "N";
    public String livenessMode = "N";
    public Float faceThreshold = 0.5F;
    public Float maxFaceSize = 10.0F;
    public String appId;
    public List<String> ocrTypes = new ArrayList<>();
    public Map headers;
    public Map params;
    public byte[] imageData;
    public NetworkEnv networkEnv;
    public String extraData;
    public String flowType;
    public IdentityOcrInfo ocrInfo;
    public String userId;
    public String cardType;
    public String templateId;
    public String sessionId;
    public String bizToken;
    public boolean finished = false;
    public String bizType;
    public boolean uploading = false;
    public IdentityOcrInfo frontOcrInfo;
    public Bitmap frontBitmap;
    public boolean frontCaptured;
    public Bitmap frontCropBitmap;
    public String frontImagePath;
    public String frontImageUrl;
    public IdentityOcrInfo backOcrInfo;
    public Bitmap backBitmap;
    public Bitmap backCropBitmap;
    public String backImagePath;
    public NfcConfigRes nfcConfig;
    public Bitmap faceCropBitmap;
    public Bitmap portraitBitmap;
    public Bitmap faceBitmap;
    public String videoPath;
    public String faceImagePath;
    public String faceImageUrl;
    public Bitmap nfcPhotoBitmap;
    public Bitmap nfcFaceBitmap;
    public Bitmap nfcSignBitmap;
    public Bitmap templateBitmap;
    public String nfcAddress;
    public String nfcName;
    public String nfcExpiry;
    public String faceQuality;
    public String nfcIssuer;
    public String backImageUrl;
    public String frontOcrResult;
    public String backOcrResult;
    public String faceResult;
    public String deviceId;
    public float livenessScore;
    public int stepIndex;
    /**
     * reset puts back these same defaults, a 480x640 preview with a 0.8 crop ratio.
     */
    public float previewWidth = 480.0F;
    public float previewHeight = 640.0F;
    public float cropRatio = 0.8F;
    public String ossPrefix;
    public String ossBucket;
    public int retryCount;
    public Chameleon chameleon = new Chameleon();
    public boolean debugMode;
    public long startTime = 0L;
    public boolean nfcEnabled = false;
    public IdentityFarNearConfig farNearConfig;

    /**
     * Clears per-session data back to null, empty strings, false or the field defaults. Some
     * fields are untouched, including productType, userId, cardType, autoCapture, flashEnabled,
     * errorCode, retryCount, deviceId, debugMode, nfcEnabled and chameleon.
     */
    public final void reset() {
        errorMessage = null;
        flowType = null;
        callback = null;
        ossConfig = null;
        finished = false;

        ocrInfo = null;
        frontOcrInfo = null;
        frontBitmap = null;
        frontCropBitmap = null;
        frontImagePath = null;
        frontImageUrl = null;

        backOcrInfo = null;
        backBitmap = null;
        backCropBitmap = null;
        backImagePath = null;

        backImageUrl = null;
        frontOcrResult = null;
        backOcrResult = null;
        faceResult = null;

        faceCropBitmap = null;
        portraitBitmap = null;
        faceBitmap = null;
        nfcIssuer = null;
        stepIndex = 0;
        videoPath = null;

        faceImagePath = null;
        faceImageUrl = null;
        templateBitmap = null;
        faceQuality = null;

        nfcPhotoBitmap = null;
        nfcAddress = null;
        nfcFaceBitmap = null;
        nfcName = null;
        nfcSignBitmap=null;
        nfcExpiry=null;
        nfcReadDone = false;

        previewWidth = 480.0F;
        previewHeight = 640.0F;
        cropRatio = 0.8F;

        startTime = 0L;
        // Locale and identifier strings are set to "" rather than null.
        language = "";
        country = "";
        captureCount = 0;

        farNearConfig = null;
        nfcConfig = null;

        sessionId = "";
        bizToken = "";
        appId = "";
        // Empties the list in place rather than replacing it, so holders of this reference see it
        // become empty.
        ocrTypes.clear();

        headers = null;
        params = null;
        imageData = null;
        // Empties the shared cache before dropping the static reference.
        if (fallbackCache != null) {
            fallbackCache.clear();
            fallbackCache = null;
        }
        networkEnv = null;

        transactionId = "";
        requestId = "";
        merchantId = "";
        ossBucket = "";
        ossPrefix = "";

        faceCheckMode = "N";
        livenessMode = "N";
        frontCaptured = false;

        faceThreshold = 0.5f;
        maxFaceSize = 10.0f;
        uploading = false;

        SessionTimeoutGuard.instance.reset();
    }


    /**
     * Looks for the exact, case-sensitive code "OCR_ID_BACK". A null or empty list gives false.
     */
    public final boolean hasOcrIdBack() {
        if (ocrTypes != null) {
            for (String type : ocrTypes) {
                if (type.equals("OCR_ID_BACK")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The finished flag is set before the callback runs, so a null callback still ends the
     * session. Off the main thread the work is posted to the main looper and finished is checked
     * again there. Without that second check, two runnables queued before either ran would both
     * fire. For example, if two worker threads call with "ok" and "fail", both pass the first
     * check, but only the first runnable to run calls back.
     */
    public final void notifyFinish(final String result) {
        if (!finished) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        if (callback != null) {
                            callback.onIdentityFinish(result);
                        }
                    }
                });
            } else {
                finished = true;
                if (callback != null) {
                    callback.onIdentityFinish(result);
                }
            }
        }
    }

    /**
     * True only for these five product codes, compared case-sensitively. A null productType yields
     * false.
     */
    public final boolean isFarNearType() {
        return "FAR_NEAR".equals(productType)
                || "PHOTINUS_FAR_NEAR".equals(productType)
                || "PHOTINUS_FAR_NEAR_MULTI_ACTION".equals(productType)
                || "PHOTINUS_FAR_NEAR_LIVENESS".equals(productType)
                || "TEMPLATE".equals(productType);
    }

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static IdentityCenter getInstance(){
        if (instance == null) {
            synchronized (IdentityCenter.class) {
                if (instance == null) {
                    instance = new IdentityCenter();
                }
            }
        }
        return instance;
    }

}
