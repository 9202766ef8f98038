/*
 * Toggles the torch from the flashlight button. It flips isFlashOn on the activity, switches the
 * torch through the static camera controller shared via CameraSurfaceView, and swaps the button
 * icon to match. A custom icon decoded from the base64 OCR config is preferred; when decoding
 * returns null, the bundled open or closed drawable is used instead.
 */
package com.alrodor.identity.ocr.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alrodor.identity.ocr.R;
import com.alrodor.identity.platform.camera.CameraSurfaceView;
import com.alrodor.identity.platform.utils.CustomConfigUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 闪光灯切换监听器
 *
 */
class FlashlightToggleListener implements View.OnClickListener {
    private final CardScanActivity activity;

    FlashlightToggleListener(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CardScanActivity activity = this.activity;
        // The previous state decides which camera call runs. For example, if wasFlashOn is false,
        // turnOnTorch is called and isFlashOn becomes true.
        boolean wasFlashOn = activity.isFlashOn;
        boolean flashOn = activity.isFlashOn = !wasFlashOn;
        // Without a camera view only the flag flips; the torch and the icon are left as they were.
        if (activity.cameraView != null) {
            activity.isFlashOn = flashOn;
            if (!wasFlashOn) {
                CameraSurfaceView.cameraController.turnOnTorch();
            } else {
                CameraSurfaceView.cameraController.turnOffFlash();
            }
            ImageView ivNoFlashlight = activity.findViewById(R.id.identity_ocr_img_comm_light_real);
            if (ivNoFlashlight != null) {
                // The icon is chosen from the new state, so a torch that has just been turned on
                // shows the open floodlight image.
                if (activity.isFlashOn) {
                    Bitmap floodLight = CustomConfigUtil.decodeBase64Bitmap(CustomConfigUtil.ocrConfig.getFloodLightBase64());
                    if (floodLight != null) {
                        ivNoFlashlight.setImageBitmap(floodLight);
                    } else {
                        ivNoFlashlight.setImageResource(R.drawable.identity_ocr_img_comm_floodlight_open);
                    }
                } else {
                    Bitmap unFloodLightBase64 = CustomConfigUtil.decodeBase64Bitmap(CustomConfigUtil.ocrConfig.getUnFloodLightBase64());
                    CustomConfigUtil.decodeBase64Bitmap(CustomConfigUtil.ocrConfig.getUnFloodLightBase64());
                    if (unFloodLightBase64 != null) {
                        ivNoFlashlight.setImageBitmap(unFloodLightBase64);
                    } else {
                        ivNoFlashlight.setImageResource(R.drawable.identity_ocr_img_comm_floodlight_close);
                    }
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
