/*
 * Stand-in for the exchange's server (see ExchangeServer): the futures calls of FutureRequestApi
 * (VP/apikumex). Perpetual contracts BASE_QUOTE_PERP follow the spot pair's last price (State.pairs);
 * each account keeps its futures wallet in the FUTURES balance of the settle currency, a position
 * mode (ONE_WAY or HEDGE), a leverage per contract and margin mode, its open positions and its
 * resting orders. A market order fills at once at the mark price, a limit order fills when its
 * price reaches the mark price and rests otherwise; a fill opens, adds to, reduces or closes the
 * position of its side and moves the margin and the realised PnL in the wallet. A take-profit or
 * stop-loss order on a position closes it at the mark price once that price reaches its trigger;
 * each one set, changed or gone is pushed on the private socket's algo_orders channel.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Futures implements ExchangeServer.Group {

    static final String WALLET = "FUTURES";
    static final BigDecimal MAINTENANCE_RATE = new BigDecimal("0.005");
    static final int MAX_LEVER = 75;

    /** One account's futures state. */
    static final class Book {
        volatile String posMode = "ONE_WAY";
        /** symbol + " " + mgnMode + " " + posSide -> leverage */
        final Map<String, Integer> levers = new ConcurrentHashMap<>();
        final List<Position> positions = new CopyOnWriteArrayList<>();
        final List<Order> orders = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> history = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> fills = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> closed = new CopyOnWriteArrayList<>();
        /** take-profit / stop-loss orders on positions, keyed by algoOrderId */
        final Map<String, Map<String, Object>> tpsl = new ConcurrentHashMap<>();
    }

    public static final class Position {
        final String id;
        final String symbol;
        public final String mgnMode;
        /** LONG or SHORT in hedge mode, BOTH in one-way mode */
        final String posSide;
        /** signed size in contracts: positive long, negative short */
        public BigDecimal qty = BigDecimal.ZERO;
        BigDecimal openAvgPx = BigDecimal.ZERO;
        BigDecimal mgn = BigDecimal.ZERO;
        public int lever;
        /** opened with a trial-funds coupon (FuturesTrial) */
        boolean trial;
        final long cTime = System.currentTimeMillis();

        Position(String id, String symbol, String mgnMode, String posSide, int lever) {
            this.id = id;
            this.symbol = symbol;
            this.mgnMode = mgnMode;
            this.posSide = posSide;
            this.lever = lever;
        }
    }

    static final class Order {
        final String ordId;
        final String symbol;
        final String side;
        final String posSide;
        final String mgnMode;
        final String type;
        final BigDecimal px;
        final BigDecimal sz;
        final boolean reduceOnly;
        final int lever;
        final String timeInForce;
        final long cTime = System.currentTimeMillis();

        Order(String ordId, String symbol, String side, String posSide, String mgnMode, String type, BigDecimal px,
                BigDecimal sz, boolean reduceOnly, int lever, String timeInForce) {
            this.ordId = ordId;
            this.symbol = symbol;
            this.side = side;
            this.posSide = posSide;
            this.mgnMode = mgnMode;
            this.type = type;
            this.px = px;
            this.sz = sz;
            this.reduceOnly = reduceOnly;
            this.lever = lever;
            this.timeInForce = timeInForce;
        }
    }

    /** The futures state of every account, keyed by user id. */
    static final class Books {
        final Map<Long, Book> byUser = new ConcurrentHashMap<>();
    }

    /** The open positions of the account with this login name (what the server holds for it). */
    public static List<Position> positions(ExchangeServer server, String loginName) {
        Book book = server.state.part(Books.class, Books::new).byUser.get(server.state.account(loginName).userId);
        return book == null ? List.of() : new ArrayList<>(book.positions);
    }

    /** The take-profit trigger price set on a position of the account with this login name, or null. */
    public static String takeProfit(ExchangeServer server, String loginName) {
        Book book = server.state.part(Books.class, Books::new).byUser.get(server.state.account(loginName).userId);
        if (book == null) return null;
        for (Map<String, Object> order : book.tpsl.values()) if (order.get("tpTrgPx") != null) return (String) order.get("tpTrgPx");
        return null;
    }

    /** Rests a limit order of this many contracts of the account with this login name in the contract's book. */
    public static void rest(ExchangeServer server, String loginName, String symbol, String side, String px, String contracts) {
        Book book = server.state.part(Books.class, Books::new).byUser.computeIfAbsent(server.state.account(loginName).userId, id -> new Book());
        Order order = new Order(String.valueOf(server.state.nextId()), symbol, side, "BOTH", "CROSS", "LIMIT",
                new BigDecimal(px), new BigDecimal(contracts), false, 20, "GTC");
        book.orders.add(order);
        server.state.tell("futures", order);
    }

    /** The position mode (ONE_WAY or HEDGE) of the account with this login name. */
    public static String positionMode(ExchangeServer server, String loginName) {
        Book book = server.state.part(Books.class, Books::new).byUser.get(server.state.account(loginName).userId);
        return book == null ? "ONE_WAY" : book.posMode;
    }

    static Book book(Call call) {
        State.Account account = call.account();
        return call.state.part(Books.class, Books::new).byUser.computeIfAbsent(account.userId, id -> new Book());
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/v3/market/allInstruments", call -> {
            List<Object> rows = new ArrayList<>();
            for (State.Pair pair : contracts(call.state)) rows.add(instrument(pair));
            return call.ok(rows);
        });
        server.route("GET", "/v3/market/instruments", call -> call.ok(instrument(contract(call))));
        server.route("GET", "/v3/market/tickers", call -> {
            String symbol = call.param("symbol");
            List<Object> rows = new ArrayList<>();
            for (State.Pair pair : contracts(call.state)) {
                if (symbol == null || symbol.isEmpty() || symbol.equals(symbol(pair))) rows.add(ticker(pair));
            }
            return call.ok(rows);
        });
        server.route("GET", "/v3/market/fundingRate", call -> {
            State.Pair pair = contract(call);
            // Funding times here are the next multiple of eight hours since the epoch, and the
            // rate is always a fixed 0.0001. No funding payment is ever charged or credited to a
            // position. A live exchange publishes a rate that changes from one funding period to
            // the next and settles it against open positions.
            long next = (System.currentTimeMillis() / 28_800_000L + 1) * 28_800_000L;
            return call.ok(obj("s", symbol(pair), "fR", "0.0001", "fT", String.valueOf(next),
                    "nFR", "0.0001", "nFT", String.valueOf(next + 28_800_000L)));
        });
        server.route("GET", "/v3/market/orderBook", call -> call.ok(orderBook(call.state, contract(call),
                Integer.parseInt(call.param("limit", "50")))));
        // The public socket: each contract's ticker on every price change, and its book (at the
        // subscription's limit) on every order placed or cancelled.
        server.feed("/ws/v3/public", "web_tickers", (state, sub, topic, subject) -> {
            if (topic != null && !topic.equals("ticker")) return List.of();
            List<Object> items = new ArrayList<>();
            for (State.Pair pair : contracts(state)) {
                if (!sub.covers(symbol(pair)) || (subject != null && subject != pair)) continue;
                Map<String, Object> ticker = ticker(pair);
                items.add(obj("t", ticker, "m", obj("ts", ticker.get("cT"), "s", symbol(pair), "mPx", ticker.get("mPx")),
                        "i", obj("ts", ticker.get("cT"), "s", symbol(pair), "iPx", ticker.get("iPx"))));
            }
            return items;
        });
        server.feed("/ws/v3/public", "depth", (state, sub, topic, subject) -> {
            if (topic != null && !topic.equals("futures")) return List.of();
            List<Object> items = new ArrayList<>();
            for (State.Pair pair : contracts(state)) {
                String symbol = symbol(pair);
                if (!sub.covers(symbol) || (subject instanceof Order && !((Order) subject).symbol.equals(symbol))) continue;
                Object limit = sub.message.get("limit");
                Map<String, Object> book = orderBook(state, pair, limit == null ? 20 : (int) Double.parseDouble(String.valueOf(limit)));
                Object scale = sub.message.get("scale");
                items.add(obj("symbol", symbol, "id", String.valueOf(state.nextId()), "bids", book.get("bids"),
                        "asks", book.get("asks"), "scale", scale instanceof List && !((List<?>) scale).isEmpty()
                                ? String.valueOf(((List<?>) scale).get(0)) : tick(pair), "ts", String.valueOf(book.get("ts"))));
            }
            return items;
        });
        // The private socket: the account's TP/SL orders, as they stand and on each one set, changed or gone.
        server.feed("/ws/v3/private", "algo_orders", (state, sub, topic, subject) -> {
            if (topic != null && !topic.equals("algo")) return List.of();
            List<Object> items = new ArrayList<>();
            Book book = state.part(Books.class, Books::new).byUser.get(sub.account.userId);
            for (Map<String, Object> order : topic == null ? (book == null ? List.<Map<String, Object>>of() : book.tpsl.values())
                    : List.of((Map<String, Object>) subject)) {
                if (!order.get("userId").equals(sub.account.userId)) continue;
                items.add(obj("symbol", order.get("symbol"), "type", order.get("type"), "algoId", order.get("algoOrderId"),
                        "algoClOrdId", null, "source", order.get("orderSource"), "createTime", String.valueOf(order.get("createTime")),
                        "updateTime", String.valueOf(order.get("updateTime")), "ts", String.valueOf(System.currentTimeMillis())));
            }
            return items;
        });
        // This stub always answers with an empty list, as it also does for candles on the next
        // route. A live market returns the contract's recent trades and price history here.
        server.route("GET", "/v3/market/trades", call -> call.ok(new ArrayList<>()));
        server.route("GET", "/v3/market/candles", call -> call.ok(new ArrayList<>()));
        server.route("GET", "/v3/market/riskLimit", call -> {
            State.Pair pair = contract(call);
            String mode = call.param("mgnMode", "CROSS");
            return call.ok(List.of(obj("symbol", symbol(pair), "mgnMode", mode, "tier", "1",
                    "maxLever", String.valueOf(MAX_LEVER), "mMRatio", MAINTENANCE_RATE.toPlainString(),
                    "maxSize", "1000000", "minSize", "0")));
        });
        server.route("GET", "/v3/promotion/coupon/query", call -> {
            call.account();
            return call.ok(obj("coupon", 0));
        });
        server.route("GET", "/v3/ucenter/favorite-symbol/query", call -> {
            call.account();
            return call.ok(new ArrayList<>());
        });
        server.route("GET", "/futures-trade/configs/queryUserFeeRate", call -> {
            call.account();
            return call.ok(obj("makerFeeRate", "0.0002", "takerFeeRate", "0.0005"));
        });

        server.route("GET", "/v3/account/balance", call -> call.ok(balance(call)));
        server.route("GET", "/v3/position/mode", call -> call.ok(obj("posMode", book(call).posMode)));
        server.route("POST", "/v3/position/mode", call -> {
            Book book = book(call);
            String mode = call.need("posMode");
            if (!mode.equals("ONE_WAY") && !mode.equals("HEDGE")) return call.error(400, "Unknown position mode");
            if (!book.positions.isEmpty() || !book.orders.isEmpty()) {
                return call.error(400, "Close all positions and cancel all orders before changing the position mode");
            }
            book.posMode = mode;
            return call.ok(obj());
        });
        server.route("GET", "/v3/position/leverages", call -> {
            Book book = book(call);
            String symbol = symbol(contract(call));
            List<Object> rows = new ArrayList<>();
            for (String mode : List.of("CROSS", "ISOLATED")) {
                for (String side : sides(book)) {
                    rows.add(obj("symbol", symbol, "mgnMode", mode, "posSide", side, "lever", lever(book, symbol, mode, side)));
                }
            }
            return call.ok(rows);
        });
        server.route("POST", "/v3/position/leverage", call -> {
            Book book = book(call);
            String symbol = symbol(contract(call));
            String mode = call.need("mgnMode");
            String side = call.param("posSide", "BOTH");
            int lever = new BigDecimal(call.need("lever")).intValue();
            if (lever < 1 || lever > MAX_LEVER) return call.error(400, "Leverage must be between 1 and " + MAX_LEVER);
            for (Position position : book.positions) {
                if (position.symbol.equals(symbol) && position.mgnMode.equals(mode) && position.posSide.equals(side)) {
                    BigDecimal needed = notional(call.state, position).divide(BigDecimal.valueOf(lever), 8, RoundingMode.UP);
                    BigDecimal delta = needed.subtract(position.mgn);
                    State.Balance wallet = wallet(call, symbol);
                    if (delta.signum() > 0 && wallet.available.compareTo(delta) < 0) {
                        return call.error(400, "Insufficient balance for this leverage");
                    }
                    wallet.available = wallet.available.subtract(delta);
                    wallet.hold = wallet.hold.add(delta);
                    position.mgn = needed;
                    position.lever = lever;
                }
            }
            book.levers.put(symbol + " " + mode + " " + side, lever);
            return call.ok(obj());
        });

        server.route("GET", "/v3/trade/position/opens", call -> {
            Book book = book(call);
            // Resting limit orders and TP/SL triggers are checked only when an account reads its
            // open positions or open orders, and only for that account. A price move alone fills
            // nothing, so an order can rest past its price until one of these reads. A live
            // exchange matches continuously.
            match(call);
            List<Object> rows = new ArrayList<>();
            for (Position position : book.positions) rows.add(position(call.state, position));
            return call.ok(rows);
        });
        server.route("GET", "/v3/trade/order/opens", call -> {
            Book book = book(call);
            match(call);
            String symbol = call.param("symbol");
            List<Object> rows = new ArrayList<>();
            for (Order order : book.orders) {
                if (symbol == null || symbol.isEmpty() || symbol.equals(order.symbol)) rows.add(order(order, "NEW"));
            }
            return call.ok(rows);
        });
        server.route("GET", "/v3/trade/order/history", call -> call.ok(recent(book(call).history, call)));
        server.route("GET", "/v3/trade/order/trades", call -> call.ok(recent(book(call).fills, call)));
        server.route("GET", "/v3/trade/position/history", call -> call.ok(recent(book(call).closed, call)));
        server.route("POST", "/v3/trade/order", call -> {
            Book book = book(call);
            State.Pair pair = contract(call);
            String symbol = symbol(pair);
            String side = call.need("side");
            String type = call.param("type", "LIMIT");
            String mode = call.param("mgnMode", "CROSS");
            String posSide = call.param("posSide", book.posMode.equals("HEDGE") ? (side.equals("BUY") ? "LONG" : "SHORT") : "BOTH");
            if (book.posMode.equals("ONE_WAY")) posSide = "BOTH";
            BigDecimal sz = new BigDecimal(call.need("sz"));
            if (sz.signum() <= 0) return call.error(400, "The amount must be greater than 0");
            boolean market = type.equals("MARKET");
            BigDecimal px = market ? null : new BigDecimal(call.need("px"));
            boolean reduceOnly = Boolean.parseBoolean(call.param("reduceOnly", "false"))
                    || (book.posMode.equals("HEDGE") && closes(side, posSide));
            int lever = lever(book, symbol, mode, posSide);
            Order order = new Order(String.valueOf(call.state.nextId()), symbol, side, posSide, mode, type, px, sz,
                    reduceOnly, lever, call.param("timeInForce", "GTC"));
            if (!reduceOnly) {
                BigDecimal margin = value(pair, px == null ? pair.last : px, sz).divide(BigDecimal.valueOf(lever), 8, RoundingMode.UP);
                if (wallet(call, symbol).available.compareTo(margin) < 0) return call.error(400, "Insufficient balance");
            } else if (open(book, symbol, mode, posSide, side).compareTo(sz) < 0) {
                return call.error(400, "The amount exceeds the position that can be closed");
            }
            if (market || (side.equals("BUY") ? px.compareTo(pair.last) >= 0 : px.compareTo(pair.last) <= 0)) {
                fill(call, book, pair, order, market ? pair.last : px);
            } else {
                book.orders.add(order);
                book.history.add(order(order, "NEW"));
            }
            call.state.tell("futures", order);
            return call.ok(obj("ordId", order.ordId));
        });
        server.route("DELETE", "/v3/trade/order", call -> {
            Book book = book(call);
            String ordId = call.need("ordId");
            for (Order order : book.orders) {
                if (order.ordId.equals(ordId)) {
                    book.orders.remove(order);
                    book.history.add(order(order, "CANCELED"));
                    call.state.tell("futures", order);
                    return call.ok(obj("ordId", ordId));
                }
            }
            return call.error(400, "The order does not exist or is already done");
        });
        server.route("DELETE", "/v3/trade/allOrders", call -> {
            Book book = book(call);
            String symbol = call.param("symbol");
            List<Object> canceled = new ArrayList<>();
            for (Order order : book.orders) {
                if (symbol == null || symbol.isEmpty() || symbol.equals(order.symbol)) {
                    book.orders.remove(order);
                    book.history.add(order(order, "CANCELED"));
                    canceled.add(order.ordId);
                    call.state.tell("futures", order);
                }
            }
            return call.ok(canceled);
        });
        server.route("POST", "/v3/trade/positionAll", call -> {
            Book book = book(call);
            String symbol = call.param("symbol");
            String mode = call.param("mgnMode");
            int count = 0;
            for (Position position : new ArrayList<>(book.positions)) {
                if ((symbol == null || symbol.equals(position.symbol)) && (mode == null || mode.equals(position.mgnMode))) {
                    closePosition(call, book, position);
                    count++;
                }
            }
            return call.ok(obj("count", count));
        });
        server.route("POST", "/v3/trade/position/margin", call -> {
            Book book = book(call);
            String symbol = symbol(contract(call));
            String posSide = call.param("posSide", "BOTH");
            BigDecimal amt = new BigDecimal(call.need("amt"));
            String type = call.need("type");
            Position position = find(book, symbol, "ISOLATED", posSide);
            if (position == null) return call.error(400, "No isolated position to adjust");
            State.Balance wallet = wallet(call, symbol);
            if (type.equalsIgnoreCase("ADD")) {
                if (wallet.available.compareTo(amt) < 0) return call.error(400, "Insufficient balance");
                wallet.available = wallet.available.subtract(amt);
                wallet.hold = wallet.hold.add(amt);
                position.mgn = position.mgn.add(amt);
            } else {
                BigDecimal least = notional(call.state, position).divide(BigDecimal.valueOf(MAX_LEVER), 8, RoundingMode.UP);
                if (position.mgn.subtract(amt).compareTo(least) < 0) return call.error(400, "The margin can't be reduced that far");
                wallet.available = wallet.available.add(amt);
                wallet.hold = wallet.hold.subtract(amt);
                position.mgn = position.mgn.subtract(amt);
            }
            return call.ok(obj("symbol", symbol, "posSide", posSide, "amt", amt, "type", type,
                    "lever", String.valueOf(position.lever)));
        });
        server.route("POST", "/polo/smartOrder/stopOrders/position", call -> {
            Book book = book(call);
            String symbol = symbol(contract(call));
            String posSide = call.param("posSide", "BOTH");
            String mode = call.param("mgnMode", "CROSS");
            Position position = find(book, symbol, mode, posSide);
            if (position == null) return call.error(400, "No position to set take-profit or stop-loss on");
            boolean hasTp = Boolean.parseBoolean(call.param("hasTp", "false"));
            boolean hasSl = Boolean.parseBoolean(call.param("hasSl", "false"));
            if (!hasTp && !hasSl) return call.error(400, "Take-profit or stop-loss price is required");
            for (Map<String, Object> old : new ArrayList<>(book.tpsl.values())) {
                if (old.get("symbol").equals(symbol) && old.get("posSide").equals(posSide) && old.get("mgnMode").equals(mode)) {
                    book.tpsl.remove((String) old.get("algoOrderId"));
                }
            }
            String id = String.valueOf(call.state.nextId());
            long now = System.currentTimeMillis();
            Map<String, Object> order = obj("userId", call.account().userId, "algoOrderId", id, "symbol", symbol,
                    "symbolUnified", symbol, "orderType", "MARKET", "triggerCondition", null, "orderPrice", null,
                    "trgPxType", "MARK", "mgnMode", mode, "isTrial", false, "side", call.param("side", "SELL"),
                    "size", position.qty.abs().toPlainString(), "execSize", "0", "stpMode", null, "state", 1,
                    "timeInForce", "GTC", "reduceOnly", true, "orderSource", call.param("source", "APP_ANDROID"),
                    "algoClOrdId", null, "createTime", now, "updateTime", now, "triggerTime", 0,
                    "accountId", call.account().userId, "avgPx", null, "orderState", 1, "actualSize", null,
                    "actualSide", null, "actualPx", null, "type", Integer.parseInt(call.param("type", "3")),
                    "triggerPrice", null, "posSide", posSide);
            tpslPrices(order, call, hasTp, hasSl);
            book.tpsl.put(id, order);
            call.state.tell("algo", order);
            return call.ok(id);
        });
        server.route("POST", "/polo/smartOrder/modifyOrder", call -> {
            Book book = book(call);
            Map<String, Object> order = book.tpsl.get(call.need("algoOrderId"));
            if (order == null) return call.error(400, "The order does not exist or is already done");
            tpslPrices(order, call, Boolean.parseBoolean(call.param("hasTp", "false")),
                    Boolean.parseBoolean(call.param("hasSl", "false")));
            order.put("updateTime", System.currentTimeMillis());
            call.state.tell("algo", order);
            return call.ok(order.get("algoOrderId"));
        });
        server.route("GET", "/polo/smartOrder/position/orders", call -> {
            Book book = book(call);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> order : book.tpsl.values()) {
                if (order.get("symbol").equals(call.param("symbol")) && order.get("posSide").equals(call.param("posSide", "BOTH"))
                        && order.get("mgnMode").equals(call.param("mgnMode", "CROSS"))) rows.add(order);
            }
            return call.ok(rows);
        });
        server.route("GET", "/polo/smartOrder/pendingOrders", call -> {
            Book book = book(call);
            String symbol = call.param("symbol");
            // type 1 asks for trigger orders, 2 for TP/SL orders (types 2 to 4); none or 0 for all
            int type = Integer.parseInt(call.param("type", "0"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> order : book.tpsl.values()) {
                int kind = (Integer) order.get("type");
                if ((symbol == null || symbol.isEmpty() || symbol.equals(order.get("symbol")))
                        && (type == 0 || (type == 1 ? kind == 1 : kind >= 2 && kind <= 4))) rows.add(order);
            }
            return call.ok(rows);
        });
        server.route("POST", "/polo/smartOrder/batchCancelOrder", call -> {
            Book book = book(call);
            Object orders = call.json().get("orders");
            if (orders instanceof List) {
                for (Object row : (List<?>) orders) {
                    Object id = row instanceof Map ? ((Map<?, ?>) row).get("algoOrderId") : null;
                    Map<String, Object> gone = id == null ? null : book.tpsl.remove(String.valueOf(id));
                    if (gone != null) call.state.tell("algo", gone);
                }
            }
            return call.ok(obj());
        });
        server.route("POST", "/v3/trade/orderPreView", call -> {
            Book book = book(call);
            State.Pair pair = contract(call);
            String mode = call.param("mgnMode", "CROSS");
            BigDecimal available = wallet(call, symbol(pair)).available;
            BigDecimal buyPx = decimal(call.param("buyPx"), pair.last);
            BigDecimal sellPx = decimal(call.param("sellPx"), pair.last);
            int lever = lever(book, symbol(pair), mode, "BOTH");
            return call.ok(obj("buyLiqPx", liquidation(buyPx, lever, true).toPlainString(),
                    "sellLiqPx", liquidation(sellPx, lever, false).toPlainString(),
                    "maxBuyOpen", maxOpen(pair, available, buyPx, lever).toPlainString(),
                    "maxSellOpen", maxOpen(pair, available, sellPx, lever).toPlainString()));
        });
    }

    // ---- the contracts ----

    /** Every spot pair whose quote is a settle currency has a perpetual contract. */
    static List<State.Pair> contracts(State state) {
        List<State.Pair> rows = new ArrayList<>();
        for (State.Pair pair : new TreeMap<>(state.pairs).values()) {
            if (pair.quote.equals("USDT")) rows.add(pair);
        }
        return rows;
    }

    static String symbol(State.Pair pair) {
        return pair.symbol + "_PERP";
    }

    static State.Pair contract(State state, String symbol) {
        for (State.Pair pair : contracts(state)) {
            if (symbol(pair).equals(symbol)) return pair;
        }
        return null;
    }

    static State.Pair contract(Call call) {
        State.Pair pair = contract(call.state, call.need("symbol"));
        if (pair == null) throw new Call.Refused(call.error(400, "Unknown contract " + call.param("symbol")));
        return pair;
    }

    /** Each contract is worth a thousandth of a BTC, a hundredth of an ETH and one unit of the others. */
    static BigDecimal contractValue(State.Pair pair) {
        switch (pair.base) {
            case "BTC": return new BigDecimal("0.001");
            case "ETH": return new BigDecimal("0.01");
            default: return BigDecimal.ONE;
        }
    }

    static String tick(State.Pair pair) {
        return BigDecimal.ONE.movePointLeft(pair.priceScale).toPlainString();
    }

    static Map<String, Object> instrument(State.Pair pair) {
        return obj("symbol", symbol(pair), "bAsset", pair.base, "bCcy", pair.base, "qCcy", pair.quote,
                "sCcy", pair.quote, "tSz", tick(pair), "pxScale", tick(pair), "lotSz", 1, "minSz", 1,
                "ctVal", contractValue(pair).toPlainString(), "status", "OPEN", "maxQty", 1000000,
                "minQty", 1, "marketMaxQty", 100000, "limitMaxQty", 1000000,
                "maxPx", pair.last.multiply(BigDecimal.TEN).toPlainString(),
                "minPx", tick(pair), "maxLever", MAX_LEVER, "lever", 20, "ctType", "LINEAR", "alias", pair.base + " Perp",
                "iM", "0.0133", "mM", MAINTENANCE_RATE.toPlainString(), "mR", MAINTENANCE_RATE.toPlainString(),
                "buyLmt", pair.last.multiply(new BigDecimal("1.05")).toPlainString(),
                "sellLmt", pair.last.multiply(new BigDecimal("0.95")).toPlainString(),
                "baseCurrency", pair.base, "quoteCurrency", pair.quote, "settleCurrency", pair.quote,
                "rootSymbol", pair.base, "multiplier", contractValue(pair).toPlainString(), "tickSize", tick(pair),
                "lotSize", 1, "isInverse", false);
    }

    static Map<String, Object> ticker(State.Pair pair) {
        String px = pair.last.toPlainString();
        // The best bid and ask, the mark price and the index price all equal the spot pair's last
        // price, with zero sizes and a zero trade count. On a live futures market the mark and
        // index prices are derived separately and differ from the last trade.
        return obj("s", symbol(pair), "o", pair.open, "l", pair.low, "h", pair.high, "c", pair.last,
                "qty", pair.volume, "amt", pair.amount, "tC", 0, "sT", System.currentTimeMillis() - 86_400_000L,
                "cT", System.currentTimeMillis(), "dN", pair.base, "dC", pair.changeRate(),
                "bPx", px, "bSz", 0, "aPx", px, "aSz", 0, "mPx", px, "iPx", px);
    }

    /** The book of every account's resting orders: bids high to low, asks low to high, [price, contracts]. */
    static Map<String, Object> orderBook(State state, State.Pair pair, int limit) {
        TreeMap<BigDecimal, BigDecimal> bids = new TreeMap<>(Collections.reverseOrder());
        TreeMap<BigDecimal, BigDecimal> asks = new TreeMap<>();
        for (Book book : state.part(Books.class, Books::new).byUser.values()) {
            for (Order order : book.orders) {
                if (!order.symbol.equals(symbol(pair))) continue;
                (order.side.equals("BUY") ? bids : asks).merge(order.px, order.sz, BigDecimal::add);
            }
        }
        return obj("s", symbol(pair), "bids", rows(bids, limit), "asks", rows(asks, limit), "ts", System.currentTimeMillis());
    }

    static List<double[]> rows(TreeMap<BigDecimal, BigDecimal> side, int limit) {
        List<double[]> rows = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> level : side.entrySet()) {
            if (rows.size() >= limit) break;
            rows.add(new double[] {level.getKey().doubleValue(), level.getValue().doubleValue()});
        }
        return rows;
    }

    // ---- the account ----

    static State.Balance wallet(Call call, String symbol) {
        State.Pair pair = contract(call.state, symbol);
        return call.account().balance(WALLET, pair == null ? "USDT" : pair.quote);
    }

    static List<String> sides(Book book) {
        return book.posMode.equals("HEDGE") ? List.of("LONG", "SHORT") : List.of("BOTH");
    }

    static int lever(Book book, String symbol, String mode, String posSide) {
        return book.levers.getOrDefault(symbol + " " + mode + " " + posSide, 20);
    }

    /** A hedge-mode order closes when it sells a long or buys back a short. */
    static boolean closes(String side, String posSide) {
        return (side.equals("SELL") && posSide.equals("LONG")) || (side.equals("BUY") && posSide.equals("SHORT"));
    }

    static Position find(Book book, String symbol, String mode, String posSide) {
        for (Position position : book.positions) {
            if (!position.trial && position.symbol.equals(symbol) && position.mgnMode.equals(mode) && position.posSide.equals(posSide)) return position;
        }
        return null;
    }

    /** The contracts that an order of this side can close. */
    static BigDecimal open(Book book, String symbol, String mode, String posSide, String side) {
        Position position = find(book, symbol, mode, posSide);
        if (position == null) return BigDecimal.ZERO;
        boolean against = side.equals("BUY") ? position.qty.signum() < 0 : position.qty.signum() > 0;
        return against ? position.qty.abs() : BigDecimal.ZERO;
    }

    static BigDecimal value(State.Pair pair, BigDecimal px, BigDecimal contracts) {
        return px.multiply(contracts.abs()).multiply(contractValue(pair));
    }

    static BigDecimal notional(State state, Position position) {
        State.Pair pair = contract(state, position.symbol);
        return value(pair, pair.last, position.qty);
    }

    static BigDecimal pnl(State state, Position position) {
        State.Pair pair = contract(state, position.symbol);
        return pair.last.subtract(position.openAvgPx).multiply(position.qty).multiply(contractValue(pair));
    }

    static BigDecimal liquidation(BigDecimal px, int lever, boolean isLong) {
        BigDecimal move = BigDecimal.ONE.divide(BigDecimal.valueOf(lever), 8, RoundingMode.HALF_UP).subtract(MAINTENANCE_RATE);
        BigDecimal factor = isLong ? BigDecimal.ONE.subtract(move) : BigDecimal.ONE.add(move);
        return px.multiply(factor).setScale(2, RoundingMode.HALF_UP).max(BigDecimal.ZERO);
    }

    static BigDecimal maxOpen(State.Pair pair, BigDecimal available, BigDecimal px, int lever) {
        BigDecimal one = px.multiply(contractValue(pair));
        if (one.signum() <= 0) return BigDecimal.ZERO;
        return available.multiply(BigDecimal.valueOf(lever)).divide(one, 0, RoundingMode.DOWN);
    }

    static BigDecimal decimal(String text, BigDecimal orElse) {
        return text == null || text.isEmpty() ? orElse : new BigDecimal(text);
    }

    /**
     * Fills the order at px: the part against the position closes it (margin back, PnL realised),
     * the rest opens or adds to it (margin held at the order's leverage).
     */
    static void fill(Call call, Book book, State.Pair pair, Order order, BigDecimal px) {
        State.Balance wallet = wallet(call, order.symbol);
        BigDecimal signed = order.side.equals("BUY") ? order.sz : order.sz.negate();
        Position position = find(book, order.symbol, order.mgnMode, order.posSide);
        BigDecimal rest = signed;
        if (position != null && position.qty.signum() != 0 && position.qty.signum() != signed.signum()) {
            BigDecimal closing = signed.abs().min(position.qty.abs());
            BigDecimal share = closing.divide(position.qty.abs(), 16, RoundingMode.HALF_UP);
            BigDecimal released = position.mgn.multiply(share).setScale(8, RoundingMode.HALF_UP);
            BigDecimal closedSigned = position.qty.signum() > 0 ? closing : closing.negate();
            BigDecimal realised = px.subtract(position.openAvgPx).multiply(closedSigned).multiply(contractValue(pair));
            wallet.hold = wallet.hold.subtract(released);
            wallet.available = wallet.available.add(released).add(realised);
            position.mgn = position.mgn.subtract(released);
            position.qty = position.qty.add(closedSigned.negate());
            rest = signed.signum() > 0 ? signed.subtract(closing) : signed.add(closing);
            if (position.qty.signum() == 0) {
                book.positions.remove(position);
                book.closed.add(obj("symbol", position.symbol, "posSide", position.posSide, "mgnMode", position.mgnMode,
                        "openAvgPx", position.openAvgPx, "closeAvgPx", px, "pnl", realised, "lever", position.lever,
                        "cTime", String.valueOf(position.cTime), "uTime", String.valueOf(System.currentTimeMillis())));
                position = null;
            }
        }
        if (rest.signum() != 0 && !order.reduceOnly) {
            BigDecimal margin = value(pair, px, rest).divide(BigDecimal.valueOf(order.lever), 8, RoundingMode.UP);
            wallet.available = wallet.available.subtract(margin);
            wallet.hold = wallet.hold.add(margin);
            if (position == null) {
                position = new Position(String.valueOf(call.state.nextId()), order.symbol, order.mgnMode, order.posSide, order.lever);
                book.positions.add(position);
            }
            BigDecimal size = position.qty.abs().add(rest.abs());
            position.openAvgPx = position.openAvgPx.multiply(position.qty.abs()).add(px.multiply(rest.abs()))
                    .divide(size, pair.priceScale + 2, RoundingMode.HALF_UP);
            position.qty = position.qty.add(rest);
            position.mgn = position.mgn.add(margin);
        }
        Map<String, Object> done = order(order, "FILLED");
        done.put("avgPx", px.toPlainString());
        done.put("execQty", order.sz.toPlainString());
        book.history.add(done);
        // Every fill records a fee of zero, and the wallet is never charged one, even though this
        // stub's own fee-rate route reports a nonzero taker rate. A live exchange deducts trading
        // fees on fills.
        book.fills.add(obj("id", String.valueOf(call.state.nextId()), "ordId", order.ordId, "symbol", order.symbol,
                "side", order.side, "posSide", order.posSide, "type", order.type, "role", "TAKER", "mgnMode", order.mgnMode,
                "px", px.toPlainString(), "qty", order.sz.toPlainString(), "feeCcy", pair.quote, "feeAmt", "0",
                "cTime", String.valueOf(System.currentTimeMillis()), "qCcy", pair.quote,
                "value", value(pair, px, order.sz).toPlainString()));
    }

    static void closePosition(Call call, Book book, Position position) {
        State.Pair pair = contract(call.state, position.symbol);
        Order order = new Order(String.valueOf(call.state.nextId()), position.symbol,
                position.qty.signum() > 0 ? "SELL" : "BUY", position.posSide, position.mgnMode, "MARKET", null,
                position.qty.abs(), true, position.lever, "GTC");
        fill(call, book, pair, order, pair.last);
    }

    static Map<String, Object> position(State state, Position position) {
        State.Pair pair = contract(state, position.symbol);
        BigDecimal upl = pnl(state, position);
        boolean isLong = position.qty.signum() > 0;
        String side = isLong ? "BUY" : "SELL";
        return obj("id", position.id, "symbol", position.symbol, "posSide", position.posSide, "side", side,
                "mgnMode", position.mgnMode, "openAvgPx", position.openAvgPx.toPlainString(),
                "qty", position.qty.toPlainString(), "availQty", position.qty.abs().toPlainString(),
                "lever", String.valueOf(position.lever),
                "liqPx", liquidation(position.openAvgPx, position.lever, isLong).toPlainString(),
                "mgn", position.mgn.toPlainString(), "upl", upl.toPlainString(),
                "uplRatio", position.mgn.signum() == 0 ? "0" : upl.divide(position.mgn, 4, RoundingMode.HALF_UP).toPlainString(),
                "markPx", pair.last.toPlainString(), "mgnRatio", "0", "actType", position.trial ? "TRIAL" : "TRADE", "adl", "1",
                "lastPx", pair.last.toPlainString(), "indexPx", pair.last.toPlainString(),
                "cTime", String.valueOf(position.cTime),
                "allTpPrice", tpslPrice(state, position, "tpTrgPx"), "allSlPrice", tpslPrice(state, position, "slTrgPx"));
    }

    /** The trigger price of the position's take-profit or stop-loss order, or null. */
    static Object tpslPrice(State state, Position position, String leg) {
        for (Book book : state.part(Books.class, Books::new).byUser.values()) {
            if (!book.positions.contains(position)) continue;
            for (Map<String, Object> order : book.tpsl.values()) {
                if (order.get("symbol").equals(position.symbol) && order.get("posSide").equals(position.posSide)
                        && order.get("mgnMode").equals(position.mgnMode) && order.get(leg) != null) return order.get(leg);
            }
        }
        return null;
    }

    static Map<String, Object> order(Order order, String state) {
        return obj("symbol", order.symbol, "side", order.side, "posSide", order.posSide, "type", order.type,
                "ordId", order.ordId, "mgnMode", order.mgnMode, "px", order.px == null ? null : order.px.toPlainString(),
                "sz", order.sz.toPlainString(), "lever", String.valueOf(order.lever), "state", state, "source", "APP",
                "timeInForce", order.timeInForce, "reduceOnly", order.reduceOnly, "execQty", "0",
                "cTime", String.valueOf(order.cTime), "uTime", String.valueOf(System.currentTimeMillis()));
    }

    /** The newest rows first, as many as the call's limit asks (default 50). */
    static List<Object> recent(List<Map<String, Object>> rows, Call call) {
        int limit = Integer.parseInt(call.param("limit", "50"));
        List<Object> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0 && out.size() < limit; i--) out.add(rows.get(i));
        return out;
    }

    /** The take-profit and stop-loss prices that the call carries, on or off as it says. */
    static void tpslPrices(Map<String, Object> order, Call call, boolean hasTp, boolean hasSl) {
        for (String leg : List.of("tp", "sl")) {
            boolean on = leg.equals("tp") ? hasTp : hasSl;
            order.put(leg + "TrgPx", on ? call.param(leg + "TrgPx") : null);
            order.put(leg + "Px", on ? call.param(leg + "Px") : null);
            order.put(leg + "TrgPxType", on ? call.param(leg + "TrgPxType", "MARK") : null);
            order.put(leg + "TrgCond", on ? (leg.equals("tp") == order.get("side").equals("SELL") ? "GTE" : "LTE") : null);
        }
    }

    /** The futures wallet: equity is the settle currency's balance plus the open positions' PnL. */
    static Map<String, Object> balance(Call call) {
        Book book = book(call);
        State.Balance wallet = call.account().balance(WALLET, "USDT");
        BigDecimal upl = BigDecimal.ZERO;
        BigDecimal isoEq = BigDecimal.ZERO;
        BigDecimal mm = BigDecimal.ZERO;
        for (Position position : book.positions) {
            BigDecimal pnl = pnl(call.state, position);
            upl = upl.add(pnl);
            if (position.mgnMode.equals("ISOLATED")) isoEq = isoEq.add(position.mgn).add(pnl);
            mm = mm.add(notional(call.state, position).multiply(MAINTENANCE_RATE));
        }
        BigDecimal eq = wallet.total().add(upl);
        String now = String.valueOf(System.currentTimeMillis());
        Map<String, Object> detail = obj("ccy", "USDT", "eq", eq, "isoEq", isoEq, "avail", wallet.available,
                "upl", upl, "isoAvail", wallet.available, "isoHold", wallet.hold, "isoUpl", upl, "im", wallet.hold,
                "mm", mm, "mmr", eq.signum() == 0 ? BigDecimal.ZERO : mm.divide(eq, 4, RoundingMode.HALF_UP),
                "imr", eq.signum() == 0 ? BigDecimal.ZERO : wallet.hold.divide(eq, 4, RoundingMode.HALF_UP),
                "cTime", now, "uTime", now);
        return obj("state", "NORMAL", "eq", eq, "isoEq", isoEq, "im", wallet.hold, "mm", mm,
                "mmr", detail.get("mmr"), "upl", upl, "availMgn", wallet.available, "cTime", now, "uTime", now,
                "details", List.of(detail));
    }

    /**
     * Resting limit orders fill once the mark price reaches them; a position closes at the mark
     * price once it reaches its take-profit or stop-loss trigger.
     */
    static void match(Call call) {
        // Only limit orders and TP/SL triggers are acted on here. A position is never liquidated,
        // however far the price moves, because the liquidation price is only computed for display.
        // A live exchange closes a position once its margin falls below maintenance.
        Books books = call.state.part(Books.class, Books::new);
        Book book = books.byUser.get(call.account().userId);
        if (book == null) return;
        for (Order order : book.orders) {
            State.Pair pair = contract(call.state, order.symbol);
            boolean reached = order.side.equals("BUY") ? pair.last.compareTo(order.px) <= 0 : pair.last.compareTo(order.px) >= 0;
            if (reached) {
                book.orders.remove(order);
                fill(call, book, pair, order, order.px);
            }
        }
        for (Map<String, Object> tpsl : book.tpsl.values()) {
            Position position = find(book, (String) tpsl.get("symbol"), (String) tpsl.get("mgnMode"), (String) tpsl.get("posSide"));
            if (position == null) {
                book.tpsl.remove((String) tpsl.get("algoOrderId"));
                call.state.tell("algo", tpsl);
                continue;
            }
            BigDecimal mark = contract(call.state, position.symbol).last;
            boolean isLong = position.qty.signum() > 0;
            Object tp = tpsl.get("tpTrgPx");
            Object sl = tpsl.get("slTrgPx");
            boolean hit = (tp != null && (isLong ? mark.compareTo(new BigDecimal((String) tp)) >= 0 : mark.compareTo(new BigDecimal((String) tp)) <= 0))
                    || (sl != null && (isLong ? mark.compareTo(new BigDecimal((String) sl)) <= 0 : mark.compareTo(new BigDecimal((String) sl)) >= 0));
            if (hit) {
                book.tpsl.remove((String) tpsl.get("algoOrderId"));
                call.state.tell("algo", tpsl);
                closePosition(call, book, position);
            }
        }
    }
}
