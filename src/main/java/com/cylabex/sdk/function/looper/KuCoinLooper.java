/*
 * Runs registered periodic tasks from one shared one-second timer. Tasks are kept by key. addTask
 * runs each action once at once and starts the timer if the app is in the foreground. Each tick
 * runs every visible task whose interval divides the tick count. Tasks track their own visibility,
 * which onFragmentShowOrHide forwards to them, and the timer stops when the last task is removed.
 */
package com.cylabex.sdk.function.looper;

import com.blankj.utilcode.util.AppUtils;
import com.cylabex.sdk.base.ui.BasePageFragment;
import com.cylabex.sdk.function.net.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public enum KuCoinLooper {
    INSTANCE;

    //负责控制整个循环
    private Disposable mainTimer;
    /**
     * Keyed by task key. Adding a task whose key is already present replaces the earlier task, and
     * a null key throws.
     */
    private ConcurrentHashMap<String, KuCoinLooperTask> looperContainer = new ConcurrentHashMap<>();

    KuCoinLooper() {
    }

    /**
     * Restarting on error keeps the loop alive, with the count back at 0.
     */
    private void onTimerError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        startLoop();
    }

    private void onTick(Long aLong) throws Exception {
        // 计数超过180秒后重新开始计时
        if (aLong > 180L) {
            startLoop();
            return;
        }
        Collection<KuCoinLooperTask> values = looperContainer.values();
        for (KuCoinLooperTask looperTask :
                values) {
            if (looperTask != null && looperTask.isVisible() && aLong % looperTask.getInterval() == 0) {
                looperTask.getAction().run();
            }
        }
    }

    public void addTask(KuCoinLooperTask... looperTasks) {
        for (KuCoinLooperTask looperTask :
                looperTasks) {
            looperContainer.put(looperTask.getKey(), looperTask);
            looperTask.getAction().run();//立即执行一次
        }
        if (AppUtils.isAppForeground()) {
            startLoop();
        }
    }

    public void clearAllTask() {
        looperContainer.clear();
        stopLoop();
    }

    public void onFragmentShowOrHide(BasePageFragment fragment, boolean isVisibleToUser) {
        Collection<KuCoinLooperTask> values = looperContainer.values();
        for (KuCoinLooperTask looperTask :
                values) {
            if (looperTask != null) {
                looperTask.onFragmentVisibilityChanged(fragment, isVisibleToUser);
            }
        }
    }

    /**
     * 一般不要调用这个方法，LifecycleOwner销毁时，
     * 触发器会自动从列表中删除
     */
    public void removeTask(KuCoinLooperTask looperTask) {
        removeTask(looperTask.getKey());
    }

    public void startLoop() {
        if (looperContainer.isEmpty()) {
            return;
        }
        // Because the old timer is disposed first, every start, including each addTask made in the
        // foreground, resets the tick count to 0.
        stopLoop();//停止之前的timer
        mainTimer = Observable.interval(1, TimeUnit.SECONDS).compose(RxSchedulers.applySchedulers()).subscribe(aLong -> onTick(aLong), throwable -> onTimerError(throwable));
    }

    public void stopLoop() {
        if (mainTimer != null) {
            mainTimer.dispose();
            mainTimer = null;
        }
    }

    /**
     * 一般不要调用这个方法，LifecycleOwner销毁时，
     * 触发器会自动从列表中删除
     */
    public void removeTask(String key) {
        // Removal is by key, so it removes whichever task holds that key at that moment.
        looperContainer.remove(key);
        if (looperContainer.isEmpty()) {
            stopLoop();
        }
    }

}
