/*
 * Builds and sends one "frame" WebSocket message for a liveness result code. The image comes from
 * the NV21 frame held by service.cacheRunnable: it is decoded, rotated, compressed under a length
 * limit, encrypted with service.cryptoManager and Base64-encoded. The result code selects an
 * action type and flag, and the JSON also carries the encoded key and IV, attempt id, action
 * sequence, frame index and state key. Each intermediate bitmap is recycled once replaced, and a
 * finally block frees anything left when an exception cuts the path short. Exceptions are recorded
 * through RecordService, not rethrown.
 */
package com.alrodor.identity.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import com.alrodor.identity.base.algorithm.IDFrame;
import com.alrodor.identity.base.algorithm.IdentityFaceAttr;
import com.alrodor.identity.base.algorithm.IdentityFaceState;
import com.alrodor.identity.platform.IdentityCenter;
import com.alrodor.identity.platform.liveness.LivenessActionEnum;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.wss.WebSocketManager;
import com.alrodor.identity.platform.network.wss.WsMessage;
import com.alrodor.identity.platform.utils.MiscUtil;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * WSS 推流帧路径：把缓存帧转 JPEG、加密后 Base64，封装 JSON 发送。
 *
 * <p>图像压缩配置：起始质量 80，
 * 若 JPEG 长度超过 92160 字节，
 * 按 {@link IdentityFaceService#WSS_FRAME_FALLBACK_QUALITIES} 降级重压。
 */
public final class FrameUploader implements Runnable {
    public final IdentityFaceService service;
    public final int resultCode;
    public final IdentityFaceAttr attr;

    public FrameUploader(IdentityFaceService service, int resultCode, IdentityFaceAttr attr) {
        this.service = service;
        this.resultCode = resultCode;
        this.attr = attr;
    }

    /**
     * Null in gives null out. If the rotated copy has the same pixels as origin (sameAs), origin
     * is left alive; otherwise origin is recycled, so callers must not use it after a differing
     * result.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.sameAs(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * Always treats frame.data as NV21 and ignores frameMode and rotation. Any Error from
     * decoding, OutOfMemoryError included, yields null.
     */
    public static Bitmap frameToBitmap(IDFrame frame) {
        YuvImage yuvImage = new YuvImage(frame.data, ImageFormat.NV21, frame.width, frame.height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, frame.width, frame.height), 100, baos);
        try {
            byte[] buff = baos.toByteArray();
            return BitmapFactory.decodeByteArray(buff, 0, buff.length);
        } catch (OutOfMemoryError oe) {
            oe.toString();
            return null;
        } catch (Error error) {
            error.toString();
            return null;
        }
    }

    /**
     * 把 Bitmap 压到目标质量下的 JPEG byte[]；若超过长度阈值则按降级序列重压。
     */
    public static byte[] compressForWss(Bitmap bitmap) {
        // Trace: the first attempt is at 80. Before each fallback quality the current length is
        // checked, so the loop stops at the first result within 92160 bytes. A null from a lower
        // quality returns the previous, larger JPEG.
        byte[] jpeg = MiscUtil.compressBitmap(bitmap, 80);
        if (jpeg == null) {
            return null;
        }
        for (int quality : IdentityFaceService.WSS_FRAME_FALLBACK_QUALITIES) {
            if (jpeg.length <= 92160) {
                return jpeg;
            }
            byte[] lower = MiscUtil.compressBitmap(bitmap, quality);
            if (lower == null) {
                return jpeg;
            }
            jpeg = lower;
        }
        // 全部降级后再查一次；若仍超过阈值仅记录
        if (jpeg.length > 92160) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "IdentityFaceService",
                    "wssFrameOversize",
                    "size", String.valueOf(jpeg.length),
                    "limit", String.valueOf(92160));
        }
        return jpeg;
    }

    @Override
    public void run() {
        // 非 SILENT 模式下，结果码 100/0/1/4 不推帧
        if (!"SILENT".equals(IdentityCenter.getInstance().productType)
                && (resultCode == 100
                || resultCode == 0
                || resultCode == 1
                || resultCode == 4)) {
            return;
        }
        int processIndex = service.processIndex;
        int frameIndex = attr.index;
        int attemptId = service.attemptId;
        // Without a cached frame or a crypto manager the task returns without sending or logging
        // anything.
        if (service.cacheRunnable == null
                || service.cacheRunnable.frame == null
                || service.cryptoManager == null) {
            return;
        }
        Bitmap photoData = null;
        Bitmap rotatePhotoData = null;
        try {
            photoData = frameToBitmap(service.cacheRunnable.frame);
            rotatePhotoData = rotateBitmap(photoData, service.cacheRunnable.frame.rotation);
            // rotateBitmap has usually already recycled photoData when a new bitmap came back, so
            // isRecycled prevents a second recycle. Clearing the local keeps the finally block
            // from touching it.
            if (rotatePhotoData != photoData && photoData != null && !photoData.isRecycled()) {
                photoData.recycle();
                photoData = null;
            }
            byte[] jpegBytes = compressForWss(rotatePhotoData);
            String base64Frame = Base64.encodeToString(
                    service.cryptoManager.encrypt(jpegBytes), Base64.NO_WRAP);
            if (rotatePhotoData != null && !rotatePhotoData.isRecycled()) {
                rotatePhotoData.recycle();
                rotatePhotoData = null;
            }

            String encryptKey = MiscUtil.encodeBase64(service.cryptoManager.encryptKey);
            String actionFrame = "0";
            String actionType = "00";
            // Example: 501 maps to SHAKE_HEAD_RIGHT's code with ActionFrame "1", while an unlisted
            // code keeps "00" and "0". Codes 0 and 4 only reach their case in SILENT mode, since
            // other modes returned earlier.
            switch (resultCode) {
                case 0:
                case 4:
                case 5:
                case 6:
                case 9:
                    actionType = LivenessActionEnum.FACE_FAR_AWAY.getCode();
                    actionFrame = "1";
                    break;
                case 1:
                case 2:
                case 3:
                case 7:
                case 8:
                    actionType = LivenessActionEnum.FACE_CLOSE_AWAY.getCode();
                    actionFrame = "1";
                    break;
                case 201:
                case 202:
                    actionType = LivenessActionEnum.BLINK.getCode();
                    actionFrame = "1";
                    break;
                case 300:
                case 301:
                case 302:
                    actionType = LivenessActionEnum.PHOTINUS.getCode();
                    actionFrame = "1";
                    break;
                case 500:
                case 502:
                    actionType = LivenessActionEnum.SHAKE_HEAD_LEFT.getCode();
                    actionFrame = "1";
                    break;
                case 501:
                case 503:
                    actionType = LivenessActionEnum.SHAKE_HEAD_RIGHT.getCode();
                    actionFrame = "1";
                    break;
                case 600:
                case 601:
                    actionType = LivenessActionEnum.OPEN_MOUTH.getCode();
                    actionFrame = "1";
                    break;
                default:
                    break;
            }

            // JSONObject.put can throw the checked JSONException, which the catch below records.
            JSONObject reqJson = new JSONObject();
            reqJson.put("Type", "frame");
            reqJson.put("Timestamp", System.currentTimeMillis());
            reqJson.put("TransactionId", IdentityCenter.getInstance().errorCode);
            reqJson.put("AttemptId", String.valueOf(service.attemptId));
            reqJson.put("ActionSeq", service.actionSeq);
            reqJson.put("EncryptKey", encryptKey);
            reqJson.put("EncryptVersion", "NATIVE_E1");
            reqJson.put("CameraFrameId", attr.index);
            reqJson.put("ActionType", actionType);
            reqJson.put("ActionFrame", actionFrame);
            reqJson.put("EncryptIv", MiscUtil.encodeBase64(service.cryptoManager.encryptIv));
            reqJson.put("Image", base64Frame);
            // AlgorithmResult is added only when livenessMode is "Y"; otherwise the key is absent
            // rather than null.
            if ("Y".equals(IdentityCenter.getInstance().livenessMode)) {
                reqJson.put("AlgorithmResult", attr.algResult);
            }
            reqJson.put("AlgorithmMessage", IdentityFaceState.getStateKey(resultCode));

            WsMessage message = new WsMessage(reqJson.toString());
            // Serialized once and sent with the "frame" tag.
            WebSocketManager.getInstance().send(message, "frame");
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
        } finally {
            // Frees bitmaps that survive because an exception skipped the in-line recycle calls.
            if (photoData != null && !photoData.isRecycled()) {
                photoData.recycle();
            }
            if (rotatePhotoData != null && !rotatePhotoData.isRecycled()) {
                rotatePhotoData.recycle();
            }
        }
    }
}
