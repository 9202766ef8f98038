/*
 * Runs one timeout check on TimeoutManager's scheduler and reports through its handler instead of
 * calling the listener directly. Type 0 checks idleness, type 1 is the one-shot connect timeout
 * and type 2 the heartbeat check; they post callback types 1, 0 and 2, and any other type does
 * nothing. Both periodic checks compare against lastActivityMillis, which WebSocketManager
 * refreshes on every incoming message.
 */
package com.alrodor.identity.platform.network.wss;

public final class TimeoutCheckTask implements Runnable {
    public final int type;
    public final TimeoutManager manager;

    public TimeoutCheckTask(TimeoutManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    public TimeoutCheckTask(TimeoutManager manager, String id) {
        this.type = 3;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Idle check: nothing received for 5 minutes
                if (System.currentTimeMillis() - manager.lastActivityMillis >= 300000L) {
                    // The listener is read once into a local so the null check and the post see
                    // the same value.
                    TimeoutManager.TimeoutListener listener = manager.listener;
                    if (listener != null) {
                        manager.handler.post(new ListenerCallbackTask(listener, 1));
                    }
                }
                return;
            }
            case 1: {
                // Connection timeout
                TimeoutManager.TimeoutListener listener = manager.listener;
                if (listener != null) {
                    manager.handler.post(new ListenerCallbackTask(listener, 0));
                }
                return;
            }
            case 2: {
                // Heartbeat check: nothing received for 65 seconds
                if (System.currentTimeMillis() - manager.lastActivityMillis >= 65000L) {
                    TimeoutManager.TimeoutListener listener = manager.listener;
                    if (listener != null) {
                        manager.handler.post(new ListenerCallbackTask(listener, 2));
                    }
                }
                return;
            }
            default:
                // No further action
                return;
        }
    }
}
