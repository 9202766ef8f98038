/*
 * Callback for a card OCR network request. It logs the elapsed time and turns the outcome into a
 * numbered message posted to the activity's UI handler. Errors and server failures post fixed
 * codes directly. On success the response is parsed in one of two formats, chosen by the pro-plan
 * check. A successful result stores the recognised fields and the current full and cropped bitmaps
 * on the shared IdentityCenter singleton, according to the page the activity is reading, and then
 * posts 1012. Type errors, OCR errors and poor picture quality each post their own code.
 */
package com.alrodor.identity.ocr.ui;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alrodor.identity.base.log.xLogger;
import com.alrodor.identity.ocr.OcrType;
import com.alrodor.identity.platform.IdentityCenter;
import com.alrodor.identity.platform.IdentityConst;
import com.alrodor.identity.platform.api.IdentityOcrInfo;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.model.IDCardOcrProResult;
import com.alrodor.identity.platform.model.IDCardOcrResult;
import com.alrodor.identity.platform.network.IdentityOcrCallback;
import com.alrodor.identity.platform.utils.MiscUtil;

import java.util.Map;

class CardScanActivity$5 implements IdentityOcrCallback {
    public final CardScanActivity this$0;
    /**
     * Start time in milliseconds, taken when the request was made. Each callback subtracts it from
     * the current time for timeCost; for example, a start of 1000 and a callback at 3500 log
     * "2.5s".
     */
    public final long val$networkStart;
    /**
     * Side label copied into every ocrDeviceCost record.
     */
    public final String val$sideType;

    public CardScanActivity$5(CardScanActivity arg1, long arg2, String arg4) {
        this.this$0 = arg1;
        this.val$networkStart = arg2;
        this.val$sideType = arg4;
    }

    @Override
    public final void onError(String code, String msg) {
        // Logged at error level with tag onError; the UI handler then gets 1010.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "ocrDeviceCost", new String[]{"status", "error", "code", code, "msg", msg, "tag", "onError", "timeCost", String.valueOf(((((double)(System.currentTimeMillis() - this.val$networkStart))) / 1000.0)) + "s", "sideType", this.val$sideType});
        this.this$0.uiHandler.sendEmptyMessage(1010);
    }

    @Override
    public final void onFailure(String code, String msg) {
        // Same record as onError but tagged onServerError, and posts 1011, the code also used when
        // the parsed result reports an OCR error.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "ocrDeviceCost", new String[]{"status", "error", "code", code, "msg", msg, "tag", "onServerError", "timeCost", String.valueOf(((((double)(System.currentTimeMillis() - this.val$networkStart))) / 1000.0)) + "s", "sideType", this.val$sideType});
        this.this$0.uiHandler.sendEmptyMessage(1011);
    }

