/*
 * Stand-in for the exchange's server (see ExchangeServer): the WebSocket channels, in the
 * protocol of the app's NewTradeSystemWebSocket*DataSourceImpl and FutureWebSocket*DataSourceImpl.
 * A client sends {"event":"subscribe","channel":[name],"symbols":[..], ...}; the server answers
 * {"event":"subscribe","channel":name}, then pushes {"channel":name,"data":[items]}: a snapshot at
 * once, and again on each change of the state that concerns the subscription. A private socket
 * first authenticates with the session ({"channel":["webAuth"],"params":{"sessionId":..}}).
 * Frames are gzip-compressed binary where the URL asks for gzip=true, else text; "ping" gets "pong".
 *
 * A group adds a channel with server.feed(path, channel, feed); the spot channels are here.
 */
package exchange;

import static exchange.Call.obj;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.zip.GZIPOutputStream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

final class Sockets implements ExchangeServer.Group {

    /** One subscription of one socket. */
    public static final class Sub {
        public final String channel;
        public final List<String> symbols;
        public final Map<String, Object> message;
        /** The signed-in account on a private socket, else null. */
        public final State.Account account;

        Sub(String channel, List<String> symbols, Map<String, Object> message, State.Account account) {
            this.channel = channel;
            this.symbols = symbols;
            this.message = message;
            this.account = account;
        }

        public boolean covers(String symbol) {
            return symbols.isEmpty() || symbols.contains("all") || symbols.contains(symbol);
        }
    }

    /** What a channel pushes: for a snapshot topic and subject are null; empty pushes nothing. */
    public interface Feed {
        List<?> items(State state, Sub sub, String topic, Object subject);
    }

    @Override
    public void register(ExchangeServer server) {
        for (String path : List.of("/ws/public", "/ws/private", "/ws/v3/public", "/ws/v3/private", "/ws/customer")) {
            server.route("GET", path, call -> new MockResponse().withWebSocketUpgrade(new Socket(server, call, path)));
        }
        server.feed("/ws/public", "mini_ticker", (state, sub, topic, subject) -> {
            if (topic != null && !topic.equals("ticker")) return List.of();
            List<Object> items = new ArrayList<>();
            for (State.Pair pair : Markets.pairs(state)) {
                if (sub.covers(pair.symbol) && (subject == null || subject == pair)) items.add(Markets.ticker(state, pair));
            }
            return items;
        });
        server.feed("/ws/public", "depth", (state, sub, topic, subject) -> {
            if (topic != null && !topic.equals("book")) return List.of();
            List<Object> items = new ArrayList<>();
            for (State.Pair pair : Markets.pairs(state)) {
                if (!sub.covers(pair.symbol) || (subject != null && subject != pair)) continue;
                Object scale = sub.message.get("scale");
                String level = scale instanceof List && !((List<?>) scale).isEmpty() ? String.valueOf(((List<?>) scale).get(0)) : "1";
                Object limit = sub.message.get("limit");
                Map<String, Object> book = Markets.book(state, pair, limit == null ? 20 : (int) Double.parseDouble(String.valueOf(limit)), level);
                book.put("fromWs", true);
                items.add(book);
            }
            return items;
        });
        server.feed("/ws/public", "trades", (state, sub, topic, subject) -> {
            if (!"trade".equals(topic) || !sub.covers(((State.Trade) subject).symbol)) return List.of();
            return List.of(Markets.trade((State.Trade) subject));
        });
        Feed candles = (state, sub, topic, subject) -> {
            if (topic != null && !topic.equals("ticker")) return List.of();
            List<Object> items = new ArrayList<>();
            for (State.Pair pair : Markets.pairs(state)) {
                if (sub.covers(pair.symbol) && (subject == null || subject == pair)) items.add(Markets.candle(state, pair, sub.channel));
            }
            return items;
        };
        for (String interval : List.of("minute_1", "minute_5", "minute_10", "minute_15", "minute_30", "hour_1", "hour_2",
                "hour_4", "hour_6", "hour_12", "day_1", "day_3", "week_1", "month_1")) {
            server.feed("/ws/public", "candles_" + interval, candles);
        }
        server.feed("/ws/private", "orders", (state, sub, topic, subject) -> {
            if (!"order".equals(topic) || ((State.Order) subject).account != sub.account) return List.of();
            return List.of(Spot.order((State.Order) subject));
        });
    }

