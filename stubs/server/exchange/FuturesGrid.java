/*
 * Stand-in for the exchange's server (see ExchangeServer): futures grid bots (FutureRequestApi
 * /v1/gridstrategy). A bot runs on a perpetual contract (Futures) over a price range cut into a
 * number of grids, long, short or neutral (trendType), with a leverage; starting it holds its
 * investment out of the FUTURES balance of the quote currency, and stopping it gives the
 * investment back with its profit. The copy form signs the bots' agreement once (the status tells
 * it whether it has); the create page only ticks it, so a bot starts either way.
 * The rank lists the running bots that joined it (the server starts one of the lead trader's, so
 * that there is a bot to copy), best profit rate first; copying one starts a bot with its
 * parameters and counts a copy on it. The rank may be narrowed to a contract, a trend (3: any), a
 * running time (timeRangeType 1-5: under a day, 1-7, 7-30, 30-90, over 90 days) and a profit rate
 * (profitRateType 1-4: under 10%, 10-50%, 50-100%, over 100%).
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every bot in one Books object per State, so all routes see the same list and the same
 * agreement signatures. Submit and stop both lock the State while they move the investment between
 * available and hold in the FUTURES wallet, and then push a balance update. Nothing here changes a
 * bot's profit from zero, so every rate is zero and the rank falls back to ascending id. Position,
 * match and statistics replies fill most amounts with fixed zeros, and the order book is worked
 * out from the range, the grid count and the last price.
 */
final class FuturesGrid implements ExchangeServer.Group {

    static final int RUNNING = 1;
    static final int STOPPED = 2;
    static final int DETAIL_RUNNING = 4;
    static final int DETAIL_STOPPED = 5;
    static final int MIN_GRIDS = 2;
    static final int MAX_GRIDS = 200;
    /** The least a grid's order may be worth, in the quote currency. */
    static final BigDecimal MIN_ORDER_AMOUNT = new BigDecimal("5");

    static final class Bot {
        final long id;
        final State.Account account;
        final String nickname;
        final State.Pair pair;
        final BigDecimal minPrice;
        final BigDecimal maxPrice;
        final int trendType;
        final int runType;
        final int gridNum;
        final int lever;
        final BigDecimal invest;
        final boolean ranked;
        final long createdAt = System.currentTimeMillis();
        volatile int status = RUNNING;
        volatile long stopTime;
        volatile BigDecimal profit = BigDecimal.ZERO;
        volatile int copies;

        Bot(long id, State.Account account, String nickname, State.Pair pair, BigDecimal minPrice, BigDecimal maxPrice,
            int trendType, int runType, int gridNum, int lever, BigDecimal invest, boolean ranked) {
            this.id = id;
            this.account = account;
            this.nickname = nickname;
            this.pair = pair;
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.trendType = trendType;
            this.runType = runType;
            this.gridNum = gridNum;
            this.lever = lever;
            this.invest = invest;
            this.ranked = ranked;
        }

        BigDecimal rate() {
            return invest.signum() == 0 ? BigDecimal.ZERO : profit.divide(invest, 4, RoundingMode.HALF_UP);
        }
    }

    static final class Books {
        final List<Bot> bots = new CopyOnWriteArrayList<>();
        /** uuids of the accounts that signed the bots' agreement */
        final Set<String> signed = ConcurrentHashMap.newKeySet();
    }

    static Books books(State state) {
        return state.part(Books.class, Books::new);
    }

