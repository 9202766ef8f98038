/*
 * A Handler.Callback whose handleMessage ends every message by throwing a NullPointerException
 * through throw null.
 */
package com.alrodor.identity.platform;

import android.os.Handler;
import android.os.Message;

class ThreadHandler$1 implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message msg) {
        throw null;
    }
}
