/*
 * Handles the submit button. It pauses scanning, marks the image as a captured crop rather than a
 * picked image, and disables the submit button against a second tap. It then shows loading and
 * calls submitPhoto.
 */
package com.alrodor.identity.ocr.ui;

import android.view.View;
import android.widget.ImageView;

import com.alrodor.identity.ocr.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 提交照片方监听器
 *
 */
class SubmitPhotoClickListener implements View.OnClickListener {
    private final CardScanActivity activity;

    SubmitPhotoClickListener(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CardScanActivity activity = this.activity;
        activity.pauseScan();
        activity.isPickedImage = false;//上传的是截取的图片
        ImageView view_btn_submit_photo = activity.findViewById(R.id.identity_ocr_btn_submit_photo);
        if (view_btn_submit_photo != null) {
            view_btn_submit_photo.setEnabled(false);
        }
        activity.showLoading(true);
        activity.submitPhoto();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
