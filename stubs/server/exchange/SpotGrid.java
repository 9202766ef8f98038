/*
 * Stand-in for the exchange's server (see ExchangeServer): spot grid bots (NewTradeSystemApi
 * /strategy/grid, /strategy/public/grid, /spot/grid, and the spot fee rate that the grid's profit
 * reads). A grid on a pair (State.pairs) spans a price range cut into a number of grids; creating it
 * holds its quote and base investment out of the SPOT balances, and it runs (state 2) at once, or
 * waits (state 0) for its trigger price. Stopping it (state 3) gives the investment and the profit
 * back; the profit already made may be withdrawn while it runs. A running grid earns as the pair's
 * price rises through its lines: each line passed upwards completes a buy one line below and a sell
 * at the line, worth one grid's quantity times the line's spacing, less the maker fee on both.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class SpotGrid implements ExchangeServer.Group {

    static final String WALLET = "SPOT";
    static final int MIN_GRIDS = 2;
    static final int MAX_GRIDS = 150;
    /** The least an order of the grid may be worth, in the quote currency. */
    static final BigDecimal MIN_ORDER_AMOUNT = BigDecimal.ONE;
    static final String MAKER_RATE = "0.001";
    static final String TAKER_RATE = "0.002";
    static final int RUNNING = 2;
    static final int WAITING = 0;
    static final int TERMINATED = 3;

    static final class Grid {
        final String id;
        final State.Account account;
        final State.Pair pair;
        final int type;
        final int grids;
        final BigDecimal minPrice;
        final BigDecimal maxPrice;
        final BigDecimal baseInvestment;
        final BigDecimal quoteInvestment;
        final String triggerPrice;
        final String stopLossPrice;
        final String takeProfitPrice;
        final boolean sellBaseOnTerminated;
        final long createTime = System.currentTimeMillis();
        volatile int state;
        volatile long terminationTime;
        volatile BigDecimal profit = BigDecimal.ZERO;
        volatile BigDecimal withdrawn = BigDecimal.ZERO;
        /** When each of the grid's matches (a line the price passed upwards) was made. */
        final List<Long> matched = new CopyOnWriteArrayList<>();
        /** The pair's price when the grid last looked at it. */
        volatile BigDecimal seen;

        Grid(String id, State.Account account, State.Pair pair, int type, int grids, BigDecimal minPrice,
             BigDecimal maxPrice, BigDecimal baseInvestment, BigDecimal quoteInvestment, String triggerPrice,
             String stopLossPrice, String takeProfitPrice, boolean sellBaseOnTerminated) {
            this.id = id;
            this.account = account;
            this.pair = pair;
            this.type = type;
            this.grids = grids;
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.baseInvestment = baseInvestment;
            this.quoteInvestment = quoteInvestment;
            this.triggerPrice = triggerPrice;
            this.stopLossPrice = stopLossPrice;
            this.takeProfitPrice = takeProfitPrice;
            this.sellBaseOnTerminated = sellBaseOnTerminated;
            this.seen = pair.last;
        }

        long duration() {
            return (state == TERMINATED ? terminationTime : System.currentTimeMillis()) - createTime;
        }
    }

    static final class Books {
        final List<Grid> grids = new CopyOnWriteArrayList<>();
    }

    static Books books(State state) {
        return state.part(Books.class, Books::new);
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/spot/feeRate/info", call -> {
            State.Account account = call.account();
            return call.ok(obj("userId", String.valueOf(account.userId), "isTrxDiscountEnabled", "false",
                    "isCustomFeeRate", "false", "makerRate", MAKER_RATE, "takerRate", TAKER_RATE, "volume30d", "0",
                    "createTime", account.createdAt, "updateTime", account.createdAt, "level", 0,
                    "specialFeeRates", new ArrayList<>()));
        });
        // The pair's rules as the signed-in grid screens read them, with its grid price range.
        server.route("GET", "/spot/private/symbol/getByName", call -> {
            call.account();
            return call.ok(Markets.symbolInfo(pair(call)));
        });
        server.route("GET", "/spot/grid/strategy/grid/account/balance", call -> {
            State.Account account = call.account();
            String currency = call.need("currency").toUpperCase();
            BigDecimal available = account.balance(WALLET, currency).available;
            return call.ok(obj("currency", currency, "transferable", available, "maxTransferable", available));
        });
        server.route("GET", "/strategy/public/grid/getMinInvestAmount", call -> {
            State.Pair pair = pair(call);
            int grids = grids(call);
            BigDecimal quote = MIN_ORDER_AMOUNT.multiply(BigDecimal.valueOf(grids));
            BigDecimal base = quote.divide(pair.last, pair.quantityScale, RoundingMode.UP);
            return call.ok(obj(pair.quote, quote, pair.base, base));
        });
        server.route("GET", "/strategy/public/grid/perOrderAmount", call -> {
            State.Pair pair = pair(call);
            int grids = grids(call);
            BigDecimal[] range = range(call);
            BigDecimal worth = amount(call.param("quoteInvestmentAmount"))
                    .add(amount(call.param("baseInvestmentAmount")).multiply(pair.last));
            BigDecimal middle = range[0].add(range[1]).divide(BigDecimal.valueOf(2), pair.priceScale, RoundingMode.HALF_UP);
            BigDecimal perOrder = worth.divide(BigDecimal.valueOf(grids).multiply(middle), pair.quantityScale, RoundingMode.DOWN);
            return call.ok(obj("perOrderAmount", perOrder));
        });
        server.route("GET", "/strategy/public/grid/ai/parameter", call -> {
            State.Pair pair = pair(call);
            BigDecimal min = pair.last.multiply(new BigDecimal("0.9")).setScale(pair.priceScale, RoundingMode.DOWN);
            BigDecimal max = pair.last.multiply(new BigDecimal("1.1")).setScale(pair.priceScale, RoundingMode.UP);
            int grids = 10;
            return call.ok(obj("minPrice", min, "maxPrice", max, "grids", grids,
                    "perMinProfitRate", profitRate(min, max, grids, max).toPlainString(),
                    "perMaxProfitRate", profitRate(min, max, grids, min).toPlainString()));
        });
        server.route("POST", "/strategy/grid", call -> {
            State.Account account = call.account();
            State.Pair pair = pair(call);
            int grids = grids(call);
            BigDecimal[] range = range(call);
            BigDecimal quote = amount(call.param("quoteInvestmentAmount"));
            BigDecimal base = amount(call.param("baseInvestmentAmount"));
            BigDecimal worth = quote.add(base.multiply(pair.last));
            if (worth.compareTo(MIN_ORDER_AMOUNT.multiply(BigDecimal.valueOf(grids))) < 0) {
                return call.error(400, "The investment must be at least " + MIN_ORDER_AMOUNT.multiply(BigDecimal.valueOf(grids))
                        + " " + pair.quote);
            }
            String trigger = call.param("triggerPrice");
            Grid grid;
            synchronized (call.state) {
                State.Balance quoteBalance = account.balance(WALLET, pair.quote);
                State.Balance baseBalance = account.balance(WALLET, pair.base);
                if (quoteBalance.available.compareTo(quote) < 0 || baseBalance.available.compareTo(base) < 0) {
                    return call.error(400, "Insufficient balance");
                }
                quoteBalance.available = quoteBalance.available.subtract(quote);
                quoteBalance.hold = quoteBalance.hold.add(quote);
                baseBalance.available = baseBalance.available.subtract(base);
                baseBalance.hold = baseBalance.hold.add(base);
                grid = new Grid(String.valueOf(call.state.nextId()), account, pair,
                        Integer.parseInt(call.param("type", "1")), grids, range[0], range[1], base, quote, trigger,
                        call.param("stopLossPrice"), call.param("takeProfitPrice"),
                        Boolean.parseBoolean(call.param("sellBaseOnTerminated", "false")));
                grid.state = trigger == null || trigger.isEmpty() ? RUNNING : WAITING;
                books(call.state).grids.add(0, grid);
            }
            call.state.tell("balance", account);
            return call.ok(obj("id", grid.id));
        });
        server.route("GET", "/strategy/grid/open", call -> call.ok(list(call, false)));
        server.route("GET", "/strategy/grid/history", call -> call.ok(list(call, true)));
        server.route("GET", "/strategy/grid", call -> call.ok(detail(grid(call))));
        server.route("DELETE", "/strategy/grid", call -> {
            Grid grid = grid(call);
            synchronized (call.state) {
                if (grid.state == TERMINATED) return call.error(400, "The grid has ended already");
                State.Balance quote = grid.account.balance(WALLET, grid.pair.quote);
                State.Balance base = grid.account.balance(WALLET, grid.pair.base);
                quote.hold = quote.hold.subtract(grid.quoteInvestment);
                quote.available = quote.available.add(grid.quoteInvestment).add(grid.profit.subtract(grid.withdrawn));
                base.hold = base.hold.subtract(grid.baseInvestment);
                base.available = base.available.add(grid.baseInvestment);
                grid.state = TERMINATED;
                grid.terminationTime = System.currentTimeMillis();
            }
            call.state.tell("balance", grid.account);
            return call.ok(obj("id", grid.id));
        });
        server.route("GET", "/strategy/grid/maxWithdrawal", call -> {
            Grid grid = grid(call);
            BigDecimal profit = grid.profit.subtract(grid.withdrawn);
            return call.ok(obj("id", grid.id, "symbol", grid.pair.symbol, "baseCurrency", grid.pair.base,
                    "quoteCurrency", grid.pair.quote, "baseRemainAmount", grid.baseInvestment,
                    "quoteRemainAmount", grid.quoteInvestment.add(profit), "baseMaxWithdrawal", BigDecimal.ZERO,
                    "quoteMaxWithdrawal", profit, "totalProfit", grid.profit.toPlainString()));
        });
        server.route("POST", "/strategy/grid/withdrawProfit", call -> {
            Grid grid = grid(call);
            BigDecimal amount = new BigDecimal(call.need("amount"));
            synchronized (call.state) {
                if (grid.state == TERMINATED) return call.error(400, "The grid has ended already");
                if (amount.signum() <= 0 || amount.compareTo(grid.profit.subtract(grid.withdrawn)) > 0) {
                    return call.error(400, "The amount exceeds the profit that may be withdrawn");
                }
                grid.withdrawn = grid.withdrawn.add(amount);
                State.Balance quote = grid.account.balance(WALLET, grid.pair.quote);
                quote.available = quote.available.add(amount);
            }
            call.state.tell("balance", grid.account);
            return call.ok(obj("id", grid.id));
        });
    }

    static State.Pair pair(Call call) {
        State.Pair pair = call.state.pairs.get(call.need("symbol").toUpperCase());
        if (pair == null) throw new Call.Refused(call.error(400, "No such pair"));
        return pair;
    }

    static int grids(Call call) {
        int grids = Integer.parseInt(call.need("grids"));
        if (grids < MIN_GRIDS || grids > MAX_GRIDS) {
            throw new Call.Refused(call.error(400, "The grids must number " + MIN_GRIDS + " to " + MAX_GRIDS));
        }
        return grids;
    }

    /** The lower and upper price; the lower must lie below the upper. */
    static BigDecimal[] range(Call call) {
        BigDecimal min = new BigDecimal(call.need("minPrice"));
        BigDecimal max = new BigDecimal(call.need("maxPrice"));
        if (min.signum() <= 0 || min.compareTo(max) >= 0) {
            throw new Call.Refused(call.error(400, "The lower price must lie below the upper price"));
        }
        return new BigDecimal[]{min, max};
    }

    static BigDecimal amount(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** One grid's profit rate at the given price, less the maker fee on its buy and its sell. */
    static BigDecimal profitRate(BigDecimal min, BigDecimal max, int grids, BigDecimal at) {
        BigDecimal step = max.subtract(min).divide(BigDecimal.valueOf(grids).multiply(at), 8, RoundingMode.DOWN);
        return step.subtract(new BigDecimal(MAKER_RATE).multiply(BigDecimal.valueOf(2))).setScale(6, RoundingMode.DOWN);
    }

    static Grid grid(Call call) {
        State.Account account = call.account();
        String id = call.need("id");
        for (Grid grid : books(call.state).grids) {
            if (grid.id.equals(id) && grid.account == account) return observe(grid);
        }
        throw new Call.Refused(call.error(400, "No such grid"));
    }

    static List<Object> list(Call call, boolean ended) {
        State.Account account = call.account();
        String symbol = call.param("symbol", "");
        List<Object> rows = new ArrayList<>();
        for (Grid grid : books(call.state).grids) {
            if (grid.account != account || (grid.state == TERMINATED) != ended) continue;
            observe(grid);
            if (!symbol.isEmpty() && !grid.pair.symbol.equalsIgnoreCase(symbol)) continue;
            rows.add(obj("id", grid.id, "symbol", grid.pair.symbol, "baseCurrency", grid.pair.base,
                    "quoteCurrency", grid.pair.quote, "state", grid.state, "createTime", grid.createTime,
                    "duration", grid.duration(), "baseInvestmentAmount", grid.baseInvestment,
                    "quoteInvestmentAmount", grid.quoteInvestment, "totalProfit", grid.profit,
                    "totalProfitRate", rate(grid).toPlainString(), "matchedProfitAmount", grid.profit));
        }
        return rows;
    }

    /** Books the grid's profit from the lines that the pair's price passed upwards since it last looked. */
    static Grid observe(Grid grid) {
        synchronized (grid) {
            BigDecimal now = grid.pair.last;
            if (grid.state == RUNNING && now.compareTo(grid.seen) > 0) {
                BigDecimal step = grid.maxPrice.subtract(grid.minPrice).divide(BigDecimal.valueOf(grid.grids), 8, RoundingMode.DOWN);
                BigDecimal middle = grid.minPrice.add(grid.maxPrice).divide(BigDecimal.valueOf(2), 8, RoundingMode.HALF_UP);
                BigDecimal quantity = worth(grid).divide(BigDecimal.valueOf(grid.grids).multiply(middle), 8, RoundingMode.DOWN);
                BigDecimal fee = new BigDecimal(MAKER_RATE);
                for (int k = 1; k <= grid.grids; k++) {
                    BigDecimal line = grid.minPrice.add(step.multiply(BigDecimal.valueOf(k)));
                    if (line.compareTo(grid.seen) > 0 && line.compareTo(now) <= 0) {
                        BigDecimal fees = quantity.multiply(line.add(line.subtract(step))).multiply(fee);
                        grid.profit = grid.profit.add(quantity.multiply(step).subtract(fees)).setScale(8, RoundingMode.DOWN);
                        grid.matched.add(System.currentTimeMillis());
                    }
                }
            }
            grid.seen = now;
        }
        return grid;
    }

    static BigDecimal worth(Grid grid) {
        return grid.quoteInvestment.add(grid.baseInvestment.multiply(grid.pair.last));
    }

    static BigDecimal rate(Grid grid) {
        BigDecimal worth = worth(grid);
        return worth.signum() == 0 ? BigDecimal.ZERO : grid.profit.divide(worth, 4, RoundingMode.HALF_UP);
    }

    static Map<String, Object> detail(Grid grid) {
        State.Pair pair = grid.pair;
        BigDecimal middle = grid.minPrice.add(grid.maxPrice).divide(BigDecimal.valueOf(2), pair.priceScale, RoundingMode.HALF_UP);
        BigDecimal perOrder = worth(grid).divide(BigDecimal.valueOf(grid.grids).multiply(middle), pair.quantityScale, RoundingMode.DOWN);
        BigDecimal minRate = profitRate(grid.minPrice, grid.maxPrice, grid.grids, grid.maxPrice);
        BigDecimal maxRate = profitRate(grid.minPrice, grid.maxPrice, grid.grids, grid.minPrice);
        Map<String, Object> detail = obj("baseCurrency", pair.base, "baseFeeReserved", "0",
                "baseInvestmentAmount", grid.baseInvestment, "baseRemainAmount", grid.baseInvestment,
                "createTime", grid.createTime, "duration", grid.duration(), "id", grid.id,
                "markPriceTerminated", grid.state == TERMINATED ? pair.last.toPlainString() : null,
                "avgSellBasePriceOnTerminated", null, "match24count",
                grid.matched.stream().filter(at -> at > System.currentTimeMillis() - 86_400_000L).count(),
                "matchCount", grid.matched.size(),
                "matchedProfitAmount", grid.profit, "matchedProfitRate", rate(grid).toPlainString(),
                "maxPerPointProfit", perOrder.multiply(grid.maxPrice).multiply(maxRate).setScale(8, RoundingMode.DOWN),
                "maxPrice", grid.maxPrice.toPlainString(),
                "minPerPointProfit", perOrder.multiply(grid.minPrice).multiply(minRate).setScale(8, RoundingMode.DOWN),
                "minPrice", grid.minPrice.toPlainString(), "model", grid.type,
                "perMinProfitRate", minRate.toPlainString(), "perMaxProfitRate", maxRate.toPlainString(),
                "perOrderAmount", perOrder, "points", BigDecimal.valueOf(grid.grids + 1L), "quoteCurrency", pair.quote,
                "quoteFeeReserved", "0", "quoteInvestmentAmount", grid.quoteInvestment,
                "quoteRemainAmount", grid.quoteInvestment.add(grid.profit.subtract(grid.withdrawn)),
                "sellBaseOnTerminated", String.valueOf(grid.sellBaseOnTerminated), "state", grid.state,
                "stopLossPrice", grid.stopLossPrice, "symbol", pair.symbol, "takeProfitPrice", grid.takeProfitPrice,
                "terminationTime", grid.terminationTime, "totalInvestmentAmount", worth(grid),
                "totalProfit", grid.profit, "totalProfitRate", rate(grid).toPlainString(),
                "triggerMarkPrice", null, "triggerPrice", grid.triggerPrice, "baseWithdrawn", BigDecimal.ZERO,
                "quoteWithdrawn", grid.withdrawn, "yearRate", "0", "type", grid.type, "grids", grid.grids,
                "initOrder", null);
        detail.put("openOrders", new ArrayList<>());
        detail.put("closeOrders", new ArrayList<>());
        return detail;
    }
}
