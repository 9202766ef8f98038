/*
 * Runs one reconnect-related action chosen by type, casting target to match it: types 0 to 2 need
 * a TimeoutManager and any other type a WebSocketManager. Types 1 and 2 only post follow-up tasks
 * to the manager's handler, and only when a listener is set. attemptReconnect schedules type 3 to
 * open the connection again after its backoff delay.
 */
package com.alrodor.identity.platform.network.wss;

public final class ConnectionTask implements Runnable {
    public final int type;
    public final Object target;
    public final String key;

    public ConnectionTask(int type, String key, Object target) {
        this.type = type;
        this.target = target;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Reaches the WebSocketManager through the listener to cancel the send and queue
                // timeouts for message id key; a listener of any other class gives a
                // ClassCastException.
                TimeoutManager timeoutManager = ((WebSocketManager.ReconnectTimeoutListener)
                        ((TimeoutManager) target).listener).manager.timeoutManager;
                timeoutManager.cancelSendTimeout(key);
                timeoutManager.cancelQueueTimeout(key);
                return;
            }
            case 1: {
                TimeoutManager manager = (TimeoutManager) target;
                if (manager.listener != null) {
                    manager.handler.post(new ConnectionTask(0, key, manager));
                }
                return;
            }
            case 2: {
                TimeoutManager manager = (TimeoutManager) target;
                if (manager.listener != null) {
                    manager.handler.post(new TimeoutCheckTask(manager, key));
                }
                return;
            }
            default: {
                // Scheduled reconnect to the given host
                WebSocketManager manager = (WebSocketManager) target;
                // attemptReconnect set connecting before scheduling this task, and connect returns
                // at once while it is true, so it must be cleared first.
                manager.connecting = false;
                manager.connect(key, manager.transactionId);
                return;
            }
        }
    }
}