    /** One open socket: its subscriptions and, once authenticated, its account. */
    static final class Socket extends WebSocketListener {
        private final ExchangeServer server;
        private final String path;
        private final boolean gzip;
        private final Map<String, Sub> subs = new ConcurrentHashMap<>();
        private volatile State.Account account;
        private volatile WebSocket socket;
        private final BiConsumer<String, Object> listener = this::changed;

        Socket(ExchangeServer server, Call call, String path) {
            this.server = server;
            this.path = path;
            this.gzip = "true".equals(call.param("gzip"));
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            server.state.listen(listener);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(WebSocket webSocket, String text) {
            Map<String, Object> message;
            try {
                message = Call.GSON.fromJson(text, Map.class);
            } catch (RuntimeException e) {
                send(obj("event", "error", "message", "Malformed message"));
                return;
            }
            String event = String.valueOf(message.get("event"));
            List<String> channels = names(message.get("channel"));
            List<String> symbols = names(message.get("symbols"));
            switch (event) {
                case "ping":
                    send(obj("event", "pong"));
                    break;
                case "unsubscribe_all":
                    subs.clear();
                    send(obj("event", "unsubscribe_all"));
                    break;
                case "unsubscribe":
                    for (String channel : channels) {
                        subs.remove(channel);
                        send(obj("event", "unsubscribe", "channel", channel));
                    }
                    break;
                case "subscribe":
                    for (String channel : channels) subscribe(channel, symbols, message);
                    break;
                default:
                    send(obj("event", "error", "message", "Unknown event " + event));
            }
        }

        private void subscribe(String channel, List<String> symbols, Map<String, Object> message) {
            if (channel.equals("webAuth")) {
                Object params = message.get("params");
                String sessionId = params instanceof Map ? String.valueOf(((Map<?, ?>) params).get("sessionId")) : null;
                account = server.state.session(sessionId == null ? null : sessionId.split(";")[0].trim());
                if (account == null) {
                    send(obj("event", "error", "message", "Authentication failed"));
                } else {
                    send(obj("channel", "webAuth", "data", List.of(obj("success", true, "ts", System.currentTimeMillis()))));
                }
                return;
            }
            Feed feed = server.feed(path, channel);
            if (feed == null || (path.contains("private") && account == null)) {
                send(obj("event", "error", "message", feed == null ? "Unknown channel " + channel : "Not authenticated"));
                return;
            }
            Sub old = subs.get(channel);
            List<String> all = new ArrayList<>(symbols);
            if (old != null) for (String symbol : old.symbols) if (!all.contains(symbol)) all.add(symbol);
            Sub sub = new Sub(channel, all, message, account);
            subs.put(channel, sub);
            send(obj("event", "subscribe", "channel", channel));
            push(sub, feed.items(server.state, sub, null, null));
        }

        private void changed(String topic, Object subject) {
            for (Sub sub : subs.values()) {
                Feed feed = server.feed(path, sub.channel);
                if (feed != null) push(sub, feed.items(server.state, sub, topic, subject));
            }
        }

        private void push(Sub sub, List<?> items) {
            if (!items.isEmpty()) send(obj("channel", sub.channel, "data", items));
        }

        private void send(Object message) {
            WebSocket webSocket = socket;
            if (webSocket == null) return;
            String text = Call.GSON.toJson(message);
            if (!gzip) {
                webSocket.send(text);
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
                zip.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            webSocket.send(ByteString.of(bytes.toByteArray()));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            closed();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed();
        }

        private void closed() {
            server.state.unlisten(listener);
            socket = null;
        }

        private static List<String> names(Object value) {
            List<String> names = new ArrayList<>();
            if (value instanceof List) for (Object name : (List<?>) value) names.add(String.valueOf(name));
            else if (value != null) names.add(String.valueOf(value));
            return names;
        }
    }
}
