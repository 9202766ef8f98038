/*
 * Tracks one session deadline on SystemClock.elapsedRealtime and polls it through a main-thread
 * handler. checkTimeout acts only after active has been set with a deadline. It reschedules itself
 * for the remaining time until the deadline passes, then marks the session timed out and calls
 * onSessionTimeout on the main thread. onSessionTimeout logs the elapsed time and the top
 * activity, finishes every tracked activity, and reports CODE_SESSION_TIME_OUT to IdentityCenter.
 * Flags and timestamps are changed under the instance lock; reset clears them and cancels the
 * pending check.
 */
package com.alrodor.identity.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import java.util.ArrayList;

/**
 * 会话超时守护类
 *
 * 负责监控整体会话超时时间，当超过截止时间时，
 * 关闭页面并通知业务方。
 */
public class SessionTimeoutGuard {

    /**
     * A single shared instance holds the process-wide session state.
     */
    public static final SessionTimeoutGuard INSTANCE = new SessionTimeoutGuard();

    /**
     * The handler is bound to the main looper, so timeoutCheck and the timeout callback both run
     * on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is an absolute time on the elapsedRealtime clock, which keeps counting through deep
     * sleep and ignores wall-clock changes.
     */
    public long deadlineMillis = 0L; // 截止时间
    public long startMillis = 0L; // 开始时间（用于计算耗时）
    public boolean active = false; // 是否处于激活状态
    public boolean timedOut = false; // 是否已超时

    public final Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            checkTimeout();
        }
    };

    /**
     * 检查会话是否已超时
     */
    public final void checkTimeout() {
        long remaining;
        synchronized (this) {
            // Returning here without rescheduling is what ends the polling loop once the session
            // is inactive or has already timed out.
            if (!active || timedOut) {
                return;
            }
            remaining = deadlineMillis - SystemClock.elapsedRealtime();
            // A remaining time of exactly zero counts as expired. The flags flip inside the lock,
            // so only one caller per session gets past the check above and goes on to notify.
            if (remaining <= 0L) {
                timedOut = true;
                active = false;
            }
        }

        if (remaining > 0L) {
            // 还没到超时时间，继续注册下一个检查
            mainHandler.removeCallbacks(timeoutCheck);
            mainHandler.postDelayed(timeoutCheck, Math.max(0L, remaining));
            return;
        }

        // 已超时，在主线程通知业务方
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new SessionTimeoutGuard$2(this));
        } else {
            onSessionTimeout();
        }
    }

    /**
     * 重置超时守护状态
     */
    public final void reset() {
        // Clearing timedOut lets a later session time out again.
        synchronized (this) {
            active = false;
            timedOut = false;
            deadlineMillis = 0L;
            startMillis = 0L;
        }
        mainHandler.removeCallbacks(timeoutCheck);
    }

    /**
     * 会话超时回调
     * 记录日志、关闭页面、通知业务方会话超时
     */
    public final void onSessionTimeout() {
        long elapsed;
        synchronized (this) {
            // The elapsed time is measured from startMillis; for example, 61234 ms is logged as
            // 61.234s.
            elapsed = SystemClock.elapsedRealtime() - startMillis;
        }

        // 取消超时检查定时器
        mainHandler.removeCallbacks(timeoutCheck);

        // 获取当前Activity信息
        IDActivityLifeCircle lifeCircle = IDActivityLifeCircle.instance;
        Activity topActivity = lifeCircle.getTopActivity();
        // With no tracked activity, the log records "none".
        String topActivityName = (topActivity == null) ? "none" : topActivity.getClass().getName();

        // 获取产品代码（用于日志）
        String productCode = IdentityCenter.getInstance().language;
        // This value is logged as certifyId but read from IdentityCenter's errorCode field;
        // String.valueOf turns a null into "null".
        String certifyId = IdentityCenter.getInstance().errorCode;

        // 记录超时事件日志
        RecordService.getInstance().recordEvent(
                RecordLevel.LOG_INFO,
                "SESSION_TIMEOUT",
                "topActivity", topActivityName,
                "elapsed", elapsed / 1000.0 + "s",
                "productCode", String.valueOf(productCode),
                "certifyId", String.valueOf(certifyId));
        // 1. 关闭当前所有Activity
        // 合并栈中的Activity与映射表中记录的Activity
        ArrayList<Activity> allActivities = new ArrayList<>(lifeCircle.activityStack);
        // Map entries not already in the stack are appended, so an activity held in both
        // collections is finished only once, and the finish loop runs over this copy.
        for (Activity activity : lifeCircle.activityClassMap.values()) {
            if (!allActivities.contains(activity)) {
                allActivities.add(activity);
            }
        }

        for (Activity activity : allActivities) {
            // Null entries and activities already finishing are skipped.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        // 2. 通知业务方会话超时
        IdentityCenter.getInstance().notifyFinish("CODE_SESSION_TIME_OUT");
    }
}
