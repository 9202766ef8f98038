/*
 * Implements three callback interfaces on one object and forwards each to a static method of
 * SessionState along with the owning state. Session events arrive as Objects cast to SessionEvent,
 * and activity results are unboxed as Boolean permission outcomes.
 */
package com.jallelor.sdk.session;

import androidx.activity.result.ActivityResultCallback;

import com.jallelor.sdk.utils.Observable;

public final class PermissionCallbacks implements com.jallelor.sdk.permission.PermissionHandler.Listener, Observable.Observer, ActivityResultCallback {
    public final SessionState owner;

    public PermissionCallbacks(SessionState owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object obj) {
        SessionState.onSessionEvent(owner, (SessionEvent) obj);
    }

    @Override
    public void askForPermissions() {
        SessionState.onAskForPermissions(owner);
    }

    @Override
    public void onActivityResult(Object obj) {
        SessionState.onPermissionResult(owner, ((Boolean) obj).booleanValue());
    }
}
