/*
 * Wires camera frames to a face analysis service and turns its callbacks into numbered messages on
 * a UI handler, through one lazily created shared instance. Camera frames arrive in
 * onFrame(CameraData), which passes one at a time to faceService as IDFrame objects, buffers
 * recent frames for a later video, and, once status 300 switches the state to PHOTINUS, also feeds
 * every frame to a PhotinusEmulator. The IdentityFaceCallback methods store the returned bitmaps,
 * log events, drive ellipse animations and send messages through uiHandler. Completion goes
 * through onComplete, the emulator's PhotinusCallback, or the last chameleon capture, and ends in
 * completeFace. completeFace encodes the buffered frames on a worker thread, and
 * PhotinusOnVideoWrite publishes the resulting path or a zip fallback. The mutable public fields
 * are shared by the camera, UI and worker threads, and only frameBusy, running and frameIndex are
 * atomic.
 */
package com.alrodor.identity.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velrivex.poloniex.cache.balance.CacheHelpers;
import com.alrodor.identity.base.BaseIdentityFaceService;
import com.alrodor.identity.base.CameraData;
import com.alrodor.identity.base.IdentityFaceCallback;
import com.alrodor.identity.base.algorithm.IDFrame;
import com.alrodor.identity.base.algorithm.IIdentityDelegate;
import com.alrodor.identity.base.utils.CameraUtil;
import com.alrodor.identity.base.utils.ZipUtils;
import com.alrodor.identity.face.photinus.FrameMetadata;
import com.alrodor.identity.face.photinus.OnVideoWriteListener;
import com.alrodor.identity.face.photinus.PhotinusCallbackListener;
import com.alrodor.identity.face.photinus.PhotinusEmulator;
import com.alrodor.identity.face.photinus.PhotinusFrame;
import com.alrodor.identity.face.photinus.VideoEncoderHelper;
import com.alrodor.identity.face.photinus.VideoFormatConfig;
import com.alrodor.identity.face.ui.ToygerActivity;
import com.alrodor.identity.face.ui.widget.EllipseHoleView;
import com.alrodor.identity.face.utils.ChameleonHelper;
import com.alrodor.identity.platform.IdentityCenter;
import com.alrodor.identity.platform.camera.ICameraCallback;
import com.alrodor.identity.platform.camera.ICameraInterface;
import com.alrodor.identity.platform.config.OSSConfig;
import com.alrodor.identity.platform.liveness.LivenessActionEnum;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.utils.MiscUtil;
import com.alrodor.identity.platform.utils.SsExt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One object serves as both the camera's frame sink and the face service's listener, so the state
 * set by one side is read directly by the other.
 */
