/*
 * Stand-in for the exchange's server (see ExchangeServer): currencies, pairs and their prices
 * (NewTradeSystemApi /spot/public, /spot/quotation): 24-hour tickers, the home page's lists, the
 * order book made of the open orders, the recent trades and the candles made of them.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Markets implements ExchangeServer.Group {

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/spot/public/currency/list", call -> {
            Set<String> quotes = new LinkedHashSet<>();
            Set<String> names = new LinkedHashSet<>();
            for (State.Pair pair : pairs(call.state)) {
                quotes.add(pair.quote);
                names.add(pair.base);
                names.add(pair.quote);
            }
            List<Object> rows = new ArrayList<>();
            for (String name : names) {
                rows.add(obj("id", String.valueOf(rows.size() + 1), "currencyName", name, "displayName", name,
                        "icon", null, "quote", quotes.contains(name), "state", "NORMAL", "visibleStartTime", 0,
                        "visibleEndTime", 0, "supportCollateral", false, "supportBorrow", false));
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/public/symbol/list", call -> {
            List<Object> rows = new ArrayList<>();
            for (State.Pair pair : pairs(call.state)) rows.add(symbolInfo(pair));
            return call.ok(rows);
        });
        server.route("GET", "/spot/public/symbol/getByName", call -> call.ok(symbolInfo(pair(call))));
        server.route("GET", "/spot/quotation/24hTicker", call -> {
            String symbol = call.param("symbol");
            List<Object> rows = new ArrayList<>();
            for (State.Pair pair : pairs(call.state)) {
                if (symbol == null || symbol.isEmpty() || symbol.equals(pair.symbol)) rows.add(ticker(call.state, pair));
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/quotation/homePageTicker", call -> {
            int limit = Integer.parseInt(call.param("limit", "5"));
            List<State.Pair> byChange = pairs(call.state);
            byChange.sort(Comparator.comparing(State.Pair::changeRate).reversed());
            List<State.Pair> byAmount = pairs(call.state);
            byAmount.sort(Comparator.comparing((State.Pair p) -> p.amount).reversed());
            List<State.Pair> losers = new ArrayList<>(byChange);
            java.util.Collections.reverse(losers);
            return call.ok(obj("newAssets", homeItems(pairs(call.state), limit), "topGainers", homeItems(byChange, limit),
                    "topLosers", homeItems(losers, limit), "topAmounts", homeItems(byAmount, limit),
                    "recommends", homeItems(pairs(call.state), limit)));
        });
        server.route("GET", "/spot/quotation/orderbook", call -> {
            State.Pair pair = pair(call);
            return call.ok(book(call.state, pair, Integer.parseInt(call.param("limit", "20")), call.param("scale", "1")));
        });
        server.route("GET", "/spot/quotation/trades", call -> {
            State.Pair pair = pair(call);
            int limit = Integer.parseInt(call.param("limit", "50"));
            List<Object> rows = new ArrayList<>();
            for (int i = call.state.trades.size() - 1; i >= 0 && rows.size() < limit; i--) {
                State.Trade trade = call.state.trades.get(i);
                if (trade.symbol.equals(pair.symbol)) rows.add(trade(trade));
            }
            return call.ok(rows);
        });
    }

    static List<State.Pair> pairs(State state) {
        List<State.Pair> list = new ArrayList<>(state.pairs.values());
        list.sort(Comparator.comparing(p -> p.symbol));
        return list;
    }

    /** The pair the call's symbol names; an unknown one answers 400. */
    static State.Pair pair(Call call) {
        State.Pair pair = call.state.pairs.get(call.need("symbol"));
        if (pair == null) throw new Call.Refused(call.fail(400, 400, "Unknown symbol " + call.param("symbol")));
        return pair;
    }

    static String plain(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    static Map<String, Object> symbolInfo(State.Pair pair) {
        BigDecimal tick = BigDecimal.ONE.movePointLeft(pair.priceScale);
        List<String> scales = List.of(plain(tick, pair.priceScale), plain(tick.movePointRight(1), pair.priceScale),
                plain(tick.movePointRight(2), pair.priceScale));
        return obj("baseCurrencyName", pair.base, "quoteCurrencyName", pair.quote, "symbol", pair.symbol,
                "displayName", pair.base + "/" + pair.quote, "state", "NORMAL", "visibleStartTime", "0",
                "tradableStartTime", "0", "sort", "0", "symbolZones", pair.quote, "symbolTags", "",
                "tradeLimit", obj("symbol", pair.symbol, "priceScale", String.valueOf(pair.priceScale),
                        "quantityScale", String.valueOf(pair.quantityScale), "amountScale", "2",
                        "buyPriceMinPercent", "0.5", "buyPriceMaxPercent", "1.5", "sellPriceMinPercent", "0.5",
                        "sellPriceMaxPercent", "1.5", "minQuantity", plain(BigDecimal.ONE.movePointLeft(pair.quantityScale), pair.quantityScale),
                        "minAmount", "1", "scales", scales, "marketBuyPriceMaxPercent", "0.05",
                        "marketSellPriceMaxPercent", "0.05"),
                "crossMargin", null, "grid", null);
    }

    static Map<String, Object> ticker(State state, State.Pair pair) {
        long now = System.currentTimeMillis();
        long count = state.trades.stream().filter(t -> t.symbol.equals(pair.symbol)).count();
        return obj("symbol", pair.symbol, "startTime", now - 24L * 60 * 60 * 1000, "open", plain(pair.open, pair.priceScale),
                "low", plain(pair.low, pair.priceScale), "high", plain(pair.high, pair.priceScale),
                "close", plain(pair.last, pair.priceScale), "quantity", pair.volume.toPlainString(),
                "amount", pair.amount.toPlainString(), "dailyChange", pair.changeRate().toPlainString(),
                "tradeCount", String.valueOf(count), "closeTime", now, "markPrice", plain(pair.last, pair.priceScale),
                "zones", pair.quote);
    }

    private static List<Object> homeItems(List<State.Pair> pairs, int limit) {
        List<Object> rows = new ArrayList<>();
        for (State.Pair pair : pairs.subList(0, Math.min(limit, pairs.size()))) {
            rows.add(obj("symbol", pair.symbol, "displayName", pair.base + "/" + pair.quote,
                    "price", plain(pair.last, pair.priceScale), "percentChange", pair.changeRate().toPlainString(),
                    "amount", pair.amount.toPlainString()));
        }
        return rows;
    }

    /** The open orders of the pair summed per price level (prices grouped to the given scale step). */
    static Map<String, Object> book(State state, State.Pair pair, int limit, String scale) {
        BigDecimal step = new BigDecimal(scale.isEmpty() ? "1" : scale);
        if (step.compareTo(BigDecimal.ONE) >= 0 && pair.priceScale > 0) step = BigDecimal.ONE.movePointLeft(pair.priceScale);
        TreeMap<BigDecimal, BigDecimal> bids = new TreeMap<>(Comparator.reverseOrder());
        TreeMap<BigDecimal, BigDecimal> asks = new TreeMap<>();
        for (State.Order order : state.orders) {
            if (!order.open() || !order.symbol.equals(pair.symbol) || order.price == null) continue;
            boolean buy = order.side.equals("BUY");
            BigDecimal level = order.price.divide(step, 0, buy ? RoundingMode.FLOOR : RoundingMode.CEILING).multiply(step);
            (buy ? bids : asks).merge(level, order.left(), BigDecimal::add);
        }
        return obj("symbol", pair.symbol, "bids", levels(bids, limit, pair), "asks", levels(asks, limit, pair),
                "createTime", System.currentTimeMillis(), "scale", scale, "fromWs", false);
    }

    private static List<List<String>> levels(TreeMap<BigDecimal, BigDecimal> side, int limit, State.Pair pair) {
        List<List<String>> rows = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> level : side.entrySet()) {
            if (rows.size() >= limit) break;
            rows.add(List.of(plain(level.getKey(), pair.priceScale), level.getValue().toPlainString()));
        }
        return rows;
    }

    static Map<String, Object> trade(State.Trade trade) {
        return obj("symbol", trade.symbol, "id", trade.id, "price", trade.price.toPlainString(),
                "quantity", trade.quantity.toPlainString(), "amount", trade.price.multiply(trade.quantity).toPlainString(),
                "takerSide", trade.takerSide, "createTime", trade.time, "ts", trade.time);
    }
}
