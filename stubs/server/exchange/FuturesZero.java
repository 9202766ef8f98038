/*
 * Stand-in for the exchange's server (see ExchangeServer): the zero-cost futures campaign of
 * NewTradeSystemApi (/cz/user/contract/zero/...). Joining a campaign gives the signed-in account one
 * free long position on BTC_USDT_PERP, opened at the contract's last price with a gifted margin of
 * GIFT USDT at LEVER times; its profit follows the last price and is capped at GIFT. Closing it
 * credits the profit, when there is one, to the account's futures wallet and moves it to the history.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FuturesZero implements ExchangeServer.Group {

    static final BigDecimal GIFT = BigDecimal.TEN;
    static final int LEVER = 10;
    static final int DAYS = 7;
    static final String SYMBOL = "BTC_USDT_PERP";

    /** One free position: state 1 while held, 2 once closed. */
    static final class Position {
        final long id;
        final long activityId;
        final BigDecimal openPrice;
        /** in the base currency */
        final BigDecimal amount;
        final long createTime = System.currentTimeMillis();
        volatile int status = 1;
        volatile BigDecimal parityPrice;
        volatile long parityTime;

        Position(long id, long activityId, BigDecimal openPrice, BigDecimal amount) {
            this.id = id;
            this.activityId = activityId;
            this.openPrice = openPrice;
            this.amount = amount;
        }
    }

    /** The free positions of every account, keyed by user id. */
    static final class Campaigns {
        final Map<Long, List<Position>> byUser = new ConcurrentHashMap<>();
    }

    /** The free positions the account with this login name holds (state 1). */
    public static int held(ExchangeServer server, String loginName) {
        List<Position> rows = server.state.part(Campaigns.class, Campaigns::new).byUser.get(server.state.account(loginName).userId);
        return rows == null ? 0 : (int) rows.stream().filter(p -> p.status == 1).count();
    }

    static List<Position> positions(Call call) {
        return call.state.part(Campaigns.class, Campaigns::new).byUser
                .computeIfAbsent(call.account().userId, id -> new CopyOnWriteArrayList<>());
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/cz/user/contract/zero/createPosition", call -> {
            List<Position> rows = positions(call);
            long activityId = Long.parseLong(call.need("activityId"));
            if (activityId <= 0) return call.error(400, "The campaign has ended");
            State.Pair pair = Futures.contract(call.state, SYMBOL);
            boolean joined = rows.stream().anyMatch(p -> p.activityId == activityId);
            if (!joined) {
                BigDecimal ctVal = Futures.contractValue(pair);
                BigDecimal contracts = GIFT.multiply(BigDecimal.valueOf(LEVER))
                        .divide(pair.last.multiply(ctVal), 0, RoundingMode.DOWN).max(BigDecimal.ONE);
                rows.add(new Position(call.state.nextId(), activityId, pair.last, contracts.multiply(ctVal)));
            }
            List<Object> held = new ArrayList<>();
            BigDecimal value = BigDecimal.ZERO;
            for (Position p : rows) {
                if (p.status != 1) continue;
                held.add(row(call.state, p));
                value = value.add(p.amount.multiply(pair.last));
            }
            return call.ok(obj("highestProfit", GIFT.toPlainString(), "positionValue", value.setScale(2, RoundingMode.DOWN).toPlainString(),
                    "positionNum", held.size(), "positionNew", joined ? 0 : 1, "positionList", held));
        });
        server.route("GET", "/cz/user/contract/zero/myPositions", call -> {
            int state = Integer.parseInt(call.param("state", "1"));
            List<Object> rows = new ArrayList<>();
            for (Position p : positions(call)) if (p.status == state) rows.add(row(call.state, p));
            return call.ok(rows);
        });
        server.route("GET", "/cz/user/contract/zero/positionProfit", call -> {
            BigDecimal total = BigDecimal.ZERO;
            List<Object> rows = new ArrayList<>();
            for (Position p : positions(call)) {
                if (p.status != 1) continue;
                BigDecimal profit = profit(call.state, p);
                total = total.add(profit);
                rows.add(obj("giftType", 1, "giftExpireTime", finish(p), "giftStatus", 1, "holdingProfit", profit.toPlainString()));
            }
            return call.ok(obj("totalProfit", total.toPlainString(), "holdingPositionProfit", rows));
        });
        server.route("GET", "/cz/user/contract/zero/myGiftStep", call -> {
            long expire = 0;
            for (Position p : positions(call)) expire = Math.max(expire, finish(p));
            return call.ok(obj("giftExpireTime", expire, "giftSteps", new ArrayList<>()));
        });
        server.route("GET", "/cz/user/contract/zero/goParityPosition", call -> {
            Position p = find(call, call.need("positionId"));
            if (p == null) return call.error(400, "No such position");
            return call.ok(obj("positionProfit", profit(call.state, p).toPlainString(), "highestProfit", GIFT.toPlainString(),
                    "gifAvailableList", new ArrayList<>()));
        });
        server.route("POST", "/cz/user/contract/zero/confirmParityPosition", call -> {
            Position p = find(call, call.need("positionId"));
            if (p == null || p.status != 1) return call.error(400, "No such position");
            BigDecimal profit = profit(call.state, p);
            p.parityPrice = Futures.contract(call.state, SYMBOL).last;
            p.parityTime = System.currentTimeMillis();
            p.status = 2;
            if (profit.signum() > 0) {
                State.Balance wallet = call.account().balance(Futures.WALLET, "USDT");
                wallet.available = wallet.available.add(profit);
            }
            return call.ok("success");
        });
    }

    static Position find(Call call, String id) {
        for (Position p : positions(call)) if (String.valueOf(p.id).equals(id)) return p;
        return null;
    }

    static long finish(Position p) {
        return p.createTime + DAYS * 24L * 3600 * 1000;
    }

    /** The long's gain at the last price (or the closing price), at most GIFT. */
    static BigDecimal profit(State state, Position p) {
        BigDecimal price = p.status == 1 ? Futures.contract(state, SYMBOL).last : p.parityPrice;
        return price.subtract(p.openPrice).multiply(p.amount).min(GIFT).setScale(2, RoundingMode.DOWN);
    }

    static Map<String, Object> row(State state, Position p) {
        BigDecimal last = Futures.contract(state, SYMBOL).last;
        BigDecimal profit = profit(state, p);
        BigDecimal margin = GIFT.add(profit);
        BigDecimal value = p.amount.multiply(last);
        BigDecimal liquidation = p.openPrice.multiply(BigDecimal.ONE.subtract(BigDecimal.ONE.divide(BigDecimal.valueOf(LEVER), 8, RoundingMode.HALF_UP)));
        return obj("id", p.id, "symbol", SYMBOL, "side", "BUY", "leverageRatio", LEVER, "highestProfit", GIFT.toPlainString(),
                "positionAmount", p.amount.toPlainString(), "openPrice", p.openPrice.toPlainString(),
                "positionMargin", margin.toPlainString(),
                "marginRate", value.signum() == 0 ? "0" : margin.divide(value, 4, RoundingMode.HALF_UP).toPlainString(),
                "estimateParityPrice", liquidation.setScale(2, RoundingMode.DOWN).toPlainString(), "positionFinishTime", finish(p),
                "positionProfit", profit.toPlainString(),
                "profitRate", profit.divide(GIFT, 4, RoundingMode.HALF_UP).toPlainString(),
                "parityPrice", p.parityPrice == null ? "" : p.parityPrice.toPlainString(), "parityTime", p.parityTime,
                "positionStatus", p.status, "operationType", 1, "positionEffectiveDay", DAYS, "stockFlag", 0,
                "createTime", p.createTime, "latestPrice", last.toPlainString(), "iconUrl", "");
    }
}
