/*
 * Callback for the OCR result request, created with the start time in milliseconds. Both outcomes
 * log an ocrDeviceResultCost event with the elapsed time and post a task that hides the loading
 * view. An error then sends message 1002 to the activity's handler, while a success posts the
 * follow-up that acts on the returned code.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.IdentityOcrResultCallback;

class IDCardResultProActivity$8 implements IdentityOcrResultCallback {
    final long timeStart;
    final IDCardResultProActivity activity;

    public IDCardResultProActivity$8(IDCardResultProActivity activity, long j) {
        this.activity = activity;
        this.timeStart = j;
    }

    @Override
    public void onError(String str, String str2) {
        String[] strArr = new String[10];
        strArr[0] = "status";
        strArr[1] = "error";
        strArr[2] = "code";
        strArr[3] = str;
        strArr[4] = "msg";
        strArr[5] = str2;
        strArr[6] = "tag";
        strArr[7] = "onError";
        strArr[8] = "timeCost";
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed seconds as a decimal string: a start of 1000 and a current time of 3500 give
        // 2500 / 1000.0 = 2.5, logged as "2.5s".
        strArr[9] = String.valueOf((currentTimeMillis - this.timeStart) / 1000.0) + "s";
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "ocrDeviceResultCost", strArr);
        IDCardResultProActivity iDCardResultProActivity = this.activity;
        iDCardResultProActivity.runOnUiThread(new IDCardResultProActivity$9(iDCardResultProActivity));
        // Sent straight from the calling thread, not through runOnUiThread; the handler's own
        // looper decides where the message is handled.
        iDCardResultProActivity.handler.sendEmptyMessage(1002);
    }

    @Override
    public void onSuccess(String str, String str2) {
        String[] strArr = new String[6];
        strArr[0] = "status";
        strArr[1] = "success";
        strArr[2] = "param";
        strArr[3] = str2;
        strArr[4] = "timeCost";
        long currentTimeMillis = System.currentTimeMillis();
        strArr[5] = String.valueOf((currentTimeMillis - this.timeStart) / 1000.0) + "s";
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ocrDeviceResultCost", strArr);
        IDCardResultProActivity iDCardResultProActivity = this.activity;
        iDCardResultProActivity.runOnUiThread(new IDCardResultProActivity$9(iDCardResultProActivity));
        // Posted after the hide task, so the loading view is gone before the activity may finish.
        iDCardResultProActivity.runOnUiThread(new IDCardResultProActivity$8$1(this, str));
    }
}
