/*
 * Listener for the camera permission alert on the loading screen. Both buttons first record a
 * PAGER_BEHAVIOR event tagged with the loading page.
 */
package com.alrodor.identity.platform;

import android.content.Intent;
import android.net.Uri;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

/**
 * Camera permission alert. The confirm button is the refuse action and cancel opens the app's
 * settings page.
 */
class SystemLoadingActivity$2 implements IdentityAlertOverlay.CommAlertOverlayListener {
    final SystemLoadingActivity activity;

    public SystemLoadingActivity$2(SystemLoadingActivity systemLoadingActivity) {
        this.activity = systemLoadingActivity;
    }

    @Override
    public void onConfirm() {
        RecordService instance = RecordService.getInstance();
        RecordLevel recordLevel = RecordLevel.LOG_INFO;
        instance.recordEventBehavior(recordLevel, "PAGER_BEHAVIOR", "permissionRefuseBtn", "LOADING");
        this.activity.finishWithCode("CODE_NO_CAMERA_PERMISSION");
    }

    @Override
    public void onCancel() {
        RecordService.getInstance().recordEventBehavior(RecordLevel.LOG_INFO, "PAGER_BEHAVIOR", "permissionGoSettingsBtn", "LOADING");
        // The flag is set on the activity before it is left for the settings screen, so it is
        // already true when the user comes back.
        this.activity.openedSettings = true;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI naming this app makes the settings intent open this app's own details
        // page.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
