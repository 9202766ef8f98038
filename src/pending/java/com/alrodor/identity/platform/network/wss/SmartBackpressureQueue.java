package com.alrodor.identity.platform.network.wss;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 背压队列（生产者 - 消费者之间的缓冲区管理）
 *
 * ══════════════════════════ 三级背压策略说明 ══════════════════════════
 *
 * 水位线划分（根据当前队列填充率 rate = size / capacity）：
 *
 * ┌──────────────────────────┬─────────────────────────────────────────────┐
 * │ 水位区间                  │ 触发动作                                     │
 * ├──────────────────────────┼─────────────────────────────────────────────┤
 * │ r < warning              │ ACCEPTED：正常入队                           │
 * ├──────────────────────────┼─────────────────────────────────────────────┤
 * │ warning ≤ r < critical   │ ACCEPTED_WITH_EVICTION：移除最旧 1 条，入队   │
 * ├──────────────────────────┼─────────────────────────────────────────────┤
 * │ critical ≤ r < 1.0       │ ACCEPTED_WITH_EVICTION：移除最旧 2 条，入队   │
 * ├──────────────────────────┼─────────────────────────────────────────────┤
 * │ r ≥ 1.0                  │ ACCEPTED_FORCE_EVICT：移除最旧 2 条，入队     │
 * └──────────────────────────┴─────────────────────────────────────────────┘
 *
 * 关键特点：
 * - **不阻塞调用方**：所有策略在入队前同步完成
 * - **过期消息优先丢弃**：offer() 入队前，队列中所有过期消息自动清理
 *
 * ══════════════════════════════ 线程安全 ══════════════════════════════
 *
 * offer / poll / size / getStats 通过 ReentrantLock 保证原子性。
 * droppedCount / evictedCount / offeredCount 使用普通变量（在 lock 内修改）。
 *
 * @see WsMessage  队列中存放的消息结构
 */
public class SmartBackpressureQueue {

    // ============================== 数据结构 ==============================

    /** 底层使用 ArrayDeque 作为队列载体 */
    public final ArrayDeque<WsMessage> queue;

    /** 线程锁，保证所有操作原子性 */
    public final ReentrantLock lock = new ReentrantLock();

    /** 背压配置策略（水位线参数） */
    public final BackpressureStrategy strategy;

    /** 队列最大容量上限 */
    public volatile int capacity = 100;

    /** 累计入队尝试次数（包括丢弃的） */
    public int offeredCount = 0;

    /** 累计因过期而丢弃的消息数 */
    public int droppedCount = 0;

    /** 累计被移除的消息总数（过期清理与水位线驱逐） */
    public int evictedCount = 0;

    // ============================== 内部类/枚举 ==============================

    /**
     * 入队操作结果
     */
    public static enum OfferResult {
        /** 消息正常入队，队列水位在安全区 */
        ACCEPTED,
        /** 消息入队但触发了驱逐（移除旧消息以腾出空间） */
        ACCEPTED_WITH_EVICTION,
        /** 队列满溢后强封顶入队（触发强制驱逐 2 条） */
        ACCEPTED_FORCE_EVICT,
        /** 消息已过期，不予入队直接丢弃 */
        DROPPED_ALREADY_EXPIRED;

        /** 是否成功入队（对应 ACCEPTED*，三个值） */
        public boolean isAccepted() {
            return this == ACCEPTED
                    || this == ACCEPTED_WITH_EVICTION
                    || this == ACCEPTED_FORCE_EVICT;
        }

        /** 是否已丢弃（过期消息不入队） */
        public boolean isDropped() {
            // DROPPED_ALREADY_EXPIRED is the only value outside the accepted set, so this is true
            // for exactly that result.
            return !isAccepted();
        }
    }

    /**
     * 队列统计快照（在 lock 内采集）
     *
     * @see SmartBackpressureQueue#getStats()  获取快照
     */
    public static class Stats {
        /** 累计入队尝试总数（包括丢弃的） */
        public final int offered;
        /** 累计因过期而丢弃的消息数 */
        public final int dropped;
        /** 累计被移除的消息总数 */
        public final int evicted;
        /** 当前队列中的消息数量 */
        public final int queued;
        /** 队列最大容量 */
        public final int capacity;

        public Stats(int offered, int dropped, int evicted, int queued, int capacity) {
            this.offered   = offered;
            this.dropped   = dropped;
            this.evicted   = evicted;
            this.queued    = queued;
            this.capacity  = capacity;
        }

        @Override
        public final String toString() {
            // 丢弃率（百分比，保留一位小数）
            float dropRate = (offered == 0 ? 0.0F : (float) dropped / offered) * 100.0F;
            // Drop rate counts only messages that were expired on arrival, not evictions. Zero
            // offers report 0.0%; e.g. 3 dropped of 40 offered gives "7.5%".
            return new StringBuilder("BackpressureStats{offered=").append(offered)
                    .append(", dropped=").append(dropped)
                    .append(", evicted=").append(evicted)
                    .append(", queue=").append(queued).append("/").append(capacity)
                    .append(", dropRate=").append(String.format("%.1f%%", Float.valueOf(dropRate)))
                    .append("}").toString();
        }
    }

    // ============================== 构造方法 ==============================

    /**
     * 自定义水位线策略构造
     *
     * @param strategy 背压策略（决定 3 级水位行为）
     */
    public SmartBackpressureQueue(BackpressureStrategy strategy) {
        // Strategy is not null-checked, and offer() reads its thresholds on every call.
        this.strategy = strategy;
        this.queue    = new ArrayDeque<>();
    }

