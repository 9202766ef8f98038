/*
 * A Runnable that, when run, hands a context and a callback handler to one of two static x3
 * helpers, chosen by mode. Either job can then be posted to a thread or handler as a single
 * object.
 */
package app.utils;

import android.content.Context;

import com.geetest.gtc4.GeeGuard;
import com.geetest.gtc4.x3;

public final class GeeGuardTask implements Runnable {
    public final Context context;
    public final GeeGuard.CallbackHandler handler;
    /**
     * Passed as the first argument to both helpers.
     */
    public final x3 gee;
    public final int mode;

    public GeeGuardTask(x3 guard, Context context, GeeGuard.CallbackHandler handler, int mode) {
        this.mode = mode;
        this.gee = guard;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Mode 0 calls x3.b. Every other value, negative ones included, calls x3.c.
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                GeeGuard.CallbackHandler callbackHandler = this.handler;
                x3.b(this.gee, context, callbackHandler);
                return;
            }
            default: {
                Context context = this.context;
                GeeGuard.CallbackHandler callbackHandler = this.handler;
                x3.c(this.gee, context, callbackHandler);
                return;
            }
        }
    }
}