public class ToygerPresenter
        implements ICameraCallback, IdentityFaceCallback {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object and never a partly built one.
     */
    public static volatile ToygerPresenter instance;

    /**
     * Builds a '#'-separated list of liveness action keys from IdentityCenter's productType. The
     * checks are separate ifs, not else-ifs, but each compares the same single value, so at most
     * one of them appends. For example, "SHAKE_HEAD_DISTANCE" yields
     * "shakeHeadLiveness#faceFarNearLiveness". "SILENT" and any unmatched type yield "".
     * "PHOTINUS_FAR_NEAR_LIVENESS" appends only when faceQuality is "Y", and yields "" otherwise.
     */
    public static String getLivenessType() {
        StringBuilder stringBuilder = new StringBuilder();
        if ("SILENT".equals(IdentityCenter.getInstance().productType)) {
            stringBuilder.append("");
        }
        if ("LIVENESS".equals(IdentityCenter.getInstance().productType)) {
            stringBuilder.append("faceBlinkLiveness");
        }
        if ("PHOTINUS".equals(IdentityCenter.getInstance().productType)) {
            stringBuilder.append("PhotinusLiveness");
        }
        if ("PHOTINUS_LIVENESS".equals(IdentityCenter.getInstance().productType)) {
            stringBuilder.append("faceBlinkLiveness#PhotinusLiveness");
        }
        if ("Y".equals(IdentityCenter.getInstance().faceQuality) &&
                "PHOTINUS_FAR_NEAR_LIVENESS".equals(IdentityCenter.getInstance().productType)) {
            stringBuilder.append("faceBlinkLiveness#faceFarNearLiveness#PhotinusLiveness");
        }
        if ("PHOTINUS_FAR_NEAR".equals(IdentityCenter.getInstance().productType)) {
            stringBuilder.append("faceFarNearLiveness#PhotinusLiveness");
        }
        if ("PHOTINUS_FAR_NEAR_MULTI_ACTION".equals(IdentityCenter.getInstance().productType)) {
            stringBuilder.append("faceBlinkLiveness#shakeHeadLiveness#OpenMouthLiveness#faceFarNearLiveness#PhotinusLiveness");
        }
        if ("SHAKE_HEAD_DISTANCE".equals(IdentityCenter.getInstance().productType)) {
            stringBuilder.append("shakeHeadLiveness#faceFarNearLiveness");
        }
        if ("TEMPLATE".equals(IdentityCenter.getInstance().productType)) {
            // TEMPLATE parses its action list from ossBucket and joins the constant keys with '#'
            // without a trailing separator, so actions A, B, C give "A#B#C". A null or empty parse
            // result leaves the string empty.
            List<LivenessActionEnum> livenessActionEnums = LivenessActionEnum.parseConfig(IdentityCenter.getInstance().ossBucket);
            if (livenessActionEnums != null && !livenessActionEnums.isEmpty()) {
                stringBuilder.append(livenessActionEnums.get(0).getConstantKey());
                for (int i = 1; i < livenessActionEnums.size(); i++) {
                    stringBuilder.append("#").append(livenessActionEnums.get(i).getConstantKey());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two racing threads from each creating an instance.
     */
    public static ToygerPresenter getInstance() {
        if (instance == null) {
            synchronized (ToygerPresenter.class) {
                if (instance == null) {
                    instance = new ToygerPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the raw action string for later collection decisions and enables the emulator path
     * when the string contains the PHOTINUS code. A null string disables it. If the emulator
     * constructor throws, photinusEnabled still stays true and photinusEmulator keeps its previous
     * value, so every later use of the emulator null-checks it first.
     */
    @Override
    public final void onLivenessActions(String actions) {
        livenessConfig = actions;
        if (livenessConfig != null && livenessConfig.contains(LivenessActionEnum.PHOTINUS.getCode())) {
            this.photinusEnabled = true;
            try {
                this.photinusEmulator = new PhotinusEmulator();
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "ClientConfigError",
                        "status", Log.getStackTraceString(e));
            }
        } else {
            this.photinusEnabled = false;
        }
    }

    /**
     * Last action string received from the face service. completeFace and the frame-buffering rule
     * read it for TEMPLATE products whose ossPrefix is "Ran".
     */
    public String livenessConfig;

    public ICameraInterface cameraInterface;
    public BaseIdentityFaceService faceService;

    /**
     * Each bitmap here is also written into a CacheHelpers object or IdentityCenter by its
     * callback. releaseBitmaps recycles these fields and clears the cache references.
     */
    public Bitmap highQualityBitmap, smallBitmap, faceBitmap, backBitmap, frontBitmap, centerBitmap, cropBitmap;

    public ToygerActivity activity;
    public ChameleonHelper chameleonHelper;
    public PhotinusEmulator photinusEmulator;
    /**
     * Boxed timestamp set when the emulator is prepared. PhotinusCallback.onFileReady subtracts it
     * to log the elapsed time, so it must be set before that callback runs.
     */
    public Long startTimeMillis;
    public String photinusFilePath;
    public ToygerActivity pageActivity;
    /**
     * videoFrames holds the CameraData frames chosen for encoding, trimmed to the last 30.
     * recentFrames is the rolling window they are copied from.
     */
    public CopyOnWriteArrayList videoFrames;
    public CopyOnWriteArrayList recentFrames;
    /**
     * photinusActive is raised by status 300. photinusPending stays true until the first PHOTINUS
     * frame has attempted emulator setup, and resetState sets it back to true.
     */
    public boolean photinusActive = false;
    public boolean photinusPending = true;
    public boolean collectingFrames = false;
    public boolean photinusEnabled = false;
    public boolean farNearActive = false;
    public boolean finished = false;
    /**
     * Number of further analysed frames kept after a blink ends before the window is copied into
     * videoFrames. Status 202 resets it to 5.
     */
    public int frameCountdown = 5;
    public boolean blinkEnded = false;
    public boolean blinkStarted = false;
    /**
     * Grows by one per frame handed to the face service and is never reset in this class, so
     * indices keep increasing across resets.
     */
    public final AtomicInteger frameIndex = new AtomicInteger(0);
    /**
     * The chained assignment also initializes state. Instance initializers run in textual order
     * and the later declaration of state has no initializer, so both fields start as INIT.
     */
    public WorkState previousState = state = WorkState.INIT;

    /**
     * Publishes the path of the written video or zip, or null on failure, by storing it in
     * IdentityCenter's ocrBackText field. The video-write callbacks are its callers here.
     */
    public static void setIdentityPath(String identityPath) {
        IdentityCenter.getInstance().ocrBackText = identityPath;
    }

    public WorkState state;
    /**
     * Code 101 clears this flag and code 102 sets it. compareAndSet changes it only from the
     * expected value, so repeated codes have no effect.
     */
    public final AtomicBoolean running = new AtomicBoolean(true);
    public Handler uiHandler;

    /**
     * Synchronized together with postToUi, so checking and using uiHandler happen as one step
     * relative to the other caller. With a null handler the message is dropped silently.
     */
    public final synchronized void sendUiMessage(int what) {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(what);
        }
    }

    public final synchronized void postToUi(Runnable r) {
        if (uiHandler != null) {
            uiHandler.post(r);
        }
    }

    /**
     * Does nothing unless a far-near phase is active. It first turns the action off in the face
     * service, then clears the flag so later calls are no-ops, and runs the return animation only
     * when asked and an activity exists.
     */
    public final void stopFarNear(boolean animateActivity) {
        if (farNearActive) {
            if (faceService != null) {
                faceService.setFarNeatAction(false);
            }
            farNearActive = false;
            if (animateActivity && activity != null) {
                activity.animateEllipseBack(new AnimatorListenerAdapter() {
                });
            }
        }
    }

    /**
     * Converts the camera orientation into the clockwise rotation used for frames. Orientation 90
     * gives 270, 270 gives 90, and 0 gives 360 % 360 = 0. Without a camera interface the result is
     * 0.
     */
    public final int getRotation() {
        if (cameraInterface != null) {
            int orientation = cameraInterface.getOrientation();
            return (360 - orientation) % 360;
        } else {
            return 0;
        }
    }

    @Override
    public final void onPhotoCaptured(Bitmap bitmap) {
        faceBitmap = bitmap;
        CacheHelpers.initIdentity(11, null).faceBitmap = bitmap;
    }

    /**
     * Runs for each camera frame. In PHOTINUS state with the emulator active, every frame is
     * copied and handed to the emulator. In any of the three capture states, a frame that finds
     * frameBusy clear is analysed, buffered for video, and possibly taken as a chameleon capture.
     */
    @Override
    public final void onFrame(CameraData cameraData) {
        // A finished presenter ignores frames entirely.
        if (finished) return;

        if (WorkState.PHOTINUS == state && photinusActive) {
            // Setup runs on the first PHOTINUS frame because the emulator needs that frame's
            // colour size and rotation. photinusPending is cleared after it whether or not prepare
            // succeeded, so setup is tried once per activation until resetState re-arms it.
            if (photinusPending) {
                int width = cameraData.colorWidth;
                int height = cameraData.colorHeight;
                sendUiMessage(916);
                PhotinusEmulator emulator = photinusEmulator;
                // When prepare fails, no callback is installed and the awaiting-frames transition
                // is skipped, but later frames are still passed to addFrame.
                if (emulator != null && emulator.prepare(activity, width, height, getInstance().getRotation())) {
                    startTimeMillis = System.currentTimeMillis();
                    // The callback carries the presenter, so onFileReady can store the file path
                    // and call completeFace on it.
                    PhotinusCallback callback = new PhotinusCallback();
                    callback.presenter = getInstance();
                    callback.hasError = false;
                    photinusEmulator.callback = callback;
                    PhotinusEmulator started = photinusEmulator;
                    // Reuses the output list between runs, clearing it rather than replacing it
                    // when it already exists.
                    if (started.outputFrames == null) {
                        started.outputFrames = new CopyOnWriteArrayList<>();
                    } else {
                        started.outputFrames.clear();
                    }
                    // only a ready emulator starts awaiting frames
                    boolean awaitingFrames = false;
                    // The emulator's lock guards its state. Only a READY emulator has its counters
                    // and received frames reset, moves to AWAITING_FRAMES and records its start
                    // time, so a second setup cannot restart a run already in progress.
                    synchronized (started.lock) {
                        if (started.state == PhotinusEmulator.State.READY) {
                            started.frameCount = 0;
                            started.sequenceIndex = -3;
                            started.receivedFrames.clear();
                            started.state = PhotinusEmulator.State.AWAITING_FRAMES;
                            started.startTime = System.currentTimeMillis();
                            awaitingFrames = true;
                        }
                    }
                    // Exposure is locked only after the transition succeeds, through the camera
                    // that the installed callback's presenter holds.
                    if (awaitingFrames) {
                        PhotinusCallback startedCallback = started.callback;
                        if (startedCallback != null) {
                            ICameraInterface camera = startedCallback.presenter.cameraInterface;
                            if (camera != null) {
                                camera.lockExposure();
                            }
                        }
                    }
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "START_PHOTINUS",
                            "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()),
                            "currentPage", "FACE",
                            "productCode", IdentityCenter.getInstance().language);
                }
                photinusPending = false;
            }
            // Copies the whole backing array, which is its full length rather than just the
            // remaining bytes. A read-only buffer or one without an accessible array throws from
            // array() before any allocation, so the fallback reads the remaining bytes instead and
            // advances the buffer's position.
            byte[] bytes = null;
            ByteBuffer buffer = cameraData.colorBuffer;
            try {
                bytes = new byte[buffer.array().length];
                System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
            } catch (ReadOnlyBufferException e) {
                RecordService.getInstance().recordException(e);
                if (bytes == null) {
                    bytes = new byte[buffer.remaining()];
                    buffer.get(bytes);
                }
            } catch (UnsupportedOperationException e) {
                RecordService.getInstance().recordException(e);
                if (bytes == null) {
                    bytes = new byte[buffer.remaining()];
                    buffer.get(bytes);
                }
            } finally {
                // Reached with bytes still null only when the fallback read also failed. It then
                // tries to consume the remaining bytes anyway so the buffer is left at its end.
                if (bytes == null) {
                    buffer.get(new byte[buffer.remaining()]);
                }
            }
            // Each frame goes to the emulator with empty metadata. If no emulator exists, the
            // copied bytes are discarded.
            PhotinusFrame phFrame = new PhotinusFrame();
            phFrame.data = bytes;
            FrameMetadata metadata = new FrameMetadata();
            phFrame.metadata = metadata;
            PhotinusEmulator emulator = photinusEmulator;
            if (emulator != null) {
                emulator.addFrame(phFrame);
            }
        }

        // getAndSet lets only one frame at a time into analysis, and a frame arriving while
        // another is being processed is skipped rather than queued. The emulator feed above runs
        // before this check and is not limited by it.
        if ((state == WorkState.FACE_CAPTURING || state == WorkState.FACE_CAPTURING_DARK || state == WorkState.PHOTINUS) && !frameBusy.getAndSet(true)) {
            final CameraData frame = cameraData;
            // Same formula as getRotation. It is stored in frameMode, which completeFace later
            // reads as the video orientation.
            int rotation = cameraInterface != null ? (360 - cameraInterface.getOrientation()) % 360 : 0;
            frame.frameMode = rotation;
            // Buffering happens only while collectingFrames is set and before any frames have been
            // moved into videoFrames.
            if (getInstance().collectingFrames && (videoFrames == null || videoFrames.isEmpty())) {
                // The countdown is decremented only after a blink has ended, because &&
                // short-circuits. Starting from 5, the first five frames bring it down to 0 and
                // still go into the window, and the sixth brings it to -1 and posts the copy.
                // Later frames keep posting until the UI-thread copy has filled videoFrames.
                if (blinkEnded && --frameCountdown < 0) {
                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            // Collection rule, repeated in completeFace: SILENT never collects and
                            // non-TEMPLATE products always do. TEMPLATE collects only when its
                            // action source contains the BLINK code, using livenessConfig when
                            // ossPrefix is "Ran" and ossBucket otherwise. A null or empty
                            // livenessConfig leaves shouldCollect false.
                            boolean isSilent = "SILENT".equals(IdentityCenter.getInstance().productType);
                            boolean isTemplate = "TEMPLATE".equals(IdentityCenter.getInstance().productType);
                            boolean shouldCollect = false;
                            if (!isSilent) {
                                if (isTemplate) {
                                    if ("Ran".equals(IdentityCenter.getInstance().ossPrefix)) {
                                        String str = livenessConfig;
                                        if (str != null && !TextUtils.isEmpty(str)) {
                                            if (livenessConfig.contains(LivenessActionEnum.BLINK.getCode())) {
                                                shouldCollect = true;
                                            } else {
                                                shouldCollect = false;
                                            }
                                        }
                                    } else {
                                        String str2 = IdentityCenter.getInstance().ossBucket;
                                        if (str2 != null && str2.contains(LivenessActionEnum.BLINK.getCode())) {
                                            shouldCollect = true;
                                        } else {
                                            shouldCollect = false;
                                        }
                                    }
                                } else {
                                    shouldCollect = true;
                                }
                            }
                            if (shouldCollect) {
                                if (videoFrames == null)
                                    videoFrames = new CopyOnWriteArrayList<>();
                                // Copies the whole window, then drops frames from the front until
                                // 30 remain, so the newest 30 frames are kept.
                                videoFrames.addAll(recentFrames);
                                while (videoFrames.size() > 30) {
                                    videoFrames.remove(0);
                                }
                            }
                        }
                    });
                } else {
                    if (recentFrames == null)
                        recentFrames = new CopyOnWriteArrayList<>();

                    // keep a rolling window of the latest frames
                    if (recentFrames.size() > 30) {
                        // Removes one frame only when the size is already over 30, before adding.
                        // A window of 31 therefore drops to 30 and grows back to 31, so its steady
                        // size is 31.
                        recentFrames.remove(0);
                    }
                    recentFrames.add(frame);
                }
            }

            ByteBuffer bytes = frame.colorBuffer;
            final int frameRotation = rotation;

            // Analysis needs a colour buffer, but the IDFrame is built from frame.data. Exceptions
            // are printed and swallowed so that execution reaches the line that clears frameBusy.
            if (faceService != null && bytes != null) {
                try {
                    onFrame(new IDFrame(frame.data, frame.colorWidth, frame.colorHeight, frameRotation, 0, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The busy flag is released before the chameleon step, so an exception thrown there
            // cannot leave later frames blocked.
            frameBusy.set(false);
            ChameleonHelper ch = chameleonHelper;
            if (ch != null) {
                // A pending capture makes this frame the chameleon sample.
                if (ch.capturePending) {
                    // Records the white balance and zoom that were applied for this capture, but
                    // only when the helper knows the camera.
                    HashMap setParams = new HashMap<>();
                    if (ch.camera != null) {
                        setParams.put("whiteBalance", ch.currentWhiteBalance);
                        setParams.put("zoom", ch.currentZoom);
                    }
                    OSSConfig ossConfig = IdentityCenter.getInstance().ossConfig;
                    if (ossConfig != null) {
                        // Both lists get one entry per capture: the bare name for upload, and "/"
                        // + bucket + "/" + name for verification. frameList also gains exactly one
                        // entry per capture, null on failure, so all three lists stay
                        // index-aligned.
                        String ossFileName = MiscUtil.buildFileName(ossConfig.FileNamePrefix, "chameleon", "jpeg");
                        ch.verifyFileNames.add("/" + ossConfig.BucketName + "/" + ossFileName);
                        ch.ossFileNames.add(ossFileName);

                        // The first capture creates the result JSON with a "chameleon" array and
                        // the device info. Later captures append their parameters to that same
                        // array.
                        if (ch.resultJson == null) {
                            ch.resultJson = new JSONObject();
                            JSONArray chameleonJsonArray = new JSONArray();
                            ch.appendParams(chameleonJsonArray, setParams);
                            ch.resultJson.put("chameleon", chameleonJsonArray);
                            ch.resultJson.put("deviceInfo", ch.getDeviceInfo());
                        } else {
                            ch.appendParams(ch.resultJson.getJSONArray("chameleon"), setParams);
                        }

                        try {
                            Bitmap bm = CameraUtil.toBitmap(frame);
                            if (bm != null) {
                                float quality = ch.jpegQuality;
                                // a fraction is scaled to percent, a non-positive value falls back to 70
                                if (quality <= 1 && quality > 0) {
                                    // Values above 1 are taken as percentages directly, so 85
                                    // stays 85, while 0.85 becomes 85.
                                    quality = quality * 100;
                                } else if (quality <= 0) {
                                    quality = 70;
                                }
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, (int) quality, baos);
                                try {
                                    baos.flush();
                                    baos.close();
                                } catch (IOException e) {
                                    RecordService.getInstance().recordException(e);
                                }
                                byte[] b = baos.toByteArray();
                                // Only the JPEG bytes are kept, so the bitmap is recycled right
                                // after compression.
                                bm.recycle();
                                ch.frameList.add(b);
                            } else {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "Chameleon", "errMsg", "bitmap is null");
                                ch.frameList.add(null);
                            }
                        } catch (Throwable e) {
                            RecordService.getInstance().recordException(e);
                            ch.frameList.add(null);
                        }

                        // Marks this step captured and restores the camera's original white
                        // balance. The original zoom is restored only when it is not -1, and the
                        // parameters are written back in one call.
                        ch.captured = true;
                        ch.capturePending = false;
                        if (ch.camera != null) {
                            Camera.Parameters params = ch.camera.getParameters();
                            if (params != null) {
                                params.setWhiteBalance(ch.originalWhiteBalance);
                                if (ch.originalZoom != -1) {
                                    params.setZoom(ch.originalZoom);
                                }
                                ch.camera.setParameters(params);
                            }
                        }
                        // Finishes once stepIndex is past the last configured white-balance entry.
                        // With three entries it finishes when stepIndex exceeds 2. The completion
                        // then goes to the emulator's picture when photinus is enabled, or
                        // straight to completeFace.
                        if (ch.stepIndex > ch.config.whiteBalance.size() - 1) {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "checkChameleonFrame",
                                    "chameleonOSSFileNames", ch.ossFileNames.toString(),
                                    "chameleonVerifyFileNames", ch.verifyFileNames.toString(),
                                    "chameleonFrameList", ch.frameList.size() + "");
                            if (this.photinusEnabled) {
                                postToUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        PhotinusEmulator emulator = photinusEmulator;
                                        if (emulator != null) {
                                            emulator.takePicture();
                                            if (emulator.callback != null) {
                                                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "photinusTakePicture", "reason", "NoPhotoTake");
                                            }
                                        }
                                    }
                                });
                            } else {
                                completeFace();
                            }
                            return;
                        }
                    } else {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "Chameleon", "errMsg", "ossConfig is null");
                    }
                }
            }
        }
    }

    public AtomicBoolean frameBusy = new AtomicBoolean(false);

    public interface FrameCallback {
    }

    /**
     * getAndIncrement gives the first forwarded frame index 0, then 1, 2 and so on, from any
     * calling thread without locking.
     */
    @Override
    public final void onFrame(IDFrame idFrame) {
        if (faceService != null) {
            faceService.processImage(idFrame, frameIndex.getAndIncrement());
        }
    }

    @Override
    public final void onHeadImage(Bitmap bitmap) {
        smallBitmap = bitmap;
        CacheHelpers.initIdentity(11, null).smallBitmap = bitmap;
    }

    @Override
    public final void onKeyFrame(Bitmap bitmap) {
        SsExt.reportCode(9, null);
        centerBitmap = bitmap;
        CacheHelpers.initIdentity(12, null).centerBitmap = bitmap;
    }

    /**
     * Unlike the other bitmap callbacks, the best frame is stored in IdentityCenter's
     * templateBitmap rather than in a CacheHelpers object.
     */
    @Override
    public final void onBestFrame(Bitmap best) {
        SsExt.reportCode(9, null);
        cropBitmap = best;
        IdentityCenter center = IdentityCenter.getInstance();
        SsExt.reportCode(12, null);
        center.templateBitmap = cropBitmap;
    }

    @Override
    public final void onLivenessImage(Bitmap bitmap) {
        SsExt.reportCode(9, null);
        frontBitmap = bitmap;
        CacheHelpers.initIdentity(12, null).frontBitmap = bitmap;
    }

    @Override
    public final void onSnapshot(Bitmap bitmap) {
        SsExt.reportCode(9, null);
        backBitmap = bitmap;
        CacheHelpers.initIdentity(12, null).backBitmap = bitmap;
    }

    @Override
    public final void onFrameReady(Bitmap bitmap) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onHighQualityFrame", "frame", bitmap.toString());
        SsExt.reportCode(9, null);
        highQualityBitmap = bitmap;
        CacheHelpers.initIdentity(11, null).highQualityBitmap = bitmap;
    }

    /**
     * The focus coordinates travel as message arguments and are truncated to int, so 120.7 becomes
     * 120.
     */
    @Override
    public final void onFocusPointChanged(double x, double y) {
        if (uiHandler != null) {
            Message msg = Message.obtain();
            msg.what = 901;
            msg.arg1 = (int) x;
            msg.arg2 = (int) y;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Applies the side effects for the status codes it knows. Every status, handled or not, is
     * then forwarded to the UI as message 912 with the status in arg1.
     */
    @Override
    public final void onStatus(int status) {
        switch (status) {
            case 1:
                if (activity != null) {
                    // Status 1 hands the pass to the activity. While the ellipse is still
                    // animating, a new thread waits for the animation to end and calls
                    // onLivenessPassed from that thread instead of the caller's.
                    final EllipseHoleView ellipseHoleView = (EllipseHoleView) activity.findViewById(R.id.ellipse_hole_view);
                    final ToygerActivity idVerifyIdentifyActivity = activity;
                    if (ellipseHoleView.animating) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // wait until the ellipse animation has finished
                                while (ellipseHoleView.animating) {
                                }
                                idVerifyIdentifyActivity.onLivenessPassed();
                            }
                        }).start();
                    } else {
                        activity.onLivenessPassed();
                    }
                }
                break;
            // Saves the current state so resetState can return to it. The photinusActive guard
            // stops a repeated 300 from overwriting previousState with PHOTINUS.
            case 300:
                if (!photinusActive) {
                    previousState = state;
                    state = WorkState.PHOTINUS;
                    photinusActive = true;
                }
                break;
            // Logs and animates the ellipse back but leaves farNearActive and the service's
            // far-near flag set. Only stopFarNear clears those.
            case 6:
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "MOVE_FAR_LIVENESS",
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()),
                        "currentPage", "FACE",
                        "productCode", IdentityCenter.getInstance().language);
                RecordService.getInstance().flush();
                if (activity != null) {
                    activity.animateEllipseBack(new AnimatorListenerAdapter() {
                    });
                }
                break;
            case 0:
            case 4:
                startFarNear();
                break;
            case 3:
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "MOVE_NEAR_LIVENESS",
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()),
                        "currentPage", "FACE",
                        "productCode", IdentityCenter.getInstance().language);
                RecordService.getInstance().flush();
                break;
            case 201:
                // The start event is logged once per reset cycle, since blinkStarted is cleared
                // only in resetState.
                if (!blinkStarted) {
                    blinkStarted = true;
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "START_BLINK_LIVENESS",
                            "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()),
                            "currentPage", "FACE",
                            "productCode", IdentityCenter.getInstance().language);
                    RecordService.getInstance().flush();
                }
                break;
            case 202:
                // The end event is logged only before blinkEnded is set, but every 202 restarts
                // the five-frame countdown. A second 202 therefore delays copying the window
                // again.
                if (!blinkEnded) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "END_BLINK_LIVENESS",
                            "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()),
                            "currentPage", "FACE",
                            "productCode", IdentityCenter.getInstance().language);
                    RecordService.getInstance().flush();
                }
                frameCountdown = 5;
                blinkEnded = true;
                break;
            default:
                break;
        }
        if (uiHandler != null) {
            Message msg = Message.obtain();
            msg.what = 912;
            msg.arg1 = status;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * The flag is set before the animation starts, so repeated 0 or 4 statuses do not restart it.
     * The face service switches to the far-near action only when the animation ends, and the 100
     * ms sleep then blocks the thread delivering that animation callback. An interrupt during the
     * sleep is rethrown unchecked.
     */
    private void startFarNear() {
        final ToygerPresenter presenter = getInstance();
        if (!presenter.farNearActive && presenter.activity != null) {
            presenter.farNearActive = true;
            presenter.activity.animateEllipseFarNear(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator p1) {
                    try {
                        if (presenter.faceService != null) {
                            presenter.faceService.setFarNeatAction(true);
                        }
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    /**
     * Only the two load-error tips reach the UI, as message 903 carrying the same text. Any other
     * tip is ignored.
     */
    @Override
    public final void onTip(String tip) {
        String content = "";
        if (tip.equals("INIT_LOAD_SO_ERROR")) {
            content = "INIT_LOAD_SO_ERROR";
        } else if (tip.equals("INIT_LOAD_MODEL_ERROR")) {
            content = "INIT_LOAD_MODEL_ERROR";
        }
        if (!TextUtils.isEmpty(content) && uiHandler != null) {
            Message msg = Message.obtain();
            msg.what = 903;
            msg.obj = content;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * With no chameleon helper, or an inactive one, completion happens here: through the
     * emulator's picture when photinus is enabled, otherwise through completeFace. With an active
     * helper, the last capture in onFrame finishes instead.
     */
    @Override
    public final void onComplete() {
        SsExt.reportCode(8, null);
        sendUiMessage(913);
        if (photinusEnabled) {
            ChameleonHelper ch = chameleonHelper;
            if (ch == null || !ch.isActive()) {
                postToUi(new Runnable() {
                    @Override
                    public void run() {
                        PhotinusEmulator emulator = photinusEmulator;
                        if (emulator != null) {
                            emulator.takePicture();
                            if (emulator.callback != null) {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "photinusTakePicture", "reason", "NoPhotoTake");
                            }
                        }
                    }
                });
            }
        } else {
            ChameleonHelper ch2 = chameleonHelper;
            if (ch2 == null || !ch2.isActive()) {
                completeFace();
            }
        }
    }

    /**
     * Every error, whatever its cause, is logged and shown to the UI as the camera-open error
     * code.
     */
    @Override
    public final void onError(Throwable error) {
        RecordService.getInstance().recordException(error);
        if (uiHandler != null) {
            Message msg = Message.obtain();
            msg.what = 903;
            msg.obj = "CODE_ERROR_CAMERA_OPEN_ERROR";
            uiHandler.sendMessage(msg);
        }
    }

    @Override
    public final void onResultCode(int code) {
        // 101 stops running and resets, 102 resumes, and 103 and 104 only reset. Every code,
        // including unknown ones, is then forwarded as message 911.
        if (code == 101) {
            running.compareAndSet(true, false);
            resetState();
        } else if (code == 102) {
            running.compareAndSet(false, true);
        } else if (code == 103) {
            resetState();
        } else if (code == 104) {
            resetState();
        }
        if (uiHandler != null) {
            Message msg = Message.obtain();
            msg.what = 911;
            msg.arg1 = code;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Gives the chameleon helper the live Camera so it can change and restore parameters during
     * captures. cameraInterface is dereferenced without a check here, so it must be set before
     * this callback.
     */
    @Override
    public final void onPreviewStopped() {
        Camera camera = cameraInterface.getCamera();
        if (camera != null && chameleonHelper != null) {
            chameleonHelper.camera = camera;
        }
    }

    /**
     * Null-safe and idempotent: a bitmap that is already recycled is left alone.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Clears the cache references before recycling the fields, so the cache is not left pointing
     * at recycled bitmaps.
     */
    public final void releaseBitmaps() {
        if (videoFrames != null && !videoFrames.isEmpty()) {
            videoFrames.clear();
        }
        CacheHelpers.initIdentity(11, null).highQualityBitmap = null;
        CacheHelpers.initIdentity(11, null).smallBitmap = null;
        CacheHelpers.initIdentity(11, null).faceBitmap = null;
        CacheHelpers.initIdentity(12, null).backBitmap = null;
        CacheHelpers.initIdentity(12, null).frontBitmap = null;
        CacheHelpers.initIdentity(12, null).centerBitmap = null;
        CacheHelpers.initIdentity(12, null).cropBitmap = null;
        recycleBitmap(highQualityBitmap);
        highQualityBitmap = null;
        recycleBitmap(smallBitmap);
        smallBitmap = null;
        recycleBitmap(faceBitmap);
        faceBitmap = null;
        recycleBitmap(backBitmap);
        backBitmap = null;
        recycleBitmap(frontBitmap);
        frontBitmap = null;
        recycleBitmap(centerBitmap);
        centerBitmap = null;
        recycleBitmap(cropBitmap);
        cropBitmap = null;
    }

    /**
     * Restores the pre-photinus state, clears the blink and far-near flags, resets the face
     * service and frees bitmaps. frameIndex, frameCountdown and both frame windows are not reset
     * here.
     */
    public final void resetState() {
        if (activity != null) {
            activity.resetViews();
            getInstance().stopFarNear(true);
        }
        PhotinusEmulator emulator = photinusEmulator;
        // The emulator is stopped and the state restored only from an active PHOTINUS run.
        // Otherwise photinusActive is still cleared but photinusPending keeps its value.
        if (emulator != null && state == WorkState.PHOTINUS && photinusActive) {
            state = previousState;
            photinusPending = true;
            photinusActive = false;
            emulator.stop();
            if (pageActivity != null) {
                pageActivity.onPhotinusStopped();
            }
        }
        photinusActive = false;
        blinkEnded = false;
        blinkStarted = false;
        // Already a no-op if the call above cleared farNearActive. It still covers the case where
        // there is no activity.
        stopFarNear(true);
        IIdentityDelegate identityService = faceService;
        if (identityService != null) {
            identityService.reset();
        }
        releaseBitmaps();
    }

    /**
     * presenter must be set before any callback fires. onFileReady reads its startTimeMillis and
     * completes the face flow on it.
     */
    public static final class PhotinusCallback implements PhotinusCallbackListener {
        public ToygerPresenter presenter;
        public boolean hasError;

        @Override
        public final void onEncoderError(String err) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "photinusEncoderError", "reason", err);
        }

        @Override
        public final void onError(Throwable error) {
            RecordService.getInstance().recordException(error);
            hasError = true;
        }

        @Override
        public final void onFileReady(Uri uri) {
            // A null uri still completes the flow but leaves photinusFilePath and ocrNumber
            // unchanged.
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "photinusFileReady", "elapsedTime", Long.toString(System.currentTimeMillis() - presenter.startTimeMillis));
            if (uri != null) {
                presenter.photinusFilePath = uri.getPath();
                IdentityCenter.getInstance().ocrNumber = presenter.photinusFilePath;
            }
            presenter.photinusActive = false;
            presenter.completeFace();
        }
    }

    /**
     * Receives the result of encoding the buffered frames. Both the success path and the error
     * path clear the frame windows and end with message 902, so the UI moves on either way.
     */
    public static final class PhotinusOnVideoWrite implements OnVideoWriteListener {
        public ToygerPresenter presenter;

        @Override
        public final void onError(String msg) {
            ToygerPresenter p = presenter;
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "onVideoWriteError", "msg", TextUtils.isEmpty(msg) ? "NULL" : msg);
            int rotation;
            int frameWidth;
            int frameHeight;
            com.alrodor.identity.face.ToygerPresenter.setIdentityPath(null);
            if (p.cameraInterface != null) {
                rotation = p.getRotation();
                frameWidth = p.cameraInterface.getFrameWidth();
                frameHeight = p.cameraInterface.getFrameHeight();
                try {
                    String zipFile = p.activity.getFilesDir().getAbsolutePath() + "/toyger_verify_video.zip";
                    File outFile = new File(zipFile);
                    if (outFile.exists()) {
                        outFile.delete();
                    }
                    ArrayList pngFiles = CameraUtil.saveFrames(p.videoFrames);
                    ZipUtils.zipFrames(pngFiles, outFile, frameWidth, frameHeight, rotation);
                    com.alrodor.identity.face.ToygerPresenter.setIdentityPath(zipFile);
                } catch (Exception e) {
                    com.alrodor.identity.face.ToygerPresenter.setIdentityPath(null);
                    ToygerPresenter.getInstance().photinusFilePath = null;
                    IdentityCenter.getInstance().ocrNumber = null;
                }
            } else {
                com.alrodor.identity.face.ToygerPresenter.setIdentityPath(null);
            }
            CopyOnWriteArrayList list = p.videoFrames;
            if (list != null) {
                list.clear();
            }
            if (p.recentFrames != null) {
                p.recentFrames.clear();
            }
            p.sendUiMessage(902);
        }

        @Override
        public final void onVideoFileReady(Uri uri) {
            // An empty path is passed to onError, which logs it as "NULL" when it is empty and
            // then tries the zip fallback.
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                com.alrodor.identity.face.ToygerPresenter.setIdentityPath(path);
                CopyOnWriteArrayList list = presenter.videoFrames;
                if (list != null) {
                    list.clear();
                }
                if (presenter.recentFrames != null) {
                    presenter.recentFrames.clear();
                }
                presenter.sendUiMessage(902);
            } else {
                com.alrodor.identity.face.ToygerPresenter.setIdentityPath(null);
                onError(path);
            }
        }
    }

    /**
     * When a handler exists, it may first post the same window-to-videoFrames copy as onFrame,
     * then post a task that starts an encoding thread. The handler runs posts in order, so the
     * copy finishes before the encoder reads videoFrames. The state becomes FACE_COMPLETED either
     * way, which removes later frames from analysis.
     */
    public final void completeFace() {
        if (uiHandler != null) {
            if (uiHandler != null && collectingFrames && (videoFrames == null || videoFrames.isEmpty())) {
                postToUi(new Runnable() {
                    @Override
                    public void run() {
                        boolean isSilent = "SILENT".equals(IdentityCenter.getInstance().productType);
                        boolean isTemplate = "TEMPLATE".equals(IdentityCenter.getInstance().productType);
                        boolean shouldCollect = false;
                        if (!isSilent) {
                            if (isTemplate) {
                                if ("Ran".equals(IdentityCenter.getInstance().ossPrefix)) {
                                    String str = livenessConfig;
                                    if (str != null && !TextUtils.isEmpty(str)) {
                                        if (livenessConfig.contains(LivenessActionEnum.BLINK.getCode())) {
                                            shouldCollect = true;
                                        } else {
                                            shouldCollect = false;
                                        }
                                    }
                                } else {
                                    String str2 = IdentityCenter.getInstance().ossBucket;
                                    if (str2 != null && str2.contains(LivenessActionEnum.BLINK.getCode())) {
                                        shouldCollect = true;
                                    } else {
                                        shouldCollect = false;
                                    }
                                }
                            } else {
                                shouldCollect = true;
                            }
                        }
                        if (shouldCollect) {
                            if (videoFrames == null)
                                videoFrames = new CopyOnWriteArrayList<>();
                            videoFrames.addAll(recentFrames);
                            while (videoFrames.size() > 30) {
                                videoFrames.remove(0);
                            }
                        }
                    }
                });
            }
            postToUi(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ToygerActivity idVerifyIdentifyActivity = activity;
                            CopyOnWriteArrayList frameList = videoFrames;
                            if (uiHandler == null) {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "TOYGER_UI_MSG_ERROR_CODE", "onCompleteMakeVideo", "uiHandler is null");
                                return;
                            }
                            // With collection off or nothing buffered, it skips encoding and sends
                            // message 902 at once.
                            if (!getInstance().collectingFrames || frameList == null || frameList.isEmpty()) {
                                sendUiMessage(902);
                                return;
                            }
                            try {
                                int orientation;
                                int width;
                                int height;
                                // Orientation and size come from the first buffered frame, the
                                // frameMode set in onFrame and its preview size, so the video
                                // matches what was captured.
                                if (frameList.size() > 0) {
                                    orientation = ((CameraData) frameList.get(0)).frameMode;
                                    width = ((CameraData) frameList.get(0)).previewWidth;
                                    height = ((CameraData) frameList.get(0)).previewHeight;
                                } else {
                                    orientation = getRotation();
                                    width = cameraInterface.getPreviewWidth();
                                    height = cameraInterface.getPreviewHeight();
                                }
                                ArrayList pngFiles = CameraUtil.saveFrames(frameList);
                                VideoFormatConfig fmt = com.alrodor.identity.face.photinus.VideoFormatConfig.L;
                                PhotinusOnVideoWrite write = new PhotinusOnVideoWrite();
                                write.presenter = ToygerPresenter.this;
                                // The write listener is given this presenter. Its callbacks
                                // publish the file path and send message 902.
                                VideoEncoderHelper.encode(idVerifyIdentifyActivity, pngFiles, orientation, width, height, fmt, write);
                            } catch (Throwable e) {
                                // Any failure while saving or encoding still sends message 902, so
                                // the flow does not stall.
                                sendUiMessage(902);
                            }
                        }
                    }).start();
                }
            });
        }
        state = WorkState.FACE_COMPLETED;
    }
}
