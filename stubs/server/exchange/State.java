/*
 * Stand-in for the exchange's server (see ExchangeServer): the state it keeps in memory for one
 * run. Accounts (sign-up keeps the e-mail or phone and the password), sessions (issued at sign-in,
 * expiring), balances per account type, the pairs with their last prices, spot orders and trades.
 * Every change is told to the listeners (the WebSocket channels push it). A group file keeps its
 * own state through part().
 */
package exchange;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public final class State {

    /** The one account the server starts with (empty: no balance), for the start and a person's first try. */
    public static final String DEMO_EMAIL = "demo@example.org";
    public static final String DEMO_PASSWORD = "Demo#Pass123";

    /** The cookie that carries the session token. */
    public static final String SESSION_COOKIE = "SESSID";

    public static final class Account {
        public final String uuid = UUID.randomUUID().toString();
        public final long userId;
        public volatile String email;
        public volatile String phone;
        public final String countryCode;
        public volatile String password;
        public final long createdAt = System.currentTimeMillis();
        /** account type (SPOT, FUTURES, ...) -> currency -> balance */
        public final Map<String, Map<String, Balance>> balances = new ConcurrentHashMap<>();

        Account(long userId, String email, String phone, String countryCode, String password) {
            this.userId = userId;
            this.email = email;
            this.phone = phone;
            this.countryCode = countryCode;
            this.password = password;
        }

        public Balance balance(String accountType, String currency) {
            return balances.computeIfAbsent(accountType, t -> new ConcurrentHashMap<>())
                    .computeIfAbsent(currency, c -> new Balance(currency));
        }

        public String loginName() {
            return email != null ? email : phone;
        }
    }

    public static final class Balance {
        public final String currency;
        public BigDecimal available = BigDecimal.ZERO;
        public BigDecimal hold = BigDecimal.ZERO;

        Balance(String currency) {
            this.currency = currency;
        }

        public BigDecimal total() {
            return available.add(hold);
        }
    }

    public static final class Session {
        public final String token;
        public final Account account;
        public final long expiresAt;

        Session(String token, Account account, long expiresAt) {
            this.token = token;
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    /** A spot pair: BASE_QUOTE, its scales and last price. */
    public static final class Pair {
        public final String symbol;
        public final String base;
        public final String quote;
        public final int priceScale;
        public final int quantityScale;
        public volatile BigDecimal last;
        public final BigDecimal open;
        public volatile BigDecimal high;
        public volatile BigDecimal low;
        public volatile BigDecimal volume = BigDecimal.ZERO;
        public volatile BigDecimal amount = BigDecimal.ZERO;

        Pair(String base, String quote, String price, int priceScale, int quantityScale) {
            this.symbol = base + "_" + quote;
            this.base = base;
            this.quote = quote;
            this.priceScale = priceScale;
            this.quantityScale = quantityScale;
            this.last = new BigDecimal(price);
            this.open = last;
            this.high = last;
            this.low = last;
        }

        public BigDecimal changeRate() {
            return last.subtract(open).divide(open, 4, RoundingMode.HALF_UP);
        }
    }

    /** A spot order; its state NEW, PARTIALLY_FILLED, FILLED or CANCELED. */
    public static final class Order {
        public final String id;
        public final String clientOrderId;
        public final Account account;
        public final String symbol;
        public final String side;
        public final String type;
        public final BigDecimal price;
        /** The price its funds are held at and it trades up to: its own, or a market order's limit. */
        public final BigDecimal limit;
        public final BigDecimal quantity;
        public BigDecimal filledQuantity = BigDecimal.ZERO;
        public BigDecimal filledAmount = BigDecimal.ZERO;
        public volatile String state = "NEW";
        public final long createTime = System.currentTimeMillis();
        public volatile long updateTime = createTime;

        Order(String id, String clientOrderId, Account account, String symbol, String side, String type,
              BigDecimal price, BigDecimal limit, BigDecimal quantity) {
            this.id = id;
            this.clientOrderId = clientOrderId;
            this.account = account;
            this.symbol = symbol;
            this.side = side;
            this.type = type;
            this.price = price;
            this.limit = limit;
            this.quantity = quantity;
        }

        public boolean open() {
            return state.equals("NEW") || state.equals("PARTIALLY_FILLED");
        }

        public BigDecimal left() {
            return quantity.subtract(filledQuantity);
        }
    }

    /** A trade between a taker and a resting maker order. */
    public static final class Trade {
        public final String id;
        public final String symbol;
        public final BigDecimal price;
        public final BigDecimal quantity;
        public final String takerSide;
        public final Order taker;
        public final Order maker;
        public final long time = System.currentTimeMillis();

        Trade(String id, String symbol, BigDecimal price, BigDecimal quantity, String takerSide, Order taker, Order maker) {
            this.id = id;
            this.symbol = symbol;
            this.price = price;
            this.quantity = quantity;
            this.takerSide = takerSide;
            this.taker = taker;
            this.maker = maker;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final Map<String, Pair> pairs = new ConcurrentHashMap<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public final List<Trade> trades = new CopyOnWriteArrayList<>();
    /** How long a session lives. */
    public volatile long sessionMillis = 24L * 60 * 60 * 1000;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();
    /** Told of each change: a topic (e.g. "ticker", "book", "trade", "order", "balance") and its subject. */
    private final List<BiConsumer<String, Object>> listeners = new CopyOnWriteArrayList<>();

    State() {
        // a small starting set: four pairs with a price each
        addPair("BTC", "USDT", "65000.00", 2, 6);
        addPair("ETH", "USDT", "3200.00", 2, 4);
        addPair("TRX", "USDT", "0.1200", 4, 2);
        addPair("ETH", "BTC", "0.049200", 6, 4);
        open(DEMO_EMAIL, null, null, DEMO_PASSWORD);
    }

    private void addPair(String base, String quote, String price, int priceScale, int quantityScale) {
        Pair pair = new Pair(base, quote, price, priceScale, quantityScale);
        pairs.put(pair.symbol, pair);
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** The state a group file keeps for itself, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type, Supplier<T> make) {
        return (T) parts.computeIfAbsent(type, t -> make.get());
    }

    public void listen(BiConsumer<String, Object> listener) {
        listeners.add(listener);
    }

    public void unlisten(BiConsumer<String, Object> listener) {
        listeners.remove(listener);
    }

    public void tell(String topic, Object subject) {
        for (BiConsumer<String, Object> listener : listeners) listener.accept(topic, subject);
    }

    // ---- accounts and sessions ----

    public static String key(String loginName) {
        return loginName == null ? null : loginName.trim().toLowerCase();
    }

    public Account account(String loginName) {
        String key = key(loginName);
        return key == null ? null : accounts.get(key);
    }

    /** Opens an account (an empty one: no balance); null when the name is taken. */
    public synchronized Account open(String email, String phone, String countryCode, String password) {
        String name = email != null && !email.isEmpty() ? email : phone;
        if (account(name) != null) return null;
        Account account = new Account(nextId(), email != null && !email.isEmpty() ? email : null,
                email != null && !email.isEmpty() ? null : phone, countryCode, password);
        accounts.put(key(name), account);
        return account;
    }

    public Session signIn(Account account) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), account,
                System.currentTimeMillis() + sessionMillis);
        sessions.put(session.token, session);
        return session;
    }

    /** The live session's account, or null for an unknown or expired token. */
    public Account session(String token) {
        if (token == null) return null;
        Session session = sessions.get(token);
        if (session == null) return null;
        if (session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return session.account;
    }

    public void signOut(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Ends every session at once (as when they expire). */
    public void expireSessions() {
        sessions.clear();
    }

    /** Every session of the account. */
    public List<Session> sessionsOf(Account account) {
        List<Session> list = new ArrayList<>();
        for (Session session : sessions.values()) if (session.account == account) list.add(session);
        return list;
    }

    void close() {
        listeners.clear();
    }
}