    @Override
    public void register(ExchangeServer server) {
        State.Account lead = server.state.account(CopyTrading.LEAD_EMAIL);
        State.Pair btc = Futures.contract(server.state, "BTC_USDT_PERP");
        if (lead != null && btc != null) {
            BigDecimal last = btc.last;
            books(server.state).bots.add(new Bot(server.state.nextId(), lead, CopyTrading.LEAD_NICKNAME, btc,
                    last.multiply(new BigDecimal("0.9")).setScale(btc.priceScale, RoundingMode.DOWN),
                    last.multiply(new BigDecimal("1.1")).setScale(btc.priceScale, RoundingMode.UP),
                    0, 1, 10, 5, new BigDecimal("500"), true));
        }

        server.route("GET", "/v1/gridstrategy/rank", call -> {
            String symbol = call.param("symbol", "");
            List<Bot> bots = new ArrayList<>();
            for (Bot bot : books(call.state).bots) {
                if (!bot.ranked || bot.status != RUNNING) continue;
                if (!symbol.isEmpty() && !Futures.symbol(bot.pair).equals(symbol)) continue;
                int trend = Integer.parseInt(call.param("trendType", "3"));
                if (trend != 3 && bot.trendType != trend) continue;
                if (!within(call.param("timeRangeType"), (System.currentTimeMillis() - bot.createdAt) / 86_400_000d,
                        0, 1, 7, 30, 90)) continue;
                if (!within(call.param("profitRateType"), bot.rate().doubleValue(), 0, 0.1, 0.5, 1)) continue;
                bots.add(bot);
            }
            bots.sort(Comparator.comparing(Bot::rate).reversed().thenComparing(bot -> bot.id));
            List<Object> rows = new ArrayList<>();
            for (Bot bot : bots) rows.add(rankRow(bot));
            return call.ok(rows);
        });
        server.route("GET", "/v1/gridstrategy/strategy/get-agreement-status", call ->
                call.ok(books(call.state).signed.contains(call.account().uuid)));
        server.route("POST", "/v1/gridstrategy/strategy/sign-agreement", call -> {
            books(call.state).signed.add(call.account().uuid);
            return call.ok(null);
        });
        server.route("POST", "/v1/gridstrategy/submit", call -> {
            State.Account account = call.account();
            Books books = books(call.state);
            State.Pair pair = Futures.contract(call);
            BigDecimal min = new BigDecimal(call.need("minPrice"));
            BigDecimal max = new BigDecimal(call.need("maxPrice"));
            if (min.signum() <= 0 || min.compareTo(max) >= 0) {
                return call.error(400, "The lower price must lie below the upper price");
            }
            int grids = Integer.parseInt(call.need("gridNum"));
            if (grids < MIN_GRIDS || grids > MAX_GRIDS) {
                return call.error(400, "The grids must number " + MIN_GRIDS + " to " + MAX_GRIDS);
            }
            int lever = Integer.parseInt(call.param("lever", "1"));
            if (lever < 1 || lever > Futures.MAX_LEVER) return call.error(400, "No such leverage");
            BigDecimal invest = new BigDecimal(call.need("investAmount"));
            BigDecimal least = MIN_ORDER_AMOUNT.multiply(BigDecimal.valueOf(grids));
            if (invest.multiply(BigDecimal.valueOf(lever)).compareTo(least) < 0) {
                return call.error(400, "The investment must be at least " + least.divide(BigDecimal.valueOf(lever), 2,
                        RoundingMode.UP) + " " + pair.quote);
            }
            Bot copied = null;
            if ("1".equals(call.param("copied"))) {
                copied = bot(books, Long.parseLong(call.need("copyId")));
                if (copied == null) return call.error(400, "No such bot to copy");
            }
            Bot bot;
            synchronized (call.state) {
                State.Balance wallet = account.balance(Futures.WALLET, pair.quote);
                if (wallet.available.compareTo(invest) < 0) return call.error(400, "Insufficient balance");
                wallet.available = wallet.available.subtract(invest);
                wallet.hold = wallet.hold.add(invest);
                bot = new Bot(call.state.nextId(), account, account.loginName(), pair, min, max,
                        Integer.parseInt(call.param("trendType", "0")), Integer.parseInt(call.param("runType", "1")),
                        grids, lever, invest, "1".equals(call.param("joinRunRank")));
                books.bots.add(0, bot);
                if (copied != null) copied.copies++;
            }
            call.state.tell("balance", account);
            return call.ok(bot.id);
        });
        server.route("GET", "/v1/gridstrategy/strategy-list", call -> {
            State.Account account = call.account();
            int status = Integer.parseInt(call.param("statusType", "1"));
            long fromId = Long.parseLong(call.param("fromId", "0"));
            int limit = Integer.parseInt(call.param("limit", "20"));
            String symbol = call.param("symbol", "");
            List<Object> items = new ArrayList<>();
            int total = 0;
            for (Bot bot : books(call.state).bots) {
                if (bot.account != account || bot.status != status) continue;
                if (!symbol.isEmpty() && !Futures.symbol(bot.pair).equals(symbol)) continue;
                total++;
                if ((fromId == 0 || bot.id < fromId) && items.size() < limit) items.add(botRow(bot));
            }
            return call.ok(obj("total", total, "items", items));
        });
        server.route("GET", "/v1/gridstrategy/account-statistics", call -> {
            State.Account account = call.account();
            BigDecimal invest = BigDecimal.ZERO;
            BigDecimal holding = BigDecimal.ZERO;
            BigDecimal history = BigDecimal.ZERO;
            for (Bot bot : books(call.state).bots) {
                if (bot.account != account) continue;
                if (bot.status == RUNNING) {
                    invest = invest.add(bot.invest);
                    holding = holding.add(bot.profit);
                } else {
                    history = history.add(bot.profit);
                }
            }
            return call.ok(obj("calTime", String.valueOf(System.currentTimeMillis()),
                    "cumulativeIncome", holding.add(history).toPlainString(), "investTotal", invest.toPlainString(),
                    "incomeTotal", holding.toPlainString(), "dayIncome", "0", "dayIncomeRate", "0",
                    "todayCostUSDT", "0", "assetsTotal", invest.add(holding).toPlainString(),
                    "holdingAllIncome", holding.toPlainString(), "historyAllIncome", history.toPlainString()));
        });
        server.route("GET", "/v1/gridstrategy/strategy-info", call -> call.ok(detail(mine(call))));
        server.route("GET", "/v1/gridstrategy/strategy-position", call -> {
            Bot bot = mine(call);
            BigDecimal margin = bot.status == RUNNING ? bot.invest : BigDecimal.ZERO;
            return call.ok(obj("strategyId", bot.id, "symbol", Futures.symbol(bot.pair), "direction", bot.trendType,
                    "unrealProfit", "0", "profitRate", "0", "positionAmount", "0", "volume", "0",
                    "positionMargin", margin.toPlainString(), "riskRate", "0", "openPrice", "0",
                    "marketPrice", bot.pair.last.toPlainString(), "liquidationPrice", "0"));
        });
        // The bot's resting orders: a buy at each grid line below the last price and a sell at
        // each one above it, each worth an equal share of the leveraged investment.
        server.route("GET", "/v1/gridstrategy/strategy/order-books", call -> {
            Bot bot = mine(call);
            BigDecimal last = bot.pair.last;
            BigDecimal step = bot.maxPrice.subtract(bot.minPrice).divide(BigDecimal.valueOf(bot.gridNum), bot.pair.priceScale,
                    RoundingMode.DOWN);
            BigDecimal single = bot.invest.multiply(BigDecimal.valueOf(bot.lever))
                    .divide(BigDecimal.valueOf(bot.gridNum), 2, RoundingMode.DOWN);
            List<Object> buys = new ArrayList<>();
            List<Object> sells = new ArrayList<>();
            for (int i = 0; bot.status == RUNNING && i <= bot.gridNum; i++) {
                BigDecimal price = bot.minPrice.add(step.multiply(BigDecimal.valueOf(i)));
                int side = price.compareTo(last);
                if (side == 0) continue;
                Map<String, Object> order = obj("amount", single.toPlainString(), "price", price.toPlainString(),
                        "rate", gridRate(bot, price).toPlainString(), "createAt", bot.createdAt);
                if (side < 0) buys.add(0, order); else sells.add(order);
            }
            return call.ok(obj("symbol", Futures.symbol(bot.pair), "singleAmount", single.toPlainString(),
                    "curPrice", last.toPlainString(), "buys", buys, "sells", sells));
        });
        // No grid order of these bots has filled yet, so they have matched no pair and earned nothing.
        server.route("GET", "/v1/gridstrategy/strategy/match-list", call -> {
            Bot bot = mine(call);
            return call.ok(obj("symbol", Futures.symbol(bot.pair), "allProfit", bot.profit.toPlainString(),
                    "profitNum24h", 0, "profitNumTotal", 0, "funding", bot.invest.toPlainString(),
                    "matches", new ArrayList<>(), "lastId", null, "totalCount", 0));
        });
        server.route("GET", "/v1/gridstrategy/strategy/operate-list", call -> {
            Bot bot = mine(call);
            List<Object> rows = new ArrayList<>();
            rows.add(obj("id", bot.id, "operateCode", 1, "operateType", 1, "amount", bot.invest.toPlainString(),
                    "operateResult", 1, "createdAt", bot.createdAt));
            if (bot.status != RUNNING) {
                rows.add(0, obj("id", bot.id + 1, "operateCode", 2, "operateType", 2, "amount", null,
                        "operateResult", 1, "createdAt", bot.stopTime));
            }
            return call.ok(obj("operateList", rows, "totalCount", rows.size()));
        });
        server.route("POST", "/v1/gridstrategy/submit-stop", call -> {
            State.Account account = call.account();
            Bot bot = bot(books(call.state), Long.parseLong(call.need("strategyId")));
            if (bot == null || bot.account != account) return call.error(400, "No such bot");
            synchronized (call.state) {
                if (bot.status != RUNNING) return call.error(400, "The bot has stopped already");
                State.Balance wallet = account.balance(Futures.WALLET, bot.pair.quote);
                wallet.hold = wallet.hold.subtract(bot.invest);
                wallet.available = wallet.available.add(bot.invest).add(bot.profit);
                bot.status = STOPPED;
                bot.stopTime = System.currentTimeMillis();
            }
            call.state.tell("balance", account);
            return call.ok(true);
        });
    }

