/*
 * Keeps one OkHttp WebSocket to a verification endpoint, signs its upgrade request, holds outgoing
 * messages while offline and reconnects with backoff. connect builds the URL, resizes sendQueue
 * from free heap, arms a 20-second connect timeout, signs and opens the socket; its listener flips
 * the connected and connecting flags, and onOpen drains pendingMessages into sendQueue and starts
 * heartbeat and idle checks. Failures, abnormal closes and timeouts from TimeoutManager through
 * ReconnectTimeoutListener all lead to attemptReconnect, which schedules a ConnectionTask that
 * calls connect again.
 */
package com.alrodor.identity.platform.network.wss;

import android.util.Base64;

import com.alrodor.identity.platform.IdentityCenter;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.network.NetworkEnv;
import com.alrodor.identity.platform.network.fallback.WssApiFallbackConfig;
import com.alrodor.identity.platform.utils.MiscUtil;
import com.alrodor.identity.util.IdentityUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {

    private static final String TAG = "WebSocket";
    /**
     * Counts consecutive attempts since the last successful open; reaching it disables
     * reconnecting.
     */
    private static final int MAX_RECONNECT_ATTEMPTS = 8;

    /**
     * volatile lets the double-checked locking in getInstance hand out only a fully built manager
     * to other threads.
     */
    public static volatile WebSocketManager instance;

    public final OkHttpClient httpClient;

    public ExecutorService executor;
    public ScheduledExecutorService scheduler;
    public WebSocket webSocket;

    public volatile int state = 0;
    /**
     * Raw list whose elements attemptReconnect casts to String; when it is null or empty,
     * reconnects target host instead.
     */
    public ArrayList urlList;
    /**
     * Advanced before each use, so with three URLs starting at index 0 the reconnects try indexes
     * 1, 2, 0, 1 and so on.
     */
    public int urlIndex = 0;
    public String connectedUrl;
    /**
     * Holds caller messages unframed while disconnected; onOpen frames them as it drains them,
     * judging expiry against their original creation time.
     */
    public final ConcurrentLinkedQueue<WsMessage> pendingMessages = new ConcurrentLinkedQueue<>();
    /**
     * connect and attemptReconnect both return early while either flag is true; connecting is
     * cleared by onOpen, onFailure, the exception path in connect and ConnectionTask before a
     * scheduled reconnect.
     */
    public boolean connected = false;
    public boolean connecting = false;
    /**
     * Set at the start of every connect call, even one that then returns early, and used as the
     * reconnect target when urlList is empty.
     */
    public String host;
    public String wsUrl;
    /**
     * Turned off by attemptReconnect once the attempt cap is reached, after which attemptReconnect
     * returns without doing anything.
     */
    public boolean reconnectEnabled = true;
    /**
     * Wait in milliseconds before the next scheduled reconnect; onOpen resets it to 2000.
     */
    public long reconnectDelay = 2000;
    public int reconnectAttempts = 0;


    public final SmartBackpressureQueue sendQueue;
    public final TimeoutManager timeoutManager;
    public String transactionId;
    /**
     * Created only when IdentityCenter has a network environment, so it can be null.
     */
    public WssApiFallbackConfig fallbackConfig;

    public interface WsMessageListener {
    }

    public interface ReconnectFailedListener {
    }

    // Reconnects when the heartbeat or the connection attempt times out
    static class ReconnectTimeoutListener implements TimeoutManager.TimeoutListener {
        /**
         * Manager whose socket is cancelled and whose reconnect cycle is started on either
         * timeout.
         */
        public final WebSocketManager manager;

        public ReconnectTimeoutListener(WebSocketManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onSendTimeout() {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, TAG, "onHeartbeatTimeout",
                    "\u23f0 Heartbeat timeout, connection may be broken, triggering reconnect");
            // cancel drops the socket at once without a closing handshake; attemptReconnect then
            // applies its own guards, so nothing is scheduled while connected or connecting is
            // still true.
            if (manager.webSocket != null) {
                manager.webSocket.cancel();
            }
            attemptReconnect(manager);
        }

        @Override
        public final void onQueueTimeout() {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, TAG, "onConnectTimeout",
                    "\u23f0 The connection times out, triggering a reconnection");
            if (manager.webSocket != null) {
                manager.webSocket.cancel();
            }
            attemptReconnect(manager);
        }
    }

    public WebSocketManager() {
        // Each timeout is 10 seconds, OkHttp pings every 30 seconds, and messages under 16 MiB go
        // out uncompressed.
        httpClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .minWebSocketMessageToCompress(16 * 1024 * 1024)
                .build();

        // 初始化 SmartBackpressureQueue
        sendQueue = new SmartBackpressureQueue(BackpressureStrategy.LOOSE);

        // 初始化超时管理器
        timeoutManager = new TimeoutManager();
        // Routes the connect and heartbeat timeouts from TimeoutCheckTask to a
        // cancel-and-reconnect.
        timeoutManager.listener = new ReconnectTimeoutListener(this);

        executor = Executors.newSingleThreadExecutor();
        // Runs the delayed ConnectionTask reconnects; connect recreates it if it has been shut
        // down.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // Initialize fallback config
        NetworkEnv env = IdentityCenter.getInstance().networkEnv;
        if (env != null) {
            this.fallbackConfig = new WssApiFallbackConfig();
        }

        // Background start-up task
        executor.submit(new androidx.camera.camera2.interop.c(this, 23));
    }

    // WebSocket backoff strategy:
    // the delay starts at 2 seconds and doubles after each attempt (2s -> 4s -> 8s),
    // maximum interval: 8 seconds,
    // retry times: up to 8 attempts.
    // When several URLs are configured they are tried in round-robin order.
    // The reconnection counters are reset once a connection opens.

    public static synchronized void attemptReconnect(WebSocketManager manager) {
        // Being static synchronized, calls from OkHttp callbacks and timeout handlers are
        // serialized on the class; setting connecting below makes each later call stop here until
        // the scheduled ConnectionTask clears it.
        if (!manager.reconnectEnabled || manager.connecting || manager.connected) {
            return;
        }

        // With a cap of 8, the ninth call since the last successful open lands here and disables
        // further attempts.
        if (manager.reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, TAG, "attemptReconnect ",
                    "\u274c The maximum number of reconnections has been reached " + MAX_RECONNECT_ATTEMPTS + "\uff0cStop reconnecting");
            manager.reconnectEnabled = false;
            return;
        }

        manager.connecting = true;
        manager.reconnectAttempts++;

        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, TAG, "attemptReconnect ",
                "\ud83d\udd04 the " + manager.reconnectAttempts + "/" + MAX_RECONNECT_ATTEMPTS + " reconnect\uff0c wait " + manager.reconnectDelay + "ms");

        // The delay is read before doubling, so attempts 1 to 8 wait 2, 4, 8, 8, 8, 8, 8 and 8
        // seconds, 54 seconds in all.
        long delay = manager.reconnectDelay;


        manager.reconnectDelay = Math.min(manager.reconnectDelay * 2, 8000);

        // Cycle through url each time and try to reconnect one by one.

        final String targetUrl;
        if (manager.urlList != null && !manager.urlList.isEmpty()) {
            manager.urlIndex = (manager.urlIndex + 1) % manager.urlList.size();
            targetUrl = (String) manager.urlList.get(manager.urlIndex);
        } else {
            targetUrl = manager.host;
        }



        // Type 3 reaches ConnectionTask's default branch, which clears connecting and calls
        // connect with the chosen URL and transactionId.
        manager.scheduler.schedule(new ConnectionTask(3, targetUrl, manager),
                delay, TimeUnit.MILLISECONDS);

    }

    /**
     * The unsynchronized read skips the lock once the instance exists, and the second check inside
     * the lock stops two racing threads from both constructing one.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Produces a text frame of key:value header lines, each ending in a newline, then an empty
     * line, then the UTF-8 payload; payload abc with type frame gives lines type:frame, seq:1, a
     * millisecond timestamp and a 32-hex id, then abc. Header order follows HashMap iteration, not
     * insertion. The result is a new WsMessage with its own id and creation time but the caller's
     * ttl, so its expiry window restarts at framing.
     */
    public static WsMessage buildFrame(WsMessage message, final String finish) {
        // 1. Construct HTTP/WebSocket header (must comply format, each line ends with \n, header ends with an empty line):
        Map<String, String> headers = new HashMap<>();
        headers.put("type", finish);    // frame or finish
        headers.put("seq", "1");
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));
        headers.put("id", UUID.randomUUID().toString().replace("-", ""));

        // 2. Construct Body
        byte[] body = message.payload == null ? null :
                message.payload.getBytes(StandardCharsets.UTF_8);

        // 3. Build complete messages (header + "\n\n" + body)
        StringBuilder headerSb = new StringBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerSb.append(entry.getKey())
                    .append(':')
                    .append(entry.getValue())
                    .append('\n');
        }
        headerSb.append('\n');

        String headerText = headerSb.toString();
        byte[] headerBytes = headerText.getBytes(StandardCharsets.UTF_8);

        // Splicing header and body
        byte[] finalData;
        // A null or empty payload yields just the header block ending in the blank line.
        if (body == null || body.length == 0) {
            finalData = headerBytes;
        } else {
            finalData = new byte[headerBytes.length + body.length];
            System.arraycopy(headerBytes, 0, finalData, 0, headerBytes.length);
            System.arraycopy(body, 0, finalData, headerBytes.length, body.length);
        }
        // Decoding the joined bytes as UTF-8 turns them back into one String for the new message's
        // payload.
        String frame = new String(finalData, StandardCharsets.UTF_8);
        return new WsMessage(frame, message.ttl);
    }

    /**
     * Order matters: host and the scheduler are refreshed before the guard, connecting is set
     * before any slow work so concurrent callers return, and the connect timeout is armed before
     * the socket opens so a hang still ends in a reconnect.
     */
    public final void connect(final String localhost, final String transactionId) {

        this.host = localhost;
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        if (connected || connecting) {
            return;
        }

        // The transaction id goes into the URL as given and is also signed as a query parameter
        // below.
        wsUrl = "wss://" + localhost + "/ws/verify/template?TransactionId=" + transactionId;
        connecting = true;

        // Resize the send queue according to the memory currently available
        Runtime runtime = Runtime.getRuntime();
        // Free heap is the maximum heap minus what is in use; above 150 MiB the queue holds 200,
        // above 80 MiB 100, otherwise 30, so 120 MiB free gives 100.
        long availableMemory = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        int capacity;
        if (availableMemory > 157286400L) {
            capacity = 200;
        } else if (availableMemory > 83886080L) {
            capacity = 100;
        } else {
            capacity = 30;
        }
        // Shrinking drops the oldest entries under the queue's lock and counts each in
        // droppedCount, so 50 queued with a new capacity of 30 drops 20; growing drops nothing.
        if (capacity != sendQueue.capacity) {
            sendQueue.capacity = capacity;
            sendQueue.lock.lock();
            try {
                while (sendQueue.deque.size() > sendQueue.capacity) {
                    if (sendQueue.deque.pollFirst() != null) {
                        sendQueue.droppedCount++;
                    }
                }
            } finally {
                sendQueue.lock.unlock();
            }
        }

        String appKey = MiscUtil.decodeBase64(IdentityUtils.gk());

        // Concurrent control (to prevent timeout management resource leakage)
        if (timeoutManager != null) {
            // Replaces any earlier connect timeout with a one-shot 20-second check that ends in
            // onQueueTimeout; the future is stored under connect so onOpen, onFailure and the
            // exception path can cancel it.
            timeoutManager.cancelTimeout("connect"); // Clean up possible old connection timeout
            timeoutManager.ensureScheduler();
            ScheduledFuture<?> connectFuture = timeoutManager.scheduler.schedule(
                    new TimeoutCheckTask(timeoutManager, 1), 20000L, TimeUnit.MILLISECONDS);
            timeoutManager.futures.put("connect", connectFuture);
        }


        // Builds an ACS3-HMAC-SHA256 Authorization header: the canonical request joins method,
        // path, sorted query, canonical headers, signed header names and the body hash with
        // newlines.
        SignatureRequest request = new SignatureRequest(localhost);
        request.queryParams.put("TransactionId", transactionId);
        try {
            // ACS3-HMAC-SHA256 request signature
            TreeMap flattenedParams = new TreeMap<>();
            TreeMap queryParams = request.queryParams;
            TreeMap signedRequestHeaders = request.headers;
            SignatureService.flattenParams(flattenedParams, "", queryParams);
            // The flattened parameters replace the contents of request.queryParams in place, so
            // the request keeps the same map.
            queryParams.clear();
            queryParams.putAll(flattenedParams);
            String canonicalQuery = SignatureService.buildCanonicalQueryString(queryParams);
            String hashedPayload = SignatureService.hexEncode(
                    MessageDigest.getInstance("SHA-256").digest("".getBytes(StandardCharsets.UTF_8)));
            // The body hash is SHA-256 of an empty body, and it must be added before the canonical
            // headers are built so the signature covers it.
            request.headers.put("x-acs-content-sha256", hashedPayload);
            SignatureService.CanonicalHeadersResult canonicalHeaders =
                    SignatureService.buildCanonicalHeaders(signedRequestHeaders);
            String canonicalRequest = String.join("\n", request.method, request.path, canonicalQuery,
                    canonicalHeaders.canonicalHeaders, canonicalHeaders.signedHeaders, hashedPayload);
            // The string to sign is the algorithm name plus the hex SHA-256 of the canonical
            // request; its HMAC-SHA256 becomes the signature, with the decoded app key as
            // credential.
            String stringToSign = "ACS3-HMAC-SHA256\n" + SignatureService.hexEncode(
                    MessageDigest.getInstance("SHA-256").digest(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
            byte[] secret = "YOUR_ACCESS_KEY_SECRET".getBytes(StandardCharsets.UTF_8);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, mac.getAlgorithm()));
            String signature = SignatureService.hexEncode(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));
            signedRequestHeaders.put("Authorization", "ACS3-HMAC-SHA256 Credential=" + appKey
                    + ",SignedHeaders=" + canonicalHeaders.signedHeaders + ",Signature=" + signature);

        } catch (Exception e) {
            // A signing failure is only logged and the socket is still opened, without an
            // Authorization header if the failure came before it was set.
            RecordService.getInstance().recordException(e);
        }

        // Sixteen random bytes encode to a 24-character Base64 handshake key.
        byte[] nonce = new byte[16];
        try {
            new SecureRandom().nextBytes(nonce);

            String secWebSocketKey = Base64.encodeToString(nonce, Base64.NO_WRAP);

            final String _host = localhost;
            Map<String, String> headers = request.headers;
            Request.Builder builder = new Request.Builder().header("Connection", "Upgrade")
                    .header("Sec-WebSocket-Key", secWebSocketKey)
                    .header("Sec-WebSocket-Version", "13")
                    .header("Sec-WebSocket-Protocol", "awap")
                    .header("X-Client-Header-Host", _host)
                    .header("host", _host);
            // header() replaces any value already set under the same name, so signed headers
            // override the fixed upgrade headers on a clash.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            Request request1 = builder.url(wsUrl).build();
            // newWebSocket returns at once; the callbacks below run later on OkHttp's threads and
            // share the flags and counters with the reconnect path.
            webSocket = httpClient.newWebSocket(request1, new WebSocketListener() {

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, TAG, "onClosed", "code:" + code + "  reason:" + reason);
                    connected = false;
                    timeoutManager.cancelTimeout("heartbeat");
                    // Code 1000 is a normal closure and ends the session; any other code starts
                    // the reconnect cycle.
                    if (code != 1000) {
                        WebSocketManager.attemptReconnect(WebSocketManager.this);
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    connected = false;
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, TAG, "onClosing", "code:" + code + "  reason:" + reason);
                    timeoutManager.cancelTimeout("heartbeat");
                    // Replies with the peer's code (1000 when the peer sent none) and reason to
                    // complete the closing handshake. onClosed follows.
                    webSocket.close(code == 1005 ? 1000 : code, reason);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {

                    // Both flags are cleared before attemptReconnect because its guard returns
                    // while either is true.
                    if (timeoutManager != null) {
                        timeoutManager.cancelTimeout("connect");
                        timeoutManager.cancelTimeout("heartbeat");
                    }
                    connected = false;
                    connecting = false;

                    String message = "Connection Failed:" + t;
                    if (response != null) {
                        message += "\nheaders:" + response.headers() + "\nresponse code\uff1a" + response.code();
                    }
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, TAG, "onFailure ", message);

                    WebSocketManager.attemptReconnect(WebSocketManager.this);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    // Only refreshes the activity time read by the heartbeat and idle checks; the
                    // text itself is not handled here.
                    timeoutManager.lastActivityMillis = System.currentTimeMillis();
                }

                @Override
                public void onOpen(WebSocket webSocket, Response response) {

                    // Cancelling the connect timeout first keeps the 20-second check from tearing
                    // down a socket that has just opened; the backoff counters then start over.
                    connectedUrl = _host;
                    timeoutManager.cancelTimeout("connect");
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, TAG, "onOpen", "Connection Opened", "wsUrl:", wsUrl);

                    connected = true;
                    connecting = false;
                    reconnectDelay = 2000;
                    reconnectAttempts = 0;

                    final TimeoutManager tm = WebSocketManager.this.timeoutManager;
                    final SmartBackpressureQueue queue = WebSocketManager.this.sendQueue;

                    //////////////////////////////////////////////////////////
                    // Process Pending Messages Queue with Timeout Management //
                    //////////////////////////////////////////////////////////

                    // The ConcurrentLinkedQueue returns null when the queue is empty
                    WsMessage pendingMsg;
                    // Each pending message is skipped when older than its ttl (10 seconds by
                    // default) or empty; one whose text contains finish anywhere is framed as
                    // finish, the rest as frame.
                    while ((pendingMsg = pendingMessages.poll()) != null) {
                        // Check if the queued-up message has expired
                        if (pendingMsg.isExpired()) {
                            continue;
                        }

                        String rawMessage = pendingMsg.payload;
                        if (rawMessage == null || rawMessage.isEmpty()) {
                            continue;
                        }

                        WsMessage sendMsg;
                        if (rawMessage.contains("finish")) {
                            sendMsg = WebSocketManager.buildFrame(pendingMsg, "finish");
                        } else {
                            sendMsg = WebSocketManager.buildFrame(pendingMsg, "frame");
                        }

                        final String messageId = sendMsg.id;

                        // Queue and set timeout
                        SmartBackpressureQueue.OfferResult result = queue.offer(sendMsg);

                        // Only accepted frames get timeouts, keyed by the new frame's id rather
                        // than the pending message's id.
                        if (result.isAccepted()) {
                            tm.scheduleSendTimeout(sendMsg.ttl, messageId);
                            tm.scheduleQueueTimeout(messageId);
                        } else {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, TAG, "Send ", "false", "msg",
                                    "Queue messages to be sent are discarded by backpressure [" + result + "]\uff1a stats=" + queue.getStats());
                        }
                    }

                    // Heartbeat check every 32.5s
                    timeoutManager.cancelTimeout("heartbeat");
                    timeoutManager.ensureScheduler();
                    // Runs every 32.5 seconds and fires onSendTimeout once 65 seconds pass without
                    // a message, so silence is noticed between 65 and 97.5 seconds after the last
                    // one.
                    ScheduledFuture<?> heartbeatFuture = timeoutManager.scheduler.scheduleWithFixedDelay(
                            new TimeoutCheckTask(timeoutManager, 2), 32500L, 32500L, TimeUnit.MILLISECONDS);
                    timeoutManager.futures.put("heartbeat", heartbeatFuture);

                    // Idle check every 150s
                    synchronized (timeoutManager) {
                        // Checks every 150 seconds for 300 seconds without a message; its callback
                        // type does nothing, so this check never closes the socket.
                        timeoutManager.cancelTimeout("idle");
                        timeoutManager.ensureScheduler();
                        ScheduledFuture<?> idleFuture = timeoutManager.scheduler.scheduleWithFixedDelay(
                                new TimeoutCheckTask(timeoutManager, 0), 150000L, 150000L, TimeUnit.MILLISECONDS);
                        timeoutManager.futures.put("idle", idleFuture);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or opening the request undoes the attempt's state and goes
            // straight into the backoff cycle.
            if(timeoutManager!=null) {
                timeoutManager.cancelTimeout("connect");
            }
            connecting = false;
            RecordService.getInstance().recordException(e);
            WebSocketManager.attemptReconnect(WebSocketManager.this);
        }
    }



    /**
     * While disconnected the raw message is parked, evicting the oldest until the count is under
     * sendQueue's capacity (50 if not positive); with capacity 30 and 30 parked, one is dropped
     * and the new one added.
     */
    public final void send(final WsMessage message, final String type) {
        if (!connected) {
            int maxQueue = (sendQueue != null && sendQueue.capacity > 0) ?
                    sendQueue.capacity : 50;

            while (pendingMessages.size() >= maxQueue) {
                pendingMessages.poll();
            }

            pendingMessages.add(message);
            return;
        }
        // Construct message format
        final WsMessage sendMsg = buildFrame(message, type);

        // backpressure control
        final SmartBackpressureQueue.OfferResult result = sendQueue.offer(sendMsg);

        // An accepted frame gets a send timeout of its ttl and a queue timeout, both keyed by its
        // id; a rejected one is only logged.
        if (result.isAccepted()) {
            timeoutManager.scheduleSendTimeout(sendMsg.ttl, sendMsg.id);
            timeoutManager.scheduleQueueTimeout(sendMsg.id);
        } else {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, TAG, "Send ", "false", "msg",
                    " Back pressure discarded [" + result + "]\uff1a" + sendMsg.id + " stats=" + sendQueue.getStats());
        }

    }

}
