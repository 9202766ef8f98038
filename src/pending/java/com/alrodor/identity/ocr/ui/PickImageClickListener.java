/*
 * Opens the system photo picker for images only. A click pauses scanning and marks the coming
 * upload as a picked image. The isPickingImage flag stops a second picker from launching while one
 * is pending. The launch is deferred to the view's message queue and shows the loading indicator;
 * PickedImageTask clears the flag when a result arrives.
 */
package com.alrodor.identity.ocr.ui;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 选择图片监听器
 *
 */
class PickImageClickListener implements View.OnClickListener {
    private final CardScanActivity activity;

    PickImageClickListener(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final CardScanActivity activity = this.activity;
        activity.pauseScan();
        // This flag is set before the guard, so a repeated tap still marks the upload as picked
        // and still pauses scanning.
        activity.isPickedImage = true;
        // While a pick is already pending, a tap only reports the click and returns.
        if (activity.isPickingImage) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        activity.isPickingImage = true;
        // View.post runs the launch on the UI thread after the current click handling has
        // returned.
        view.post(new Runnable() {
            @Override
            public void run() {
                activity.showLoading(true);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "enterPickImage", "status", "success");
                try {
                    activity.pickMediaLauncher.launch(
                            new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build());
                } catch (Exception e) {
                    // A launch failure is recorded, loading is hidden and picking is allowed again.
                    RecordService.getInstance().recordException(e);
                    activity.showLoading(false);
                    activity.isPickingImage = false;
                }
                // Availability is checked only after the launch attempt, and only logged; it does
                // not change what was launched.
                if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "enterPickImage", "status", "error", "pickVisualMedia", "not support for the photo picker");
                }
            }
        });

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
