/*
 * Runs on the UI thread after an OCR result comes back and acts only on the code "200"; any other
 * code does nothing here. It stops if the activity is already finishing or IdentityCenter's
 * language is null. Otherwise it either notifies IdentityCenter of CODE_VERIFY_SUCCESS or, when
 * the language is "eKYC_PRO", starts the face step, and in both cases finishes the activity with
 * "success".
 */
package com.alrodor.identity.ocr.ui;

import android.content.Context;

import com.alrodor.identity.platform.IdentityCenter;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

class IDCardResultProActivity$8$1 implements Runnable {
    final IDCardResultProActivity$8 ocrCallback;
    final String result;

    public IDCardResultProActivity$8$1(IDCardResultProActivity$8 iDCardResultProActivity$8, String str) {
        this.ocrCallback = iDCardResultProActivity$8;
        this.result = str;
    }

    @Override
    public void run() {
        if (this.result.equals("200")) {
            IDCardResultProActivity activity = this.ocrCallback.activity;
            if (activity.isFinishing()) {
                return;
            }
            String str = IdentityCenter.getInstance().language;
            if (str == null) {
                return;
            }
            if (!"eKYC_PRO".equals(str)) {
                IdentityCenter.getInstance().notifyFinish("CODE_VERIFY_SUCCESS");
            } else {
                boolean started;
                // The cast and unboxing happen inside the try, so a missing class or method, an
                // exception from start, or a null or non-Boolean return all land in the catch and
                // count as a failed start.
                try {
                    // The face module is optional, so it is started by name
                    started = (Boolean) activity.getClassLoader()
                            .loadClass("com.alrodor.identity.face.IdentityFaceApi")
                            .getDeclaredMethod("start", Context.class, boolean.class)
                            .invoke(null, activity, Boolean.TRUE);
                } catch (Exception e) {
                    e.printStackTrace();
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "startFace", "status", "catchException", "exception", e.toString());
                    started = false;
                }
                if (started) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onClickStartFaceView", "status", "success");
                } else {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "onClickStartFaceView", "status", "error");
                }
            }
            // Reached even when the face start failed, so the activity closes either way.
            activity.finishWithCode("success");
        }
    }
}
