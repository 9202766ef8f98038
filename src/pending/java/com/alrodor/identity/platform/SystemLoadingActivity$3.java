/*
 * Callback for the device init request, created with the start time in milliseconds. Both outcomes
 * log START_INIT_REQUEST with the elapsed seconds, so 1200 ms is logged as "1.2s".
 */
package com.alrodor.identity.platform;

import com.alrodor.identity.platform.config.OSSConfig;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.ZimInitCallback;

class SystemLoadingActivity$3 implements ZimInitCallback {
    final long startTime;
    final SystemLoadingActivity activity;

    public SystemLoadingActivity$3(SystemLoadingActivity systemLoadingActivity, long j) {
        this.activity = systemLoadingActivity;
        this.startTime = j;
    }

    @Override
    public void onError(String str, String str2) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "START_INIT_REQUEST", "action", "initDeviceCost", "status", "fail", "errorCode", str, "errorMsg", str2, "tag", "onError", "timeCost", String.valueOf((System.currentTimeMillis() - this.startTime) / 1000.0) + "s");
        // The error code itself becomes the activity's result code, so callers receive the same
        // code that was logged.
        this.activity.finishWithCode(str);
    }

    @Override
    public void onSuccess(OSSConfig oSSConfig, String str, String str2) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "START_INIT_REQUEST", "action", "initDeviceCost", "status", "success", "extProtocol", str2, "timeCost", String.valueOf((System.currentTimeMillis() - this.startTime) / 1000.0) + "s");
        // Only the config and the third argument, logged as extProtocol, go on to onInitSuccess;
        // the second argument is not used here.
        this.activity.onInitSuccess(oSSConfig, str2);
    }
}