    // ============================== 核心操作 ==============================

    /**
     * 非阻塞入队（offer）
     *
     * ┌──────────────────────── 处理流程 ────────────────────────┐
     * │  ① 所有调用计数 +1 → offeredCount++                      │
     * │  ② 消息已过期？                                          │
     * │     → YES：droppedCount++，返回 DROPPED_ALREADY_EXPIRED  │
     * │     → NO：进入下一步                                     │
     * │  ③ 清理队列中所有已过期的消息（遍历并移除）              │
     * │  ④ 计算当前填充率 rate = queue.size() / capacity         │
     * │     并按水位线执行对应策略                               │
     * └──────────────────────────────────────────────────────────┘
     *
     * @param msg WsMessage 待入队的消息（必须非 null，否则 NPE）
     * @return OfferResult 入队结果（ACCEPTED / ACCEPTED_WITH_EVICTION / ACCEPTED_FORCE_EVICT / DROPPED_ALREADY_EXPIRED）
     */
    public final OfferResult offer(WsMessage msg) {
        lock.lock();
        try {
            // Counted before the expiry check, so offered includes dropped messages.
            offeredCount++;

            // ── 步骤 1：丢弃已过期的消息 ──
            if (msg.isExpired()) {
                droppedCount++;
                // An expired message returns before the cleanup scan, so the queue is left
                // untouched.
                return OfferResult.DROPPED_ALREADY_EXPIRED;
            }

            // ── 步骤 2：清理队列中已过期的消息 ──
            Iterator<WsMessage> it = queue.iterator();
            // This is a full scan on every offer. Expired items removed here count as evicted, not
            // dropped.
            while (it.hasNext()) {
                WsMessage item = it.next();
                if (item.isExpired()) {
                    it.remove();
                    evictedCount++;
                }
            }

            // ── 步骤 3：计算当前填充率，判断水位线 ──
            float rate = (float) queue.size() / capacity;

            // Rate is measured after cleanup, e.g. capacity 100 with 80 live items gives 0.8. With
            // capacity 0 the rate is NaN or Infinity, so every offer lands in the last branch.
            // Each band is reachable only if warning < critical < 1.
            if (rate < strategy.warningThreshold) {
                // ── 正常区：填充率 < warning ──
                queue.addLast(msg);
                return OfferResult.ACCEPTED;

            } else if (rate < strategy.criticalThreshold) {
                // ── 警戒区：warning ≤ 填充率 < critical ──
                // 移除最旧 1 条
                evictOldest();
                // One out, one in: the size does not drop in this band.
                queue.addLast(msg);
                return OfferResult.ACCEPTED_WITH_EVICTION;

            } else if (rate < 1.0f) {
                // ── 危险区：critical ≤ 填充率 < 100% ──
                // 移除最旧 2 条
                evictOldest();
                // Two out, one in: the size shrinks by one when at least two items are queued.
                evictOldest();
                queue.addLast(msg);
                return OfferResult.ACCEPTED_WITH_EVICTION;

            } else {
                // ── 强制模式：填充率 ≥ 100% ──
                // 移除最旧 2 条后入队
                evictOldest();
                evictOldest();
                // Eviction is the same as in the band above; only the result tells callers that
                // the queue had reached capacity.
                queue.addLast(msg);
                return OfferResult.ACCEPTED_FORCE_EVICT;
            }

        } finally {
            lock.unlock();
        }
    }

    /**
     * 非阻塞出队（poll）
     *
     * 在取出消息前，会先清理队列头部所有已过期的消息（while 循环），
     * 保证返回的消息未过期。若队列为空则返回 null。
     *
     * @return WsMessage 队列中的下一条消息；清理后队列为空则返回 null
     */
    public final WsMessage poll() {
        lock.lock();
        try {
            // 跳过所有过期消息，确保返回的消息未过期
            while (!queue.isEmpty() && queue.peekFirst().isExpired()) {
                // Only expired items at the head are removed. Expired ones further back stay until
                // they reach the head or the next offer scans them.
                WsMessage expired = queue.pollFirst();
                evictedCount++;
            }
            // Returns null when the queue is empty after cleanup.
            return queue.pollFirst();
        } finally {
            lock.unlock();
        }
    }

    // ============================== 辅助能力 ==============================

    /**
     * 获取当前队列中的消息数量（线程安全）
     */
    public final int size() {
        lock.lock();
        try {
            return queue.size();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取当前队列统计快照
     *
     * 所有字段在锁内采集，保证快照一致性。
     *
     * @see Stats  统计快照的数据结构定义
     */
    public final Stats getStats() {
        lock.lock();
        try {
            // Counters and size are read under one lock, so the snapshot agrees with itself.
            return new Stats(offeredCount, droppedCount, evictedCount, queue.size(), capacity);
        } finally {
            lock.unlock();
        }
    }

    // ============================== 内部方法 ==============================

    /**
     * 驱逐队列头部（最旧）的一条消息
     *
     * 从队列头部取出一条消息，如果成功取出（队列非空），evictedCount++。
     * 不自行加锁，需在 lock 内调用。
     *
     * @see #offer(WsMessage)  调用方
     */
    public final void evictOldest() {
        // Takes no lock itself, so callers outside offer() must hold lock or they race with offer
        // and poll. On an empty queue nothing is removed or counted.
        WsMessage evicted = queue.pollFirst();
        if (evicted != null) {
            evictedCount++;
            System.currentTimeMillis();
        }
    }
}
