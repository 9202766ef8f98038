package com.alrodor.identity.platform.network.wss;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 超时管理器
 *
 * ============================== 功能 ==============================
 * 统一管理两类超时定时器：
 *
 * 1. 发送超时（Send Timeout）
 *    - 由调用方指定延时，Key 为 "send_" + msgId
 *
 * 2. 队列截止超时（Queue Deadline Timeout）
 *    - 固定延时 60 秒，Key 为 "queue_" + msgId
 *
 * ============================== 线程模型 ==============================
 * - 用 ConcurrentHashMap 维护多个定时器（ScheduledFuture），线程安全
 * - 所有超时任务在单线程 ScheduledExecutorService 上执行
 * - 重新注册同一 msgId 时会先取消旧任务
 */
public class TimeoutManager {

    /** 超时事件监听器 */
    public interface TimeoutListener {
        /** 发送超时回调 */
        void onSendTimeout();

        /** 队列截止超时回调 */
        void onQueueTimeout();
    }

    // ============================== 字段 ==============================
    /** 超时定时任务容器，key = 前缀 + msgId */
    public final ConcurrentHashMap<String, ScheduledFuture<?>> pendingFutures = new ConcurrentHashMap<>();
    /** ScheduledExecutorService 单线程池，处理所有超时任务 */
    public ScheduledExecutorService executor;
    /** 主线程 Handler */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 上次网络活动时间戳 */
    public volatile long lastActivityMillis = System.currentTimeMillis();
    /** 超时回调监听器 */
    public TimeoutListener listener;

    // ============================== 发送超时 ==============================

    /**
     * 启动发送超时检测
     *
     * 若同一 msgId 已有旧任务，先 cancel(false) 再覆盖，不会堆积多个任务。
     *
     * @param timeoutMs 超时时长（毫秒）
     * @param msgId     消息 ID（唯一标识，用于管理对应 msgId 的发送超时定时器）
     */
    public final void scheduleSendTimeout(long timeoutMs, String msgId) {
        // 取消可能残留的旧任务
        cancelTimeout("send_" + msgId);
        // The old future is cancelled before the new one is stored, so rescheduling a msgId
        // replaces its send timer rather than adding one.
        ensureExecutor();
        // The future is stored under the same send_ key that cancelSendTimeout removes. The queue_
        // prefix keeps the two timers for one msgId apart.
        ScheduledFuture<?> future = executor.schedule(
                new ConnectionTask(1, msgId, this),
                timeoutMs, TimeUnit.MILLISECONDS);
        // 以 send_ 前缀作为 Key
        pendingFutures.put("send_" + msgId, future);
    }

    /**
     * 取消发送超时
     *
     * @param msgId    消息 ID，与 scheduleSendTimeout 传入一致
     */
    public final void cancelSendTimeout(String msgId) {
        // 结合 "send_" 前缀，取消对应 msgId 的发送超时定时器
        cancelTimeout("send_" + msgId);
    }

    // ============================== 队列截止 ==============================

    /**
     * 注册队列截止超时（60 秒）
     *
     * @param msgId      消息 ID（用于管理对应 msgId 的队列超时定时器）
     */
    public final void scheduleQueueTimeout(String msgId) {
        // Follows the same cancel-then-schedule order as the send timer.
        cancelTimeout("queue_" + msgId);
        ensureExecutor();
        // The deadline is fixed at 60 s; callers cannot pass their own.
        long delay = 60000L;
        ScheduledFuture<?> future = executor.schedule(
                new ConnectionTask(2, msgId, this),
                delay, TimeUnit.MILLISECONDS);
        pendingFutures.put("queue_" + msgId, future);
    }

    /**
     * 取消队列截止超时
     *
     * @param msgId    消息 ID，与 scheduleQueueTimeout 传入一致
     */
    public final void cancelQueueTimeout(String msgId) {
        cancelTimeout("queue_" + msgId);
    }

    // ============================== 生命周期 ==============================

    /** 确保 ScheduledExecutorService 已初始化并可使用 */
    public final synchronized void ensureExecutor() {
        // A shut-down pool is replaced, so scheduling still works afterwards. The method is
        // synchronized so two callers do not both create a pool.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(1);
        }
    }

    /**
     * 取消指定 Key 的超时定时器
     *
     * 从 pendingFutures Map 中 remove() 取出并 cancel(false)
     * - false = 不中断正在执行的任务
     *
     * @param msgId    定时器 Key（如 "send_xxx" 或 "queue_xxx"）
     */
    public final void cancelTimeout(String msgId) {
        // Removing before cancelling means each future is cancelled at most once. cancel(false)
        // lets an already running task finish, and an unknown key does nothing.
        ScheduledFuture<?> future = pendingFutures.remove(msgId);
        if (future != null && !future.isDone()) {
            future.cancel(false);
        }
    }
}
