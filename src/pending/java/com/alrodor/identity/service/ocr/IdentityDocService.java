/*
 * Runs document detection on camera frames on a dedicated processing thread and delivers results
 * to registered callbacks on a separate callback thread. init obtains both threads, loads the
 * native library, and queues the model copy and engine init. config then queues parsing of the
 * JSON algorithm config behind that init work on the same single looper. processImage accepts one
 * frame at a time, guarded by an atomic flag, deep-copies it and posts a reused runnable.
 * handleUpdate and handleFinish move onto the callback thread, and handleFinish turns the result
 * frame's bytes into a rotated Bitmap. release blocks until the processing thread has released the
 * engine, then returns both threads to the pool and drops all callbacks.
 */
package com.alrodor.identity.service.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alrodor.identity.base.BaseIdentityDocService;
import com.alrodor.identity.base.IDocCallback;
import com.alrodor.identity.base.algorithm.doc.Attr;
import com.alrodor.identity.base.algorithm.doc.Config;
import com.alrodor.identity.base.algorithm.doc.Frame;
import com.alrodor.identity.base.algorithm.doc.Info;
import com.alrodor.identity.base.algorithm.doc.State;
import com.alrodor.identity.base.api.IdentityServiceManager;
import com.alrodor.identity.base.log.xLogger;
import com.alrodor.identity.base.thread.HandlerThreadPool;
import com.alrodor.identity.base.utils.BitmapUtil;
import com.alrodor.identity.mnn.IdentityMnn;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class IdentityDocService extends BaseIdentityDocService {

    protected static final String TAG = "IdentityDocService";
    /**
     * Asset passed to copyModelFromAssetsToData during init; if the copy fails,
     * INIT_LOAD_MODEL_ERROR is reported.
     */
    public static final String ASSET_CARD_DETECTION_MNN = "CardDetection.mnn";
    private HandlerThread processThread = null;
    private Handler processThreadHandler = null;
    private HandlerThread callbackThread = null;
    /**
     * False until the native library loads, then set by the queued model copy and
     * IdentityDoc.init. processImage and reset do nothing while it is false. It is volatile
     * because it is written on the processing thread and read on callers' threads.
     */
    public volatile boolean initResult = false;
    private Handler callbackThreadHandler = null;
    /**
     * True from the moment processImage accepts a frame until its runnable finishes, so at most
     * one frame is queued or running at a time.
     */
    private AtomicBoolean isProcessingImage = new AtomicBoolean(false);
    /**
     * Optional service looked up in init; it is also in iDocCallbacks and additionally receives
     * each processed frame.
     */
    IDocCallback identityDebugToolService;
    /**
     * Copy-on-write, so the callback thread can iterate while init adds or release clears entries.
     * Duplicates are kept, so a callback registered by two init calls is notified twice.
     */
    CopyOnWriteArrayList<IDocCallback> iDocCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Single runnable reused for every frame; its frame field is overwritten before each post,
     * which only happens while isProcessingImage is held.
     */
    private IDOCRunnable cacheRunnable;
    private final List<String> models = new ArrayList<>();

    /**
     * Queues JSON parsing and IdentityDoc.config on the processing thread, behind the init
     * runnable, and returns true at once. Whether configuration succeeded is reported only through
     * onError(-4). Parse exceptions are swallowed, and nothing is queued when the handler is null.
     */
    private boolean config(final Map<String, Object> config) {
        final String algorithmConfig = (String) config.get("algorithmConfig");

        if (processThreadHandler != null) {
            processThreadHandler.post(() -> {
                try {
                    Config c = JSON.parseObject(algorithmConfig, Config.class);
                    c.toString();

                    boolean result = IdentityDoc.config(IdentityDocService.this, c);

                    if (!result) {
                        for (IDocCallback iDocCallback : iDocCallbacks) {
                            iDocCallback.onError(-4, "Configuration failure");
                        }
                    }
                } catch (Exception e) {
                    String msg = e.getMessage();
                }
            });
        }

        return true;
    }

    // Maps the frame's mode to the image mode used when building the result bitmap
    private int getFrameMode(Frame frame) {
        // Example: frameMode 6 gives 4, which is decoded as 3-byte pixels. frameMode 5 gives 6 and
        // unknown modes give -1; handleFinish decodes neither, so their bitmap is null.
        switch (frame.frameMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 6:
                return 4;
            case 5:
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Obtains pooled looper threads and creates handlers only where still null, so a repeated init
     * reuses them. Returns 0 on success, -1 when no processing thread is available and -3 when no
     * callback thread is.
     */
    private int setupWorkingThread() {
        if (processThread == null) {
            HandlerThreadPool.keepAliveMillis = 3000;
            processThread = HandlerThreadPool.obtain("DocProcessQueue");

            if (processThread == null) {
                return -1;
            }
        }
        if (processThreadHandler == null) {
            processThreadHandler = new Handler(processThread.getLooper());
        }

        if (callbackThread == null) {

            callbackThread = HandlerThreadPool.obtain("DocCallbackQueue");

            if (callbackThread == null) {
                return -3;
            }
        }

        if (callbackThreadHandler == null) {
            callbackThreadHandler = new Handler(callbackThread.getLooper());
        }

        return 0;
    }


    /**
     * Returns false both when the copy reports failure and when it throws; the exception message
     * is only logged.
     */
    public boolean copyModelFromAssetsToData(Context context, String fileNameInAssets) {
        try {
           boolean total = FileUtil.copyAssetToFiles(context, fileNameInAssets);

           if(!total){
              return false;
           }

        } catch (Exception e) {
            String msg = e.getMessage();
           xLogger.log(TAG + msg);
            return false;
        }

        return true;
    }
    /**
     * Runs the private init, then adds the non-empty config strings to others, which is the
     * caller's own map when one is given, and queues configuration. Returns false only if the
     * private init fails.
     */
    @Override
    public boolean init(Context context, IDocCallback iDocCallback, String algConfig, String uploadConfig, Map<String, Object> others) {
        boolean init = init(context, iDocCallback);

        if (init) {

            if (others == null) {
                others = new HashMap<>();
            }

            // put
            if (!TextUtils.isEmpty(algConfig)) {
                others.put("algorithmConfig", algConfig);
            }
            // put
            if (!TextUtils.isEmpty(uploadConfig)) {
                others.put("uploadConfig", uploadConfig);
            }

            init = config(others);
        }
        return init;
    }

    @Override
    public void preProcess() {

    }

    /**
     * Updates are dropped when the callback handler is null, for example after release.
     */
    @Override
    public void handleUpdate(final State state, final Attr attr) {
        if (callbackThreadHandler != null) {
            callbackThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IDocCallback iDocCallback : iDocCallbacks) {
                        Objects.toString(state);
                        Objects.toString(attr);
                        if (attr != null && attr.points != null)
                            Arrays.toString(attr.points);
                        iDocCallback.onStateChanged(state, attr);
                    }
                }
            });
        }
    }

    @Override
    public void handleFinish(final int type, final Info info) {
        if (callbackThreadHandler != null) {
            callbackThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A result without a frame still notifies every callback, with a null bitmap.
                    if (info.frame == null) {
                        for (IDocCallback iDocCallback : iDocCallbacks) {
                            iDocCallback.onBitmapResult(null, info.attr);
                        }
                    } else {
                        int width = info.frame.width;
                        int height = info.frame.height;
                        byte[] bytes = info.frame.data;
                        Bitmap bitmap = null;
                        int mode = getFrameMode(info.frame);
                        // Only modes 0, 3 and 4 are decoded; for any other mode the bitmap stays
                        // null, but callbacks still run.
                        switch (mode) {
                            case 0:
                                // NV21 data is compressed to a quality-100 JPEG and decoded back;
                                // an Error while decoding, such as running out of memory, yields a
                                // null bitmap.
                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                YuvImage yuvImage = new android.graphics.YuvImage(bytes, android.graphics.ImageFormat.NV21, width, height, null);
                                yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
                                try {
                                    byte[] byteArray = out.toByteArray();
                                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                } catch (Error error) {
                                    bitmap = null;
                                }
                                break;
                            case 3:
                                // Bytes are copied as packed ARGB_8888 pixels, so the data must
                                // hold at least width*height*4 bytes.
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
                                break;
                            case 4:
                                int n = 0;
                                // One int per 3-byte pixel, rounded up. Example: 7 bytes give 3
                                // entries; entries 0 and 1 come from bytes 0–5, entry 2 becomes
                                // opaque black, and the seventh byte is ignored. Empty data gives
                                // null and no bitmap.
                                int[] color = bytes.length == 0 ? null : new int[bytes.length % 3 != 0 ? 1 + bytes.length / 3 : bytes.length / 3];
                                if (color != null) {
                                    if (bytes.length % 3 != 0) {
                                        while (n < color.length - 1) {
                                            int index = n * 3;
                                            int blue = BitmapUtil.byteToInt(bytes[index]);
                                            int green = BitmapUtil.byteToInt(bytes[index + 1]);
                                            int red = BitmapUtil.byteToInt(bytes[index + 2]);
                                            int A = 0xFF;
                                            // The first byte of each triple goes to bits 16–23,
                                            // the second to 8–15 and the third to 0–7, with full
                                            // alpha.
                                            color[n] = (A << 24) | (blue << 16) | (green << 8) | red;
                                            ++n;
                                        }
                                        color[color.length - 1] = 0xFF000000;
                                    } else {
                                        while (n < color.length) {
                                            int index = n * 3;
                                            int blue = BitmapUtil.byteToInt(bytes[index]);
                                            int green = BitmapUtil.byteToInt(bytes[index + 1]);
                                            int red = BitmapUtil.byteToInt(bytes[index + 2]);
                                            int A = 0xFF;
                                            color[n] = (A << 24) | (blue << 16) | (green << 8) | red;
                                            ++n;
                                        }
                                    }
                                }
                                if (null != color) {
                                    // Stride equals width, so color must have at least
                                    // width*height entries.
                                    bitmap = Bitmap.createBitmap(color, 0, width, width, height, Bitmap.Config.ARGB_8888);
                                }
                                break;
                        }
                        // Rotates by frame.rotation with filtering; at 90 or 270 degrees the
                        // result's width and height are swapped.
                        if (bitmap != null) {
                            int originWidth = bitmap.getWidth();
                            int originHeight = bitmap.getHeight();

                            Matrix matrix = new Matrix();
                            matrix.setRotate(info.frame.rotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);
                        }


                        for (IDocCallback iDocCallback : iDocCallbacks) {
                            iDocCallback.onBitmapResult(bitmap, info.attr);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the other handlers, this one runs the callbacks synchronously on the calling thread.
     */
    @Override
    public void handleEvent(int code, String description) {
        if (iDocCallbacks != null) {
            for (IDocCallback iDocCallback : iDocCallbacks) {
                iDocCallback.onError(code, description);
            }
        }
    }

    /**
     * A frame is accepted only when initResult is true and no earlier frame is pending; otherwise
     * it returns false and queues nothing, so frames that arrive during processing are dropped
     * rather than buffered.
     */
    @Override
    public boolean processImage(Frame frame) {
        boolean init = initResult;

        if (init && this.isProcessingImage.compareAndSet(false, true)) {
            // The deep copy lets the caller reuse its buffer as soon as this method returns.
            final Frame mFrame = frame.deepCopy();

            if (cacheRunnable == null) {
                // The instance initializer sets frame for the first post; later calls assign it
                // just before posting.
                cacheRunnable = new IDOCRunnable() {
                    {
                        frame = mFrame;
                    }

                    @Override
                    public void run() {
                        // Order: preProcess hook, engine processing, debug tool, then the flag is
                        // cleared so the next frame can be accepted.
                        preProcess();
                        super.run();
                        IDocCallback iDocCallback = identityDebugToolService;

                        if (iDocCallback != null) {
                            iDocCallback.processImage(frame);
                        }
                        isProcessingImage.set(false);
                    }
                };
            }
            cacheRunnable.frame = mFrame;

            if (processThreadHandler != null) {
                processThreadHandler.post(cacheRunnable);
            } else {
                // Clears the flag taken by compareAndSet; otherwise every later frame would be
                // rejected.
                isProcessingImage.set(false);
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Queued on the processing thread, so it runs after any frame already posted; skipped if the
     * engine did not initialize.
     */
    @Override
    public void reset() {
        if (processThreadHandler != null) {
            processThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (initResult) {
                        IdentityDoc.reset();
                    }
                }
            });
        }
    }

    /**
     * Blocks the caller until the processing thread has run everything queued before it, including
     * IdentityDoc.release. Calling it on the processing thread itself would never return, because
     * the posted runnable could not run.
     */
    @Override
    public void release() {
        // Starting with one permit and taking it at once leaves zero, so the second acquire waits
        // for the posted runnable to release it.
        final Semaphore done = new Semaphore(1);
        try {
            done.acquire();
        } catch (InterruptedException e) {
            Log.e(TAG, e.toString());
        }

        if (processThreadHandler != null) {
            processThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "before releasing Doc");
                    if (initResult) {
                        IdentityDoc.release();
                    }
                    done.release();
                    Log.i(TAG, "Doc is released");
                }
            });
        } else {
            // Without a processing handler there is nothing to wait for, so the permit is returned
            // directly.
            done.release();
        }
        try {
            done.acquire();
            if (processThread != null) {
                HandlerThreadPool.recycle(processThread);
                processThread = null;
            }
            if (processThreadHandler != null) {
                processThreadHandler.removeCallbacksAndMessages(null);
                processThreadHandler = null;
            }
            //回收HandlerThread
            if (callbackThread != null) {
                HandlerThreadPool.recycle(callbackThread);
                callbackThread = null;
            }
            if (callbackThreadHandler != null) {
                callbackThreadHandler.removeCallbacksAndMessages(null);
                callbackThreadHandler = null;
            }
            // Because the list is cleared, a later init must register its callback again.
            if (iDocCallbacks != null) {
                iDocCallbacks.clear();
            }

        } catch (Throwable th) {
        }
    }

    /**
     * Obtains threads, registers the callback and any debug tool, and loads the native library
     * only when IdentityMnn reports it available. Returns true once the library is loaded and the
     * model copy and engine init are queued; their outcome arrives later through onError and
     * initResult.
     */
    private boolean init(Context context, IDocCallback iDocCallback) {
        if (setupWorkingThread() != 0) {
            return false;
        }
        this.iDocCallbacks.add(iDocCallback);

        identityDebugToolService = (IDocCallback) IdentityServiceManager.getService(IDocCallback.class, "com.alrodor.identity.tools.DebugToolDocService");
        if (identityDebugToolService != null) {
            this.iDocCallbacks.add(identityDebugToolService);
        }

        if (processThread == null) {
            processThread = new HandlerThread("DocProcessQueue");
            processThread.start();
        }

        if (processThreadHandler == null) {
            processThreadHandler = new Handler(processThread.getLooper());
        }

        // Passed to IdentityDoc.init empty.
        final Map<String, Object> params = new HashMap<>(4);

        boolean result = false;
        try {
            if (IdentityMnn.isAvailable()) {
                System.loadLibrary("idvEngine");
                result = true;
            }
        } catch (UnsatisfiedLinkError e) {
            RecordService.getInstance().recordException(e);
            result = false;
        } catch (Error error) {
            RecordService.getInstance().recordException(error);
            result = false;
        }

        initResult = result;

        // If the library is missing or fails to load, every registered callback, including the
        // debug tool, gets -4 INIT_LOAD_SO_ERROR.
        if (!initResult) {
            for (IDocCallback iCallback : iDocCallbacks) {
                iCallback.onError(-4, "INIT_LOAD_SO_ERROR");
            }
            initResult = false;
            return false;
        }

        // Runs first on the processing looper, so config and frames posted afterwards execute only
        // after the model copy and IdentityDoc.init.
        processThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                String fileNameInAssets = ASSET_CARD_DETECTION_MNN;
                boolean copied = copyModelFromAssetsToData(context, fileNameInAssets);
                if (!copied) {
                     for (IDocCallback iCallback : iDocCallbacks) {
                        iCallback.onError(-4, "INIT_LOAD_MODEL_ERROR");
                    }
                    initResult = false;
                    return;
                }
                // Success is reported through onError with code 10 and a null description, before
                // the engine init runs.
                for (IDocCallback iCallback : iDocCallbacks) {
                    iCallback.onError(10, null);
                }
                // initResult is true from the library load onward, so processImage may already
                // accept frames; they queue behind this runnable. The value from IdentityDoc.init
                // then decides which later frames are accepted.
                initResult = true;
                initResult = IdentityDoc.init(context, context.getFilesDir().getAbsolutePath(), params);
            }
        });
        return true;
    }
}