    /** Whether the value lies in the range that the 1-based type names among the bounds (no type: any). */
    static boolean within(String type, double value, double... bounds) {
        if (type == null || type.isEmpty()) return true;
        int k = Integer.parseInt(type);
        return value >= bounds[k - 1] && (k == bounds.length || value < bounds[k]);
    }

    /** The signed-in account's bot that the call names. */
    static Bot mine(Call call) {
        Bot bot = bot(books(call.state), Long.parseLong(call.need("strategyId")));
        if (bot == null || bot.account != call.account()) throw new Call.Refused(call.error(400, "No such bot"));
        return bot;
    }

    /** A bot as its detail shows it; a running bot's status is 4 there. */
    static Map<String, Object> detail(Bot bot) {
        long end = bot.status == RUNNING ? System.currentTimeMillis() : bot.stopTime;
        BigDecimal single = bot.invest.multiply(BigDecimal.valueOf(bot.lever))
                .divide(BigDecimal.valueOf(bot.gridNum), 2, RoundingMode.DOWN);
        return obj("id", bot.id, "symbol", Futures.symbol(bot.pair), "symbolName", null,
                "status", bot.status == RUNNING ? DETAIL_RUNNING : DETAIL_STOPPED, "runType", bot.runType,
                "trendType", bot.trendType, "lever", String.valueOf(bot.lever), "gridNum", bot.gridNum,
                "minPrice", bot.minPrice.toPlainString(), "maxPrice", bot.maxPrice.toPlainString(),
                "perGridAmount", single.toPlainString(), "minGridProfitRate", gridRate(bot, bot.maxPrice).toPlainString(),
                "maxGridProfitRate", gridRate(bot, bot.minPrice).toPlainString(), "triggerPrice", null,
                "takeProfitPrice", null, "stopLossPrice", null, "markCode", String.valueOf(bot.id), "name", bot.nickname,
                "runTime", end - bot.createdAt, "createAt", bot.createdAt, "copyNum", bot.copies,
                "closeType", bot.status == RUNNING ? null : 1, "stopType", bot.status == RUNNING ? null : 1,
                "canEdit", bot.status == RUNNING, "triggerPriceType", 1, "takeProfitPriceType", 1, "stopLossPriceType", 1,
                "totalProfitAmount", bot.profit.toPlainString(), "totalProfitRate", bot.rate().toPlainString(),
                "accountStatic", bot.invest.add(bot.profit).toPlainString(), "apr", "0",
                "matchProfit", bot.profit.toPlainString(), "unMatchProfit", "0", "unMatchProfitRate", "0",
                "profitNum", 0, "profitNum24", 0, "liquidationPrice", null, "iconUrl", null);
    }

