/*
 * Delivers a timeout on the handler's thread: type 0 calls onQueueTimeout, type 1 (idle) calls
 * nothing, and every other type, such as 2 from the heartbeat check, calls onSendTimeout.
 */
package com.alrodor.identity.platform.network.wss;

public final class ListenerCallbackTask implements Runnable {
    public final int type;
    public final TimeoutManager.TimeoutListener listener;

    public ListenerCallbackTask(TimeoutManager.TimeoutListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                listener.onQueueTimeout();
                return;
            case 1:
                // Idle timeouts trigger no callback
                return;
            default:
                listener.onSendTimeout();
                return;
        }
    }
}
