/*
 * Describes one periodic job for the looper: a key, an interval in ticks, an action, and a visible
 * flag the looper checks before running it. When built with a lifecycle owner, the task takes its
 * starting visibility from the page. It observes the owner's lifecycle, turning visibility on at
 * resume and off at stop, and on destroy it removes itself from both the looper and the lifecycle.
 */
package com.cylabex.sdk.function.looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.cylabex.sdk.base.ui.BasePageFragment;
import com.cylabex.sdk.base.ui.BaseUiActivity;
import com.cylabex.sdk.base.ui.OldBaseActivity;

public class KuCoinLooperTask implements LifecycleObserver {
    private long interval;
    private Runnable action;
    private String key;

    Runnable getAction() {
        return action;
    }

    long getInterval() {
        return interval;
    }

    String getKey() {
        return key;
    }

    /****************Lifecycle ********************/
    private BasePageFragment owner;
    private boolean visible = true;

    boolean isVisible() {
        return visible;
    }

    void onFragmentVisibilityChanged(BasePageFragment fragment, boolean isVisibleToUser) {
        if(owner != null && owner.equals(fragment)) {
            visible = isVisibleToUser;
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    void onResume(LifecycleOwner owner) {
        // Any OldBaseActivity, including BaseUiActivity subclasses, counts as visible once
        // resumed. A fragment counts only when it is user-visible and not hidden.
        if (owner instanceof OldBaseActivity) {
            visible = true;
        } else if (owner instanceof BasePageFragment) {
            BasePageFragment fragment = (BasePageFragment) owner;
            if (fragment.getUserVisibleHint() && !fragment.isHidden()) {
                visible = true;
            }
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    void onStop(LifecycleOwner owner) {
        visible = false;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        visible = false;
        KuCoinLooper.INSTANCE.removeTask(this);
        owner.getLifecycle().removeObserver(this);
    }

    private KuCoinLooperTask(Builder builder) {
        interval = builder.interval;
        action = builder.action;
        key = builder.key;
        owner = builder.fragment;
        // Without an owner, the task never observes a lifecycle and stays visible until it is
        // removed.
        if (builder.owner != null) {
            if (builder.owner instanceof BasePageFragment) {
                visible = ((BasePageFragment) builder.owner).isVisibleToUser();
            } else if (builder.owner instanceof BaseUiActivity) {
                visible = ((BaseUiActivity) builder.owner).isPageResumed();
            }
            // addObserver brings the observer up to the owner's current state, so onResume may run
            // right away and override the value set above.
            builder.owner.getLifecycle().addObserver(this);
        }
    }

    public static final class Builder {
        private long interval;
        private Runnable action;
        private String key;
        private LifecycleOwner owner;
        private BasePageFragment fragment;

        public Builder(String key) {
            this.key = key;
        }

        /**
         * The interval defaults to 0 and the action to null. Both must be set before the task is
         * added, since the looper divides by the interval and runs the action immediately.
         */
        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setAction(Runnable action) {
            this.action = action;
            return this;
        }

        public Builder setOwner(LifecycleOwner owner) {
            this.owner = owner;
            if(owner instanceof BasePageFragment){
                this.fragment = (BasePageFragment) owner;
            }
            return this;
        }

        public KuCoinLooperTask build() {
            return new KuCoinLooperTask(this);
        }
    }
}
