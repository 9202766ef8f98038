/*
 * Checks SocketDispatcher, a thread fed from a blocking queue that passes each WebSocketRequest to
 * a RequestSender. Requests queued before start go out first and in order, a plain interrupt does
 * not stop it, and shutdown ends the thread. A latch counting three sends and a polled size check
 * let the test follow the thread's progress without fixed sleeps.
 */
package com.cylabex.network.websocket.core

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocketDispatcherTest {

    private fun request(topic: String) = WebSocketRequest().apply {
        type = "subscribe"
        this.topic = topic
    }

    @Test
    fun queuedRequestsGoOutInOrderAndOnlyShutdownStopsTheLoop() {
        // Synchronized because the dispatcher thread adds to it while the test thread reads its
        // size.
        val sent = Collections.synchronizedList(ArrayList<String?>())
        val latch = CountDownLatch(3)
        val queue = LinkedBlockingQueue<WebSocketRequest>()
        val dispatcher = SocketDispatcher(object : RequestSender {
            override fun send(request: WebSocketRequest) {
                sent.add(request.topic)
                latch.countDown()
            }
        }, queue)
        queue.add(request("a"))
        queue.add(request("b"))
        dispatcher.start()
        // Waits until a and b are sent, so the interrupt comes after both.
        assertTrue(waitFor { sent.size == 2 })
        // A plain interrupt is ignored: the dispatcher keeps taking.
        dispatcher.interrupt()
        queue.add(request("c"))
        // The latch reaches zero only on the third send, so c went out after the interrupt.
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("a", "b", "c"), sent.toList())

        dispatcher.shutdown()
        // join waits at most 5000 ms; isAlive being false shows the thread ended rather than the
        // wait timing out.
        dispatcher.join(5000)
        assertFalse(dispatcher.isAlive)
    }

    /**
     * Polls every 10 ms for up to 5 seconds and checks once more at the end, so a condition met
     * right at the deadline still counts.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            Thread.sleep(10)
        }
        return condition()
    }
}
