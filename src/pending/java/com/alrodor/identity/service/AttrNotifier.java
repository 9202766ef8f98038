/*
 * Runs on whatever thread executes it and fans one algorithm result code out to the registered
 * callbacks, then optionally to the WebSocket path.
 */
package com.alrodor.identity.service;

import com.alrodor.identity.base.IdentityFaceCallback;
import com.alrodor.identity.base.algorithm.IdentityFaceAttr;
import com.alrodor.identity.platform.IdentityCenter;

/**
 * 把算法结果码分发给所有 {@link IdentityFaceCallback}，开关为 "Y" 时再发送 WSS 消息。
 */
public final class AttrNotifier implements Runnable {
    public final IdentityFaceService service;
    public final int resultCode;
    public final IdentityFaceAttr attr;

    public AttrNotifier(IdentityFaceService service, int resultCode, IdentityFaceAttr attr) {
        this.service = service;
        this.resultCode = resultCode;
        this.attr = attr;
    }

    @Override
    public void run() {
        // Callbacks are invoked in list order and receive only the code; the attr is used solely
        // by sendWssMessage.
        for (IdentityFaceCallback cb : service.identityFaceCallbacks) {
            cb.onResultCode(resultCode);
        }
        if ("Y".equals(IdentityCenter.getInstance().faceCheckMode)) {
            service.sendWssMessage(resultCode, attr);
        }
    }
}
