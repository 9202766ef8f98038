/*
 * Observer wrapper that forwards a change only while the SingleLiveEvent's shared pending flag is
 * set. The atomic compareAndSet clears that flag, so when several wrappers share one event, only
 * the first to clear it forwards the value.
 */
package com.obvator.poloniex.main.mvvmbase;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent event;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.event = singleLiveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object t) {
        // Delivers the value only once per pending event
        if (this.event.pending.compareAndSet(true, false)) {
            this.observer.onChanged(t);
        }
    }
}
