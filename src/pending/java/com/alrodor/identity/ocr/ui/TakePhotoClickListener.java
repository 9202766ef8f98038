/*
 * Handles the manual shutter. It sets isCapturing, pauses scanning, disables the shutter button,
 * logs a capture with isAuto false and asks the camera for a picture. When the bitmap arrives, the
 * shutter is re-enabled and the image goes to handleCardImage with the flag false and no Attr,
 * whereas DetectedCardRunnable passes true and its Attr.
 */
package com.alrodor.identity.ocr.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.alrodor.identity.platform.camera.ICameraInterface;
import com.alrodor.identity.platform.camera.ICameraTakePicture;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 点击拍照监听器
 *
 */
class TakePhotoClickListener implements View.OnClickListener {
    private final CardScanActivity activity;

    TakePhotoClickListener(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final CardScanActivity activity = this.activity;
        // This is set first, so an alert cancelled during the capture does not restart detection;
        // CommAlertOverlayCallback checks this flag.
        activity.isCapturing.set(true);
        activity.pauseScan();
        activity.isPickedImage = false;
        final View btnTakePicture = activity.getTakePhotoButton();
        if (btnTakePicture != null) {
            btnTakePicture.setEnabled(false);
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "clickTakePhoto", "status", "success", "isAuto", "false");
        ICameraInterface cameraInterface = activity.cameraView.getCameraInterface();
        // With no camera interface, no picture is requested: the shutter stays disabled and
        // isCapturing stays true.
        if (cameraInterface != null) {
            cameraInterface.takePicture(new ICameraTakePicture() {
                @Override
                public void onPictureReady(Bitmap bitmap) {
                    View btnTakePicture = activity.getTakePhotoButton();
                    if (btnTakePicture != null) {
                        btnTakePicture.setEnabled(true);
                    }
                    CardScanActivity.handleCardImage(activity, bitmap, false, null);
                }
            });
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
