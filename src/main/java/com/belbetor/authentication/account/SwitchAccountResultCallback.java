/*
 * Handles the result of an activity launched from SwitchAccountFragment: every result is logged,
 * and only result code 151 makes the fragment's view model reload its last login uuid and then
 * report a successful switch.
 */
package com.belbetor.authentication.account;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import timber.log.Timber;

public final class SwitchAccountResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SwitchAccountFragment fragment;

    public SwitchAccountResultCallback(SwitchAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult activityResult) {
        String account = null;
        SwitchAccountFragment fragment = this.fragment;
        Timber.d("activity result: " + activityResult);
        if (activityResult.getResultCode() == 151) {
            fragment.getViewModel().loadLastLoginUuid();
            Intent data = activityResult.getData();
            // A missing intent, a missing extra and an empty string all reach onSwitchSuccess as
            // null, so the view model never receives an empty account string.
            if (data != null) {
                String stringExtra = data.getStringExtra("account");
                account = (stringExtra == null || stringExtra.length() <= 0) ? null : stringExtra;
            }
            fragment.getViewModel().onSwitchSuccess(account);
        }
    }
}
