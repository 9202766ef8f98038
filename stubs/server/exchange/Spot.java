/*
 * Stand-in for the exchange's server (see ExchangeServer): spot balances and orders
 * (NewTradeSystemApi /spot/account, /spot/order). Placing an order holds its funds and rests it in
 * the book, or trades it at once against resting orders of the other side (price, then time);
 * cancelling gives back what it still holds. Each change is told to the WebSocket channels. Flags
 * go as the strings "true"/"false", the form in which the app's API Moshi reads a Boolean
 * (BooleanStringAdapter).
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Spot implements ExchangeServer.Group {

    static final String SPOT = "SPOT";

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/spot/account/balance", call -> {
            State.Account account = call.account();
            List<Object> assets = new ArrayList<>();
            for (State.Balance balance : account.balances.getOrDefault(SPOT, Map.of()).values()) {
                BigDecimal rate = usdtRate(call.state, balance.currency);
                assets.add(asset(balance, rate, Margin.debt(call.state, balance), Margin.maxAvailable(call.state, account, balance, false)));
            }
            Map<String, Object> overview = Margin.overview(call.state, account);
            overview.put("state", "NORMAL");
            overview.put("assets", assets);
            return call.ok(overview);
        });
        server.route("GET", "/spot/account/balanceSummary", call -> {
            State.Account account = call.account();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, State.Balance> type : account.balances.values()) {
                for (State.Balance balance : type.values()) total = total.add(balance.total().multiply(usdtRate(call.state, balance.currency)));
            }
            return call.ok(obj("totalUsdtValue", total.setScale(2, RoundingMode.HALF_UP).toPlainString()));
        });
        server.route("POST", "/spot/order/place", call -> {
            State.Account account = call.account();
            State.Pair pair = Markets.pair(call);
            String side = call.need("orderSide").toUpperCase();
            String type = call.param("orderType", "LIMIT").toUpperCase();
            boolean market = type.equals("MARKET");
            BigDecimal price = market ? null : new BigDecimal(call.need("price"));
            BigDecimal quantity = new BigDecimal(call.param("quantity", "0"));
            BigDecimal amount = new BigDecimal(call.param("amount", "0"));
            if (market && side.equals("BUY") && quantity.signum() == 0) {
                quantity = amount.divide(pair.last, pair.quantityScale, RoundingMode.DOWN);
            }
            if (quantity.signum() <= 0 || (price != null && price.signum() <= 0)) {
                return call.error(400, "Order quantity and price must be above zero");
            }
            synchronized (call.state) {
                // a market order trades up to 5% past the last price (marketBuy/SellPriceMaxPercent)
                BigDecimal limit = price != null ? price
                        : pair.last.multiply(new BigDecimal(side.equals("BUY") ? "1.05" : "0.95"));
                State.Balance pays = account.balance(SPOT, side.equals("BUY") ? pair.quote : pair.base);
                BigDecimal held = side.equals("BUY") ? quantity.multiply(limit) : quantity;
                if ("true".equals(call.param("allowBorrow"))) Margin.borrowShortfall(call.state, account, pays, held, false);
                if (pays.available.compareTo(held) < 0) return call.error(400, "Insufficient balance");
                pays.available = pays.available.subtract(held);
                pays.hold = pays.hold.add(held);
                State.Order order = new State.Order(String.valueOf(call.state.nextId()), call.param("clientOrderId", ""),
                        account, pair.symbol, side, type, price, limit, quantity);
                call.state.orders.add(order);
                match(call.state, pair, order);
                if (market && order.open()) release(call.state, order, "CANCELED");
                call.state.tell("order", order);
                call.state.tell("book", pair);
                return call.ok(obj("clientOrderId", order.clientOrderId, "orderId", order.id, "orderState", order.state,
                        "code", 200, "msg", null));
            }
        });
        server.route("POST", "/spot/order/cancel", call -> {
            State.Account account = call.account();
            synchronized (call.state) {
                State.Order order = find(call.state, account, call.need("orderId"));
                if (order == null || !order.open()) return call.error(400, "The order is not open");
                release(call.state, order, "CANCELED");
                call.state.tell("book", call.state.pairs.get(order.symbol));
                return call.ok(obj("clientOrderId", order.clientOrderId, "orderId", order.id, "orderState", order.state,
                        "code", 200, "msg", null));
            }
        });
        server.route("POST", "/spot/order/batchCancelAllOrders", call -> {
            State.Account account = call.account();
            Object symbols = call.json().get("symbols");
            List<Object> rows = new ArrayList<>();
            synchronized (call.state) {
                for (State.Order order : call.state.orders) {
                    if (order.account != account || !order.open()) continue;
                    if (symbols instanceof List && !((List<?>) symbols).isEmpty() && !((List<?>) symbols).contains(order.symbol)) continue;
                    release(call.state, order, "CANCELED");
                    call.state.tell("book", call.state.pairs.get(order.symbol));
                    rows.add(obj("clientOrderId", order.clientOrderId, "orderId", order.id, "orderState", order.state,
                            "code", 200, "msg", null));
                }
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/order/listOrders", call -> {
            State.Account account = call.account();
            List<Object> rows = new ArrayList<>();
            for (State.Order order : newestFirst(call.state)) if (order.account == account && order.open()) rows.add(order(order));
            return call.ok(rows);
        });
        server.route("GET", "/spot/order/listHistoryOrders", call -> {
            State.Account account = call.account();
            String symbol = call.param("symbol");
            List<Object> rows = new ArrayList<>();
            for (State.Order order : newestFirst(call.state)) {
                if (order.account == account && !order.open() && (symbol == null || symbol.isEmpty() || symbol.equals(order.symbol))) {
                    rows.add(order(order));
                }
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/order/listOrderTrades", call -> {
            State.Account account = call.account();
            String orderId = call.need("orderId");
            List<Object> rows = new ArrayList<>();
            for (State.Trade trade : call.state.trades) {
                if (trade.taker.id.equals(orderId) && trade.taker.account == account) rows.add(fill(trade, trade.taker, "TAKER"));
                if (trade.maker.id.equals(orderId) && trade.maker.account == account) rows.add(fill(trade, trade.maker, "MAKER"));
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/order/listAllOrderTrades", call -> {
            State.Account account = call.account();
            List<Object> rows = new ArrayList<>();
            for (State.Trade trade : call.state.trades) {
                if (trade.taker.account == account) rows.add(fill(trade, trade.taker, "TAKER"));
                if (trade.maker.account == account) rows.add(fill(trade, trade.maker, "MAKER"));
            }
            return call.ok(rows);
        });
    }

    /** Trades the order against the resting orders of the other side while prices cross. */
    static void match(State state, State.Pair pair, State.Order taker) {
        boolean buy = taker.side.equals("BUY");
        List<State.Order> book = new ArrayList<>();
        for (State.Order order : state.orders) {
            if (order != taker && order.open() && order.symbol.equals(pair.symbol) && !order.side.equals(taker.side)) book.add(order);
        }
        Comparator<State.Order> byPrice = Comparator.comparing(o -> o.price);
        book.sort((buy ? byPrice : byPrice.reversed()).thenComparing(o -> o.createTime));
        for (State.Order maker : book) {
            if (!taker.open() || taker.left().signum() == 0) break;
            if (buy ? maker.price.compareTo(taker.limit) > 0 : maker.price.compareTo(taker.limit) < 0) break;
            BigDecimal quantity = taker.left().min(maker.left());
            BigDecimal price = maker.price;
            State.Trade trade = new State.Trade(String.valueOf(state.nextId()), pair.symbol, price, quantity, taker.side, taker, maker);
            state.trades.add(trade);
            fillOrder(state, pair, taker, quantity, price);
            fillOrder(state, pair, maker, quantity, price);
            pair.last = price;
            pair.high = pair.high.max(price);
            pair.low = pair.low.min(price);
            pair.volume = pair.volume.add(quantity);
            pair.amount = pair.amount.add(quantity.multiply(price));
            state.tell("trade", trade);
            state.tell("order", maker);
            state.tell("ticker", pair);
        }
    }

    /** Moves one fill between the order's held funds and what it receives. */
    private static void fillOrder(State state, State.Pair pair, State.Order order, BigDecimal quantity, BigDecimal price) {
        BigDecimal amount = quantity.multiply(price);
        boolean buy = order.side.equals("BUY");
        State.Balance paid = order.account.balance(SPOT, buy ? pair.quote : pair.base);
        State.Balance got = order.account.balance(SPOT, buy ? pair.base : pair.quote);
        BigDecimal spent = buy ? quantity.multiply(order.limit) : quantity;
        paid.hold = paid.hold.subtract(spent);
        if (buy) paid.available = paid.available.add(spent.subtract(amount)); // a better price gives back the difference
        got.available = got.available.add(buy ? quantity : amount);
        Margin.repayFrom(state, order.account, got);
        order.filledQuantity = order.filledQuantity.add(quantity);
        order.filledAmount = order.filledAmount.add(amount);
        order.state = order.left().signum() == 0 ? "FILLED" : "PARTIALLY_FILLED";
        order.updateTime = System.currentTimeMillis();
        state.tell("balance", order.account);
    }

    /** Ends the order and gives back what it still holds. */
    static void release(State state, State.Order order, String endState) {
        State.Pair pair = state.pairs.get(order.symbol);
        boolean buy = order.side.equals("BUY");
        State.Balance held = order.account.balance(SPOT, buy ? pair.quote : pair.base);
        BigDecimal back = buy ? order.left().multiply(order.limit) : order.left();
        held.hold = held.hold.subtract(back);
        held.available = held.available.add(back);
        order.state = endState;
        order.updateTime = System.currentTimeMillis();
        state.tell("order", order);
        state.tell("balance", order.account);
    }

    private static State.Order find(State state, State.Account account, String id) {
        for (State.Order order : state.orders) if (order.account == account && order.id.equals(id)) return order;
        return null;
    }

    private static List<State.Order> newestFirst(State state) {
        List<State.Order> list = new ArrayList<>(state.orders);
        java.util.Collections.reverse(list);
        return list;
    }

    /** The currency's price in USDT: 1 for USDT, else the last price of its USDT pair, else through BTC. */
    static BigDecimal usdtRate(State state, String currency) {
        if (currency.equals("USDT")) return BigDecimal.ONE;
        State.Pair direct = state.pairs.get(currency + "_USDT");
        if (direct != null) return direct.last;
        State.Pair viaBtc = state.pairs.get(currency + "_BTC");
        State.Pair btc = state.pairs.get("BTC_USDT");
        return viaBtc != null && btc != null ? viaBtc.last.multiply(btc.last) : BigDecimal.ZERO;
    }

    static Map<String, Object> asset(State.Balance balance, BigDecimal usdtRate, BigDecimal borrowed, BigDecimal maxAvailable) {
        String available = balance.available.toPlainString();
        return obj("currency", balance.currency, "maxAvailable", maxAvailable.toPlainString(), "available", available,
                "transferable", available, "maxTransferable", available, "borrowed", borrowed.toPlainString(),
                "balance", balance.total().toPlainString(), "hold", balance.hold.toPlainString(),
                "earnBalance", null, "originalEarnBalance", null, "rates", Map.of("USDT", usdtRate.toPlainString()));
    }

    static Map<String, Object> order(State.Order order) {
        String avg = order.filledQuantity.signum() == 0 ? "0"
                : order.filledAmount.divide(order.filledQuantity, 8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return obj("orderId", order.id, "clientOrderId", order.clientOrderId, "symbol", order.symbol, "accountType", SPOT,
                "orderSide", order.side, "orderType", order.type, "timeInForce", "GTC", "stopPrice", null,
                "price", order.price == null ? "0" : order.price.toPlainString(), "avgPrice", avg,
                "quantity", order.quantity.toPlainString(),
                "amount", order.price == null ? "0" : order.quantity.multiply(order.price).toPlainString(),
                "filledQuantity", order.filledQuantity.toPlainString(), "filledAmount", order.filledAmount.toPlainString(),
                "orderState", order.state, "orderSource", "APP_ANDROID", "createTime", String.valueOf(order.createTime),
                "updateTime", String.valueOf(order.updateTime), "borrow", 0.0, "loan", "false", "showEmpty", "false",
                "cancelable", String.valueOf(order.open()));
    }

    private static Map<String, Object> fill(State.Trade trade, State.Order order, String role) {
        State.Order other = order == trade.taker ? trade.maker : trade.taker;
        return obj("accountType", SPOT, "amount", trade.price.multiply(trade.quantity).toPlainString(),
                "faceOrderId", other.id, "faceUserId", String.valueOf(other.account.userId), "feeAmount", "0",
                "noVipFeeAmount", "0", "feeRateReason", 0, "feeCurrency", order.side.equals("BUY") ? trade.symbol.split("_")[0] : trade.symbol.split("_")[1],
                "matchId", trade.id, "matchRole", role, "matchTime", String.valueOf(trade.time), "matchTradeId", trade.id,
                "orderId", order.id, "orderSide", order.side, "orderType", order.type, "price", trade.price.toPlainString(),
                "quantity", trade.quantity.toPlainString(), "symbol", trade.symbol, "tradeId", trade.id, "loan", "false");
    }
}