    static Bot bot(Books books, long id) {
        for (Bot bot : books.bots) {
            if (bot.id == id) return bot;
        }
        return null;
    }

    /** One grid's profit rate at the given price: the step over the price. */
    static BigDecimal gridRate(Bot bot, BigDecimal at) {
        return bot.maxPrice.subtract(bot.minPrice).divide(BigDecimal.valueOf(bot.gridNum).multiply(at), 6, RoundingMode.DOWN);
    }

    static Map<String, Object> rankRow(Bot bot) {
        long now = System.currentTimeMillis();
        long runTime = now - bot.createdAt;
        BigDecimal least = MIN_ORDER_AMOUNT.multiply(BigDecimal.valueOf(bot.gridNum))
                .divide(BigDecimal.valueOf(bot.lever), 2, RoundingMode.UP);
        return obj("userId", bot.account.userId, "symbol", Futures.symbol(bot.pair), "runTimeDay", (int) (runTime / 86_400_000L),
                "btProfitRate", "0", "minPrice", bot.minPrice.toPlainString(), "maxPrice", bot.maxPrice.toPlainString(),
                "minGridProfitRate", gridRate(bot, bot.maxPrice).toPlainString(),
                "maxGridProfitRate", gridRate(bot, bot.minPrice).toPlainString(), "gridNum", bot.gridNum,
                "trendType", bot.trendType, "runType", bot.runType, "lever", bot.lever, "copyNum", bot.copies,
                "totalProfitRate", bot.rate().doubleValue(), "totalProfitAmount", bot.profit.toPlainString(),
                "matchNumTotal", 0, "matchNum24", 0, "mdd", 0.0, "nick", bot.nickname, "img", "",
                "profitChartY", List.of(bot.profit.toPlainString()), "createdAt", bot.createdAt, "currTime", now,
                "stopTime", bot.status == RUNNING ? null : bot.stopTime, "runTime", runTime, "strategyId", bot.id,
                "userType", 1, "status", bot.status, "apr", "0", "markCode", String.valueOf(bot.id),
                "minInvest", least.toPlainString());
    }

    static Map<String, Object> botRow(Bot bot) {
        return obj("id", bot.id, "symbol", Futures.symbol(bot.pair), "closeType", bot.status == RUNNING ? null : 1,
                "minPrice", bot.minPrice.toPlainString(), "maxPrice", bot.maxPrice.toPlainString(),
                "trendType", bot.trendType, "runType", bot.runType, "gridNum", bot.gridNum, "lever", bot.lever,
                "investAmount", bot.invest.toPlainString(), "totalProfit", bot.profit.toPlainString(),
                "createdAt", bot.createdAt, "status", bot.status);
    }
}
