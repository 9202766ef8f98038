/*
 * A Runnable that checkTimeout posts to the main looper, so onSessionTimeout runs on the main
 * thread when expiry is detected on another thread.
 */
package com.alrodor.identity.platform;

class SessionTimeoutGuard$2 implements Runnable {
    public final SessionTimeoutGuard guard;

    public SessionTimeoutGuard$2(SessionTimeoutGuard guard) {
        this.guard = guard;
    }

    @Override
    public final void run() {
        // 在主线程回调
        SessionTimeoutGuard instance = SessionTimeoutGuard.INSTANCE;
        guard.onSessionTimeout();
    }
}
