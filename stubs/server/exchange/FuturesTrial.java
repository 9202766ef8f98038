/*
 * Stand-in for the exchange's server (see ExchangeServer): the futures trial-funds coupons (reward
 * type 6 of /bc/user/reward/listReward, the count of /v3/promotion/coupon/query) and the trial order
 * of FutureRequestApi (/app/futures-promotion/v1/trial/createOrder). A coupon opens one market
 * position on the futures book (Futures) whose margin is the coupon's amount, at a leverage up to the
 * coupon's multiplier, and is then used; closing the trial position keeps only a profit, in the
 * futures wallet. The membership card (/bc/user/vip/card/info) is active for the accounts given one.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FuturesTrial implements ExchangeServer.Group {

    static final String TRIAL = "6";

    /** The trial coupons of every account, keyed by user id, then rewardId. */
    static final class Coupons {
        final Map<Long, Map<String, Map<String, Object>>> byUser = new ConcurrentHashMap<>();
    }

    static Map<String, Map<String, Object>> coupons(State state, long userId) {
        return state.part(Coupons.class, Coupons::new).byUser.computeIfAbsent(userId, id -> new ConcurrentHashMap<>());
    }

    /** Gives the account with this login name a trial coupon of this many USDT, for any contract. */
    public static void give(ExchangeServer server, String loginName, String amount, int maxMultiplier) {
        String id = String.valueOf(server.state.nextId());
        long now = System.currentTimeMillis();
        coupons(server.state, server.state.account(loginName).userId).put(id, obj("rewardId", id, "couponId", id,
                "rewardType", TRIAL, "quantity", amount, "usedAmount", "0", "maxAmount", amount,
                "maxMultiplier", String.valueOf(maxMultiplier), "state", "Active", "couponRuleSide", "1",
                "validStartTime", String.valueOf(now), "validEndTime", String.valueOf(now + 7L * 24 * 3600 * 1000),
                "createTime", String.valueOf(now)));
    }

    /** The accounts (user ids) whose membership card is activated. */
    static final class Members {
        final java.util.Set<Long> userIds = ConcurrentHashMap.newKeySet();
    }

    /** Activates the membership card of the account with this login name. */
    public static void activateCard(ExchangeServer server, String loginName) {
        server.state.part(Members.class, Members::new).userIds.add(server.state.account(loginName).userId);
    }

    static List<Object> active(Call call) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> coupon : coupons(call.state, call.account().userId).values()) {
            if (coupon.get("state").equals("Active")) rows.add(coupon);
        }
        return rows;
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/bc/user/reward/listReward", call -> {
            List<String> types = List.of(call.param("rewardType", "").split(","));
            String wanted = call.param("rewardState", "Active");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> coupon : coupons(call.state, call.account().userId).values()) {
                if (types.contains(coupon.get("rewardType")) && coupon.get("state").equals(wanted)) rows.add(coupon);
            }
            return call.ok(rows);
        });
        // An account given a card holds it activated (state 1); the others hold none.
        server.route("GET", "/bc/user/vip/card/info", call -> {
            boolean member = call.state.part(Members.class, Members::new).userIds.contains(call.account().userId);
            return call.ok(obj("displayInfo", member ? 1 : 0, "state", member ? 1 : 0, "feeAmount", "0",
                    "tradeEquityList", List.of()));
        });
        server.route("GET", "/v3/promotion/coupon/query", call -> call.ok(obj("coupon", active(call).size())));
        server.route("POST", "/app/futures-promotion/v1/trial/createOrder", call -> {
            Futures.Book book = Futures.book(call);
            State.Pair pair = Futures.contract(call);
            String symbol = Futures.symbol(pair);
            String posSide = call.param("posSide", "BOTH");
            if (Boolean.parseBoolean(call.param("closeOrder", "false"))) {
                for (Futures.Position position : book.positions) {
                    if (!position.trial || !position.symbol.equals(symbol) || !position.posSide.equals(posSide)) continue;
                    BigDecimal profit = Futures.pnl(call.state, position);
                    book.positions.remove(position);
                    State.Balance wallet = Futures.wallet(call, symbol);
                    if (profit.signum() > 0) wallet.available = wallet.available.add(profit);
                    return call.ok(null);
                }
                return call.error(400, "No trial position to close");
            }
            Map<String, Object> coupon = coupons(call.state, call.account().userId).get(call.need("remark"));
            if (coupon == null || !coupon.get("state").equals("Active")) return call.error(400, "The coupon is not available");
            int lever = Integer.parseInt(call.need("leverage"));
            if (lever < 1 || lever > Integer.parseInt((String) coupon.get("maxMultiplier"))) {
                return call.error(400, "The leverage exceeds the coupon's");
            }
            BigDecimal margin = new BigDecimal((String) coupon.get("quantity"));
            BigDecimal contracts = margin.multiply(BigDecimal.valueOf(lever))
                    .divide(pair.last.multiply(Futures.contractValue(pair)), 0, RoundingMode.DOWN);
            if (contracts.signum() <= 0) return call.error(400, "The coupon is too small for this contract");
            boolean buy = call.need("side").equalsIgnoreCase("BUY");
            Futures.Position position = new Futures.Position(String.valueOf(call.state.nextId()), symbol, "ISOLATED", posSide, lever);
            position.trial = true;
            position.qty = buy ? contracts : contracts.negate();
            position.openAvgPx = pair.last;
            position.mgn = margin;
            book.positions.add(position);
            coupon.put("state", "Used");
            coupon.put("usedAmount", margin.toPlainString());
            return call.ok(null);
        });
    }
}