    @Override
    public final void onSuccess(String msg) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ocrDeviceCost", new String[]{"status", "success", "isVerifyAlbumPhoto", String.valueOf(this.this$0.verifyAlbumPhoto), "timeCost", String.valueOf(((((double)(System.currentTimeMillis() - this.val$networkStart))) / 1000.0)) + "s", "sideType", this.val$sideType});
        // The pro-plan check is made on IdentityCenter's language value and chooses between the
        // fastjson IDCardOcrProResult format and the MiscUtil IDCardOcrResult format.
        if(IdentityConst.ProductType.isProPlan(IdentityCenter.getInstance().language)) {
            IDCardOcrProResult idCardResult = (IDCardOcrProResult) JSON.parseObject(msg, IDCardOcrProResult.class);
            // A response that parses to null is only logged, and no message reaches the UI
            // handler.
            if(idCardResult == null) {
                xLogger.log("idCardResult is null content:" + msg);
                return;
            }
            Log.i("TAG", "idCardResult: " + idCardResult.toString());
            if(idCardResult.isOCRSuccess()) {
                // Sorting runs before getSortedOcrResult so the headers map is built from the
                // sorted result.
                idCardResult.sortOcrResult();
                Map headers = idCardResult.getSortedOcrResult();
                Map<String, Object> params = idCardResult.getOcrStandardDataMap();
                // Standard data replaces the shared params only when present, so a null map keeps
                // the params from an earlier page.
                if(params != null) {
                    IdentityCenter.getInstance().params = params;
                }
                // The front page replaces the shared headers outright and stores the bitmap
                // references the activity holds at this moment.
                if(OcrType.OT_PHOTO_FRONT == this.this$0.ocrType) {
                    IdentityCenter.getInstance().headers = headers;
                    IdentityCenter.getInstance().frontBitmap = this.this$0.fullBitmap;
                    IdentityCenter.getInstance().frontCropBitmap = this.this$0.cropBitmap;
                }
                else if(OcrType.OT_PHOTO_BACK == this.this$0.ocrType) {
                    // keep values already read from earlier pages, fill in only missing ones
                    Map mergedHeaders = IdentityCenter.getInstance().headers;
                    // Example: shared {name:"A", no:""} merged with new {name:"B", no:"123",
                    // dob:"x"} gives {name:"A", no:"123", dob:"x"}. The stored name is kept, the
                    // empty number is filled, and the new key is added.
                    if(headers != null) {
                        for(Object entry: headers.entrySet()) {
                            if(mergedHeaders.containsKey(((Map.Entry)entry).getKey()) && !TextUtils.isEmpty((String) mergedHeaders.get(((Map.Entry)entry).getKey()))) {
                                continue;
                            }

                            mergedHeaders.put(((Map.Entry)entry).getKey(), ((Map.Entry)entry).getValue());
                        }
                    }

                    IdentityCenter.getInstance().headers = mergedHeaders;
                    IdentityCenter.getInstance().backBitmap = this.this$0.fullBitmap;
                    IdentityCenter.getInstance().backCropBitmap = this.this$0.cropBitmap;
                }
                else if(OcrType.OT_PHOTO_THIRD == this.this$0.ocrType) {
                    // The third page merges with the same rule as the back page but stores no
                    // bitmaps.
                    Map mergedHeaders = IdentityCenter.getInstance().headers;
                    if(headers != null) {
                        for(Object entry: headers.entrySet()) {
                            if(mergedHeaders.containsKey(((Map.Entry)entry).getKey()) && !TextUtils.isEmpty((String) mergedHeaders.get(((Map.Entry)entry).getKey()))) {
                                continue;
                            }

                            mergedHeaders.put(((Map.Entry)entry).getKey(), ((Map.Entry)entry).getValue());
                        }
                    }

                    IdentityCenter.getInstance().headers = mergedHeaders;
                }

                Log.i("TAG", "onSuccess: " + headers);
                // The page count is overwritten only when the response gives a positive total; 0
                // keeps the earlier count.
                if(idCardResult.getDocPageTotalNum() > 0) {
                    IdentityCenter.getInstance().captureCount = idCardResult.getDocPageTotalNum();
                }

                // The document type replaces the shared country only when it is non-empty.
                if(!TextUtils.isEmpty(idCardResult.getDocType())) {
                    IdentityCenter.getInstance().country = idCardResult.getDocType();
                }

                this.this$0.uiHandler.sendEmptyMessage(1012);
            }
            else if(idCardResult.isOCRTypeError()) {
                this.this$0.uiHandler.sendEmptyMessage(1015);
            }
            else if(idCardResult.isOCRError()) {
                this.this$0.uiHandler.sendEmptyMessage(1011);
            }
            else if(idCardResult.isOCRPictureQualityNotGood()) {
                this.this$0.uiHandler.sendEmptyMessage(1017);
            }
        }
        else {
            // Every branch below checks for null itself, because this parse may return null.
            IDCardOcrResult idcardResult = (IDCardOcrResult) MiscUtil.parseJson(IDCardOcrResult.class, msg);
            if(idcardResult != null && idcardResult.isOCRSuccess()) {
                IdentityOcrInfo ocrInfo = new IdentityOcrInfo();
                ocrInfo.ocrResult = idcardResult;
                // The whole parsed result is wrapped in an IdentityOcrInfo and stored per page,
                // unlike the pro branch, which merges header maps.
                if(OcrType.OT_PHOTO_FRONT == this.this$0.ocrType) {
                    IdentityCenter.getInstance().frontOcrInfo = ocrInfo;
                    IdentityCenter.getInstance().frontBitmap = this.this$0.fullBitmap;
                    IdentityCenter.getInstance().frontCropBitmap = this.this$0.cropBitmap;
                }
                else if(OcrType.OT_PHOTO_BACK == this.this$0.ocrType) {
                    IdentityCenter.getInstance().backOcrInfo = ocrInfo;
                    IdentityCenter.getInstance().backBitmap = this.this$0.fullBitmap;
                    IdentityCenter.getInstance().backCropBitmap = this.this$0.cropBitmap;
                }
                else if(OcrType.OT_PHOTO_BACK_3D == this.this$0.ocrType) {
                    // nothing is stored for 3D captures
                }
                else if(OcrType.OT_PHOTO_FRONT_3D == this.this$0.ocrType) {
                    // nothing is stored for 3D captures
                }

                // Posted for every successful type, including types that match none of the
                // branches above.
                this.this$0.uiHandler.sendEmptyMessage(1012);
            }
            else if(idcardResult != null && idcardResult.isOCRTypeError()) {
                this.this$0.uiHandler.sendEmptyMessage(1015);
            }
            else if(idcardResult != null && idcardResult.isOCRError()) {
                this.this$0.uiHandler.sendEmptyMessage(1011);
            }
            else if(idcardResult != null && idcardResult.isOCRPictureQualityNotGood()) {
                this.this$0.uiHandler.sendEmptyMessage(1017);
            }
            else {
                // Reached on a null parse or on a result matching none of the checks. It only logs
                // and posts no message.
                xLogger.log("idcardResult is null content:" + msg);
            }
        }
    }
}
