/*
 * Runs a Callable posted to an Android Handler as a one-shot RunnableScheduledFuture whose result,
 * waiting and cancellation come from a ListenableFuture built with CallbackToFutureAdapter. The
 * completer of that future sits in an atomic reference, and whichever of run or cancellation takes
 * it first wins: the task either runs once and completes the future, or its callback is removed
 * from the handler.
 */
package ixrerex.core

import android.os.Handler
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Callable
import java.util.concurrent.Delayed
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * @param handler The handler the task is posted to; its pending callback is removed on cancellation
 * @param startTimeMillis The absolute start time of the task in [System.currentTimeMillis] time
 * @param task the task to complete
 */
internal class HandlerScheduledFuture<T>(handler: Handler, private val startTimeMillis: Long, private val task: Callable<T>) : RunnableScheduledFuture<T> {

    private val completer = AtomicReference<CallbackToFutureAdapter.Completer<T>>(null)
    /**
     * getFuture invokes the lambda at once, so the completer is stored during construction, before
     * the object can be posted.
     */
    private val future: ListenableFuture<T> = CallbackToFutureAdapter.getFuture<T> { completer ->
        attachCompleter(this@HandlerScheduledFuture, handler, completer)
    }

    override fun compareTo(other: Delayed): Int {
        val d1 = getDelay(TimeUnit.MILLISECONDS)
        val d2 = other.getDelay(TimeUnit.MILLISECONDS)
        // The task that starts sooner sorts first; e.g. delays of 50 and 200 ms give -1.
        return if (d1 < d2) -1 else if (d1 == d2) 0 else +1
    }

    override fun run() {
        // A null completer means cancellation already claimed it, so the task is skipped.
        val completer = completer.getAndSet(null)
        if (completer != null) {
            try {
                completer.set(task.call())
            } catch (e: Exception) {
                completer.setException(e)
            }
        }
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun get(): T? {
        return future.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): T? {
        return future.get(timeout, unit)
    }

    override fun getDelay(unit: TimeUnit): Long {
        // Goes negative once the start time has passed; e.g. start 1500 with the clock at 1000
        // gives 500 ms.
        return unit.convert(startTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
    }

    override fun isCancelled(): Boolean {
        return future.isCancelled
    }

    override fun isDone(): Boolean {
        return future.isDone
    }

    override fun isPeriodic(): Boolean {
        return false
    }

    companion object {

        fun <T> cancelPendingCallback(scheduledCancellableFuture: HandlerScheduledFuture<T>, handler: Handler) {
            val completer = scheduledCancellableFuture.completer.getAndSet(null)
            if (completer != null) {
                handler.removeCallbacks(scheduledCancellableFuture)
            }
        }

        fun <T> attachCompleter(cancellationFuture: HandlerScheduledFuture<T>, handler: Handler, completer: CallbackToFutureAdapter.Completer<T>): String {
            completer.addCancellationListener(
                { cancelPendingCallback(cancellationFuture, handler) },
                ImmediateExecutor.getInstance()
            )
            cancellationFuture.completer.set(completer)
            // The returned string is the debug tag that CallbackToFutureAdapter attaches to the
            // future.
            return "HandlerScheduledFuture-" + cancellationFuture.task
        }
    }
}
