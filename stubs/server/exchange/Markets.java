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

import okhttp3.mockwebserver.MockResponse;

/**
 * Builds every market answer from the shared State on each call, keeping nothing of its own except
 * each account's favourite pairs, which are kept as a separate part of that State. Pairs are
 * always read sorted by symbol. The order book sums the pair's open orders that have a price, per
 * price level: bids are rounded down to the price step and asks rounded up. Candles are rebuilt by
 * scanning every recorded trade for each interval, and an interval without trades carries the
 * previous close. Any route that names an unknown symbol answers 400 through pair().
 */
final class Markets implements ExchangeServer.Group {

    /** Each account's favourite pairs, in their order. */
    static final class Favorites {
        final Map<State.Account, List<String>> lists = new java.util.concurrent.ConcurrentHashMap<>();

        List<String> of(State.Account account) {
            return lists.computeIfAbsent(account, a -> new java.util.concurrent.CopyOnWriteArrayList<>());
        }
    }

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
                        "icon", null, "quote", String.valueOf(quotes.contains(name)), "state", "NORMAL", "visibleStartTime", 0,
                        "visibleEndTime", 0, "supportCollateral", "false", "supportBorrow", String.valueOf(Margin.lendable(name))));
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/public/symbol/list", Markets::symbolList);
        // the signed-in account's view of the same pairs
        server.route("GET", "/spot/private/symbol/list", call -> {
            call.account();
            return symbolList(call);
        });
        server.route("GET", "/spot/public/symbol/getByName", call -> call.ok(symbolInfo(pair(call))));
        // each currency's rate in USDT (its USDT pair's last price) and USDT's in USD; no fiat is kept
        server.route("GET", "/spot/public/exchange/getExchangeRate", call -> {
            List<Object> rows = new ArrayList<>();
            for (State.Pair pair : pairs(call.state)) {
                if (pair.quote.equals("USDT")) rows.add(obj("pair", pair.symbol, "rate", pair.last.toPlainString()));
            }
            rows.add(obj("pair", "USDT_USD", "rate", "1"));
            return call.ok(rows);
        });
        server.route("GET", "/spot/private/symbol/getByName", call -> {
            call.account();
            return call.ok(symbolInfo(pair(call)));
        });
        server.route("GET", "/spot/public/symbolZone/list", call -> {
            Set<String> zones = new LinkedHashSet<>();
            for (State.Pair pair : pairs(call.state)) zones.add(pair.quote);
            List<Object> rows = new ArrayList<>();
            for (String zone : zones) {
                rows.add(obj("id", zone, "zoneName", zone, "parentId", "0", "state", "NORMAL", "sort", String.valueOf(rows.size())));
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/favorite/listFavorites", call -> {
            State.Account account = call.account();
            List<Object> rows = new ArrayList<>();
            for (String symbol : favorites(call).of(account)) {
                rows.add(obj("userId", account.userId, "symbol", symbol, "sort", rows.size()));
            }
            return call.ok(rows);
        });
        server.route("POST", "/spot/favorite/addFavorite", call -> {
            List<String> list = favorites(call).of(call.account());
            String symbol = pair(call).symbol;
            if (!list.contains(symbol)) list.add(symbol);
            return call.ok(null);
        });
        server.route("POST", "/spot/favorite/deleteFavorite", call -> {
            favorites(call).of(call.account()).remove(call.need("symbol"));
            return call.ok(null);
        });
        server.route("POST", "/spot/favorite/topFavorite", call -> {
            List<String> list = favorites(call).of(call.account());
            String symbol = pair(call).symbol;
            list.remove(symbol);
            list.add(0, symbol);
            return call.ok(null);
        });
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
        server.route("GET", "/spot/quotation/candlesticks", call -> {
            State.Pair pair = pair(call);
            String interval = call.need("interval");
            long step = intervalMillis(interval);
            long end = Long.parseLong(call.param("endTime", "-1"));
            int limit = Math.min(500, Integer.parseInt(call.param("limit", "200")));
            List<Object> rows = new ArrayList<>();
            for (Candle c : candles(call.state, pair, step, end > 0 ? end : System.currentTimeMillis(), limit)) {
                rows.add(List.of(String.valueOf(c.start), interval, c.open.toPlainString(), c.close.toPlainString(),
                        c.high.toPlainString(), c.low.toPlainString(), c.quantity.toPlainString(), c.amount.toPlainString(),
                        c.buyQuantity.toPlainString(), c.buyAmount.toPlainString(), String.valueOf(c.count),
                        String.valueOf(c.start + step - 1), average(c)));
            }
            return call.ok(rows);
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

    /** One candle: open, high, low, close, quantity, amount, taker-buy quantity and amount, trade count. */
    static final class Candle {
        final long start;
        BigDecimal open, high, low, close;
        BigDecimal quantity = BigDecimal.ZERO, amount = BigDecimal.ZERO, buyQuantity = BigDecimal.ZERO, buyAmount = BigDecimal.ZERO;
        int count;

        Candle(long start, BigDecimal price) {
            this.start = start;
            open = high = low = close = price;
        }
    }

    /** MINUTE_5 / minute_5 / candles_minute_5 in milliseconds. */
    static long intervalMillis(String interval) {
        String[] parts = interval.toUpperCase().replace("CANDLES_", "").split("_");
        long unit = switch (parts[0]) {
            case "MINUTE" -> 60_000L;
            case "HOUR" -> 3_600_000L;
            case "DAY" -> 86_400_000L;
            case "WEEK" -> 7 * 86_400_000L;
            case "MONTH" -> 30 * 86_400_000L;
            default -> throw new IllegalArgumentException("Unknown interval " + interval);
        };
        return unit * (parts.length > 1 ? Long.parseLong(parts[1]) : 1);
    }

    /** The pair's candles up to endTime, oldest first, made of its trades; a candle without trades stays at the last price. */
    static List<Candle> candles(State state, State.Pair pair, long step, long endTime, int limit) {
        long last = endTime / step * step;
        long first = last - (long) (limit - 1) * step;
        BigDecimal price = pair.open;
        for (State.Trade trade : state.trades) if (trade.symbol.equals(pair.symbol) && trade.time < first) price = trade.price;
        List<Candle> candles = new ArrayList<>();
        for (long start = first; start <= last; start += step) {
            Candle candle = new Candle(start, price);
            for (State.Trade trade : state.trades) {
                if (!trade.symbol.equals(pair.symbol) || trade.time < start || trade.time >= start + step) continue;
                if (candle.count == 0) candle.open = candle.high = candle.low = trade.price;
                candle.high = candle.high.max(trade.price);
                candle.low = candle.low.min(trade.price);
                candle.close = trade.price;
                candle.quantity = candle.quantity.add(trade.quantity);
                candle.amount = candle.amount.add(trade.quantity.multiply(trade.price));
                if (trade.takerSide.equals("BUY")) {
                    candle.buyQuantity = candle.buyQuantity.add(trade.quantity);
                    candle.buyAmount = candle.buyAmount.add(trade.quantity.multiply(trade.price));
                }
                candle.count++;
            }
            price = candle.close;
            candles.add(candle);
        }
        return candles;
    }

    private static String average(Candle candle) {
        return candle.quantity.signum() == 0 ? candle.close.toPlainString()
                : candle.amount.divide(candle.quantity, 8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The current candle of the channel's interval, as the candle channel pushes it (CandleStickData). */
    static Map<String, Object> candle(State state, State.Pair pair, String channel) {
        long step = intervalMillis(channel);
        Candle candle = candles(state, pair, step, System.currentTimeMillis(), 1).get(0);
        return obj("startTime", candle.start, "interval", channel.toUpperCase().replace("CANDLES_", ""),
                "open", candle.open.toPlainString(), "high", candle.high.toPlainString(), "low", candle.low.toPlainString(),
                "close", candle.close.toPlainString(), "quantity", candle.quantity.toPlainString(),
                "amount", candle.amount.toPlainString(), "buyTakerQuantity", candle.buyQuantity.toPlainString(),
                "buyTakerAmount", candle.buyAmount.toPlainString(), "tradeCount", candle.count,
                "closeTime", candle.start + step - 1, "weightedAverage", average(candle),
                "ts", System.currentTimeMillis(), "symbol", pair.symbol);
    }

    private static Favorites favorites(Call call) {
        return call.state.part(Favorites.class, Favorites::new);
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

    private static MockResponse symbolList(Call call) {
        List<Object> rows = new ArrayList<>();
        for (State.Pair pair : pairs(call.state)) rows.add(symbolInfo(pair));
        return call.ok(rows);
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
                "crossMargin", null, "grid", obj("supportGrid", true, "gridMinPrice", plain(pair.last.movePointLeft(1), pair.priceScale),
                        "gridMaxPrice", plain(pair.last.movePointRight(1), pair.priceScale), "gridSlp", "0.001"));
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
