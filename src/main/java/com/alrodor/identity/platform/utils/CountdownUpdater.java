/*
 * Counts down once per second on a handler. Each message reports remainingSeconds through
 * callback.onTick, then reschedules itself until the count drops below zero and onFinish runs.
 * Nothing here sends the first message or sets handler. callback is read and cleared under this
 * object's monitor, so cancel and the final tick never race on it.
 */
package com.alrodor.identity.platform.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class CountdownUpdater implements Handler.Callback {

    public Handler handler;
    public HandlerThread handlerThread;
    public volatile boolean cancelled;

    public int remainingSeconds;

    public Callback callback;

    public final void cancel() {
        cancelled = true;
        handler.removeMessages(0);
        handler.removeCallbacks(null);
        if (handlerThread != null) {
            handlerThread.quit();
        }
        synchronized (this) {
            callback = null;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (cancelled) {
            return false;
        }
        synchronized (this) {
            if (callback != null) {
                callback.onTick(remainingSeconds);
            }
        }
        // Starting at 2, the ticks report 2, 1 and 0, and onFinish follows in the same message as
        // the 0 tick.
        remainingSeconds--;
        if (remainingSeconds >= 0) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            cancelled = true;
            synchronized (this) {
                if (callback != null) {
                    callback.onFinish();
                }
            }
            if (handlerThread != null) {
                handlerThread.quit();
            }
            synchronized (this) {
                callback = null;
            }
        }
        return false;
    }

    public interface Callback {
        void onTick(int second);

        void onFinish();
    }
}
