/*
 * Kotlin Function0 callback that writes a true allow_notification_permission flag and then either
 * asks for the notification permission or opens the app's settings screen. It captures
 * SharedPreferences, a time value and a Context at construction. invoke always stores the flag
 * first, then branches on the platform version and on whether the time is negative.
 */
package com.obvator.poloniex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationPermissionRequest implements Function0<Unit> {
    public final SharedPreferences $this_apply;
    public final long $time;
    public final Context $this_requestNotificationPermission;

    public NotificationPermissionRequest(SharedPreferences sharedPreferences, long time, Context context) {
        this.$this_apply = sharedPreferences;
        this.$time = time;
        this.$this_requestNotificationPermission = context;
    }

    @Override
    public final Unit invoke() {
        this.$this_apply.edit().putBoolean("allow_notification_permission", true).apply();
        // The channel is created only on Android 8.0 or later with a negative time; any other
        // case, such as time 0 or an older device, goes straight to the settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.$time < 0) {
            PoloFirebaseMessagingService.Companion.createChannel(this.$this_requestNotificationPermission);
            // The runtime request needs Android 13 and an Activity context; a non-Activity context
            // falls through to the settings screen. Request code 100 marks the permission result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Context context = this.$this_requestNotificationPermission;
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
                    return Unit.INSTANCE;
                }
            }
            NotificationUtils.openAppSettings(this.$this_requestNotificationPermission);
        } else {
            NotificationUtils.openAppSettings(this.$this_requestNotificationPermission);
        }
        return Unit.INSTANCE;
    }
}
