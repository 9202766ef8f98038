/*
 * Stand-in for the exchange's server (see ExchangeServer): the OTC merchants group (NewTradeSystemApi
 * /spot/otc/merchant). A merchant is whoever posts the OTC group's ads; its public info counts the
 * orders placed on its ads. Each account follows or blocks merchants: following drops a block and
 * blocking drops a follow, and the account's follow and block lists are paged. A merchant's page lists its
 * ads of one side.
 */
package exchange;

import static exchange.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class OtcMerchants implements ExchangeServer.Group {

    static final int FOLLOWED = 1;
    static final int BLOCKED = 2;
    static final long MONTH_MILLIS = 30L * 24 * 60 * 60 * 1000;

    /** account uuid -> (merchant uid -> FOLLOWED or BLOCKED) */
    public static final class Relations {
        public final Map<String, Map<String, Integer>> byAccount = new ConcurrentHashMap<>();

        public Map<String, Integer> of(State.Account account) {
            return byAccount.computeIfAbsent(account.uuid, k -> new ConcurrentHashMap<>());
        }
    }

    public static Relations relations(State state) {
        return state.part(Relations.class, Relations::new);
    }

    /** The merchant's first ad (its name and uid), or null when no ad carries the uid. */
    static Otc.Ad merchant(State state, String uid) {
        return Otc.market(state).ads.stream().filter(a -> a.merchantUid.equals(uid)).findFirst().orElse(null);
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/spot/otc/merchant/public/info", call -> {
            Otc.Ad merchant = merchant(call.state, call.need("uid"));
            if (merchant == null) return call.error(400, "The merchant does not exist.");
            State.Account account = call.accountOrNull();
            Integer relation = account == null ? null : relations(call.state).of(account).get(merchant.merchantUid);
            return call.ok(info(call.state, merchant, relation == null ? 0 : relation));
        });
        // the merchant's own ads of one side, as the ad list shows them
        server.route("GET", "/spot/otc/merchant/public/advertisement/list", call -> {
            String uid = call.need("uid");
            int tradeType = Integer.parseInt(call.need("tradeType"));
            Otc.Market market = Otc.market(call.state);
            return call.ok(market.ads.stream().filter(a -> a.merchantUid.equals(uid) && a.tradeType == tradeType)
                    .map(a -> Otc.ad(call, market, a)).collect(Collectors.toList()));
        });
        server.route("POST", "/spot/otc/merchant/follow/on", call -> relate(call, FOLLOWED, true));
        server.route("POST", "/spot/otc/merchant/follow/off", call -> relate(call, FOLLOWED, false));
        server.route("POST", "/spot/otc/merchant/block/on", call -> relate(call, BLOCKED, true));
        server.route("POST", "/spot/otc/merchant/block/off", call -> relate(call, BLOCKED, false));
        server.route("GET", "/spot/otc/merchant/follow/list", call -> list(call, FOLLOWED));
        server.route("GET", "/spot/otc/merchant/block/list", call -> list(call, BLOCKED));
    }

    /** Sets (or, with on false, clears) the account's relation to the merchant. */
    private static okhttp3.mockwebserver.MockResponse relate(Call call, int relation, boolean on) {
        State.Account account = call.account();
        Otc.Ad merchant = merchant(call.state, call.need("uid"));
        if (merchant == null) return call.error(400, "The merchant does not exist.");
        Map<String, Integer> relations = relations(call.state).of(account);
        if (on) relations.put(merchant.merchantUid, relation);
        else relations.remove(merchant.merchantUid, relation);
        return call.ok(true);
    }

    private static okhttp3.mockwebserver.MockResponse list(Call call, int relation) {
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        List<String> uids = relations(call.state).of(call.account()).entrySet().stream()
                .filter(e -> e.getValue() == relation).map(Map.Entry::getKey).sorted().collect(Collectors.toList());
        List<Object> rows = new ArrayList<>();
        for (String uid : uids.subList(Math.min(uids.size(), (page - 1) * Otc.PAGE_SIZE), Math.min(uids.size(), page * Otc.PAGE_SIZE))) {
            Otc.Ad merchant = merchant(call.state, uid);
            rows.add(obj("uid", uid, "userName", merchant.merchant, "merchantLevel", 1, "isMerchant", "true",
                    "isMailBind", "true", "isPhoneBind", "false", "realBind", 1, "thumbUp", "false"));
        }
        return call.ok(obj("count", uids.size(), "page", page, "pageSize", Otc.PAGE_SIZE, "list", rows));
    }

    /** The merchant's public info: its finished orders overall and in the last 30 days, by side. */
    private static Map<String, Object> info(State state, Otc.Ad merchant, int relation) {
        List<OtcOrders.Order> orders = OtcOrders.book(state).orders.stream()
                .filter(o -> o.ad.merchantUid.equals(merchant.merchantUid)).collect(Collectors.toList());
        List<OtcOrders.Order> done = orders.stream().filter(o -> o.status == 3).collect(Collectors.toList());
        long since = System.currentTimeMillis() - MONTH_MILLIS;
        List<OtcOrders.Order> month = done.stream().filter(o -> o.created >= since).collect(Collectors.toList());
        // the merchant sells where the account buys (side 1)
        long sells = done.stream().filter(o -> o.side == 1).count();
        long monthSells = month.stream().filter(o -> o.side == 1).count();
        String rate = orders.isEmpty() ? "100" : String.valueOf(done.size() * 100 / orders.size());
        return obj("uid", merchant.merchantUid, "userName", merchant.merchant, "nickName", merchant.merchant,
                "realName", merchant.merchant, "merchantLevel", 1, "isOnline", "true", "isPhoneBind", "false",
                "isMailBind", "true", "isSeniorAuth", "false", "thumbUp", "false", "realBind", 1,
                "isFollowed", relation == FOLLOWED ? "true" : "false", "relationType", relation,
                "gmtCreate", 0, "gmtRegister", 0, "registerTime", 0, "releaseTime", 0,
                "tradeCount", done.size(), "tradeCountBuy", done.size() - sells, "tradeCountSell", sells,
                "realTradeCountBuy", done.size() - sells, "realTradeCountSell", sells,
                "tradeMonthCount", month.size(), "tradeMonthCountBuy", month.size() - monthSells,
                "tradeMonthCountSell", monthSells, "orderCompleteRate", rate, "buyCompleteRate", rate,
                "buyCancelTimeAvg", "0", "monthPayTimeAvg", "0", "monthReleaseTimeAvg", "0", "releaseTimeAvg", "0",
                "marginAmount", "0", "marginCoinId", "0");
    }
}
