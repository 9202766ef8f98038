/*
 * Stand-in for the exchange's server (see ExchangeServer): futures copy trading
 * (FuturesRalvoVoRequestApi, /app/futures-copy-trading/v1). An account opens copy trading
 * (identity 0 -> 1), may apply to lead (identity 2: it then stands among the lead traders), and follows
 * a lead trader with a principal taken from its copy-trading (RALVOVO) balance: the principal is held
 * while the follow lasts and freed on unfollow. The lead traders are ranked by their profit
 * rate (mode 1) or profit (mode 0); the server opens one lead account at start, so that there is
 * someone to follow.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CopyTrading implements ExchangeServer.Group {

    static final String BASE = "/app/futures-copy-trading/v1/";
    static final String WALLET = "RALVOVO";
    static final String CURRENCY = "USDT";
    static final String LEAD_EMAIL = "lead@example.org";
    static final String LEAD_NICKNAME = "Lead trader";
    static final int FOLLOWER_LIMIT = 100;
    static final BigDecimal MIN_PRINCIPAL = new BigDecimal("10");
    static final BigDecimal MAX_PRINCIPAL = new BigDecimal("100000");
    static final BigDecimal FOLLOW_UNIT = BigDecimal.ONE;
    static final BigDecimal MAX_FOLLOW_NUM = new BigDecimal("100");
    static final BigDecimal SHARE_PROFIT_RATE = new BigDecimal("0.1");

    /** A lead trader. */
    static final class Lead {
        final State.Account account;
        final String nickname;
        final String color;
        BigDecimal profit = BigDecimal.ZERO;

        Lead(State.Account account, String nickname, String color) {
            this.account = account;
            this.nickname = nickname;
            this.color = color;
        }
    }

    /** One account's follow of a lead trader. */
    static final class Follow {
        final Lead lead;
        final BigDecimal principal;
        volatile String followUnit;
        volatile Double stopProfitRate;
        volatile Double stopLossRate;
        final String slippage;
        final long time = System.currentTimeMillis();

        Follow(Lead lead, BigDecimal principal, String followUnit, Double stopProfitRate, Double stopLossRate,
               String slippage) {
            this.lead = lead;
            this.principal = principal;
            this.followUnit = followUnit;
            this.stopProfitRate = stopProfitRate;
            this.stopLossRate = stopLossRate;
            this.slippage = slippage;
        }
    }

    static final class Books {
        /** account uuid -> whether copy trading is opened */
        final Map<String, Boolean> opened = new ConcurrentHashMap<>();
        /** lead's user id -> lead */
        final Map<String, Lead> leads = new ConcurrentHashMap<>();
        /** follower's uuid -> lead's user id -> follow */
        final Map<String, Map<String, Follow>> follows = new ConcurrentHashMap<>();
    }

    static Books books(State state) {
        return state.part(Books.class, Books::new);
    }

    @Override
    public void register(ExchangeServer server) {
        State.Account first = server.state.open(LEAD_EMAIL, null, null, State.DEMO_PASSWORD);
        if (first != null) {
            books(server.state).opened.put(first.uuid, true);
            books(server.state).leads.put(String.valueOf(first.userId), new Lead(first, LEAD_NICKNAME, "#2E7D32"));
        }

        server.route("GET", BASE + "trader/profit-charts", call -> {
            Books books = books(call.state);
            String nickname = call.param("nickname", "").toLowerCase();
            List<Lead> leads = new ArrayList<>();
            for (Lead lead : books.leads.values()) {
                if (lead.nickname.toLowerCase().contains(nickname)) leads.add(lead);
            }
            Comparator<Lead> order = "0".equals(call.param("mode"))
                    ? Comparator.comparing(lead -> lead.profit)
                    : Comparator.comparing(lead -> profitRate(books, lead));
            leads.sort(order.reversed().thenComparing(lead -> lead.account.userId));
            int from = Math.min(Integer.parseInt(call.param("curPos", "0")), leads.size());
            int to = Math.min(from + Integer.parseInt(call.param("limit", "20")), leads.size());
            List<Object> rows = new ArrayList<>();
            for (int i = from; i < to; i++) rows.add(profitRow(books, leads.get(i), i + 1));
            State.Account me = call.accountOrNull();
            Integer myRank = null;
            if (me != null) {
                int at = leads.indexOf(books.leads.get(String.valueOf(me.userId)));
                if (at >= 0) myRank = at + 1;
            }
            return call.ok(obj("myRank", myRank, "totalNum", leads.size(), "list", rows));
        });
        server.route("GET", BASE + "ucenter/identity/query", call -> {
            State.Account account = call.account();
            Books books = books(call.state);
            boolean lead = books.leads.containsKey(String.valueOf(account.userId));
            return call.ok(obj("identity", identity(books, account), "openFunction", 0,
                    "applyStatus", lead ? 2 : -1));
        });
        server.route("POST", BASE + "ucenter/open", call -> {
            State.Account account = call.account();
            books(call.state).opened.put(account.uuid, true);
            return call.ok(null);
        });
        server.route("GET", BASE + "ucenter/traderList/query", call -> {
            State.Account account = call.account();
            List<Object> rows = new ArrayList<>();
            for (Follow follow : follows(books(call.state), account).values()) rows.add(myTraderRow(follow));
            return call.ok(rows);
        });
        server.route("GET", BASE + "trader/accountInfoPub", call ->
                call.ok(accountInfo(call, lead(call, call.need("traderId")))));
        server.route("GET", BASE + "trader/accountInfo", call -> {
            Lead lead = books(call.state).leads.get(String.valueOf(call.account().userId));
            if (lead == null) return call.error(400, "You are not a lead trader");
            return call.ok(accountInfo(call, lead));
        });
        server.route("GET", BASE + "ucenter/bind-params/query", call -> {
            lead(call, call.need("traderId"));
            return call.ok(obj("minPrincipal", MIN_PRINCIPAL, "maxPrincipal", MAX_PRINCIPAL,
                    "followUnit", FOLLOW_UNIT, "maxFollowNum", MAX_FOLLOW_NUM, "minSlippage", BigDecimal.ZERO,
                    "maxSlippage", new BigDecimal("0.01"), "slippage", new BigDecimal("0.001"),
                    "shareProfitRate", SHARE_PROFIT_RATE));
        });
        server.route("POST", BASE + "ucenter/bind/trader", call -> {
            State.Account account = call.account();
            Books books = books(call.state);
            Lead lead = lead(call, call.need("traderId"));
            BigDecimal principal = new BigDecimal(call.need("principal"));
            BigDecimal units = new BigDecimal(call.need("followUnit"));
            if (identity(books, account) != 1) return call.error(400, "Only a follower may follow lead traders");
            if (principal.compareTo(MIN_PRINCIPAL) < 0 || principal.compareTo(MAX_PRINCIPAL) > 0) {
                return call.error(400, "The amount must lie between " + MIN_PRINCIPAL + " and " + MAX_PRINCIPAL);
            }
            if (units.compareTo(FOLLOW_UNIT) < 0 || units.compareTo(MAX_FOLLOW_NUM) > 0) {
                return call.error(400, "The lots must lie between " + FOLLOW_UNIT + " and " + MAX_FOLLOW_NUM);
            }
            synchronized (call.state) {
                Map<String, Follow> mine = follows(books, account);
                if (mine.containsKey(String.valueOf(lead.account.userId))) return call.error(400, "You already follow this trader");
                if (followers(books, lead) >= FOLLOWER_LIMIT) return call.error(400, "This trader has no room for followers");
                State.Balance balance = account.balance(WALLET, CURRENCY);
                if (balance.available.compareTo(principal) < 0) return call.error(400, "Insufficient balance");
                balance.available = balance.available.subtract(principal);
                balance.hold = balance.hold.add(principal);
                mine.put(String.valueOf(lead.account.userId), new Follow(lead, principal, units.toPlainString(),
                        number(call.param("stopProfitRate")), number(call.param("stopLossRate")), call.param("slippage")));
            }
            call.state.tell("balance", account);
            return call.ok(null);
        });
        server.route("POST", BASE + "ucenter/update/bind-params", call -> {
            State.Account account = call.account();
            Follow follow = follows(books(call.state), account).get(call.need("traderId"));
            if (follow == null) return call.error(400, "You don't follow this trader");
            follow.followUnit = call.param("followUnit", follow.followUnit);
            follow.stopProfitRate = number(call.param("stopProfitRate"));
            follow.stopLossRate = number(call.param("stopLossRate"));
            return call.ok(null);
        });
        server.route("POST", BASE + "ucenter/unbind/trader", call -> {
            State.Account account = call.account();
            synchronized (call.state) {
                Follow follow = follows(books(call.state), account).remove(call.need("traderId"));
                if (follow == null) return call.error(400, "You don't follow this trader");
                State.Balance balance = account.balance(WALLET, CURRENCY);
                balance.hold = balance.hold.subtract(follow.principal);
                balance.available = balance.available.add(follow.principal);
            }
            call.state.tell("balance", account);
            return call.ok(null);
        });
        server.route("GET", BASE + "ucenter/follower-account-overview", call -> {
            State.Account account = call.account();
            BigDecimal principal = BigDecimal.ZERO;
            List<Object> traders = new ArrayList<>();
            for (Follow follow : follows(books(call.state), account).values()) {
                principal = principal.add(follow.principal);
                traders.add(obj("userId", String.valueOf(follow.lead.account.userId), "nickname", follow.lead.nickname,
                        "color", follow.lead.color, "assets", follow.principal, "principal", follow.principal,
                        "profit", BigDecimal.ZERO, "unSettleProfit", BigDecimal.ZERO, "settleProfit", BigDecimal.ZERO,
                        "tradeAmount", BigDecimal.ZERO, "status", 0));
            }
            return call.ok(obj("todayProfit", BigDecimal.ZERO, "profit", BigDecimal.ZERO, "settleProfit", BigDecimal.ZERO,
                    "unSettleProfit", BigDecimal.ZERO, "assets", account.balance(WALLET, CURRENCY).total(),
                    "tradeAmount", BigDecimal.ZERO, "principal", principal, "unrealizedProfit", BigDecimal.ZERO,
                    "historyProfit", BigDecimal.ZERO, "traders", traders));
        });
        // The lead traders here open no positions, so a follower's copied positions, orders,
        // fills and realised PnL are empty.
        server.route("GET", BASE + "position/query-follower-positions", call -> {
            call.account();
            return call.ok(new ArrayList<>());
        });
        for (String path : new String[]{"follower/history-orders", "follower/fills"}) {
            server.route("GET", BASE + path, call -> {
                call.account();
                return call.ok(obj("currentPage", Integer.parseInt(call.param("currentPage", "1")),
                        "pageSize", Integer.parseInt(call.param("pageSize", "20")), "totalNum", 0, "totalPage", 0,
                        "items", new ArrayList<>(), "hasMore", false, "nextId", null));
            });
        }
        server.route("GET", BASE + "follower/prev-realised-pnls-has-more", call -> {
            call.account();
            return call.ok(obj("dataList", new ArrayList<>(), "hasMore", false));
        });
        server.route("GET", BASE + "ucenter/check-follower-position", call -> {
            call.account();
            return call.ok(false);
        });
        server.route("GET", BASE + "ucenter/nickname/check", call -> {
            String nickname = call.need("nickname").trim();
            for (Lead lead : books(call.state).leads.values()) {
                if (lead.nickname.equalsIgnoreCase(nickname)) return call.ok(false);
            }
            return call.ok(true);
        });
        server.route("POST", BASE + "ucenter/apply/trader", call -> {
            State.Account account = call.account();
            Books books = books(call.state);
            String nickname = call.need("nickname").trim();
            synchronized (call.state) {
                if (!follows(books, account).isEmpty()) return call.error(400, "Unfollow your traders first");
                for (Lead lead : books.leads.values()) {
                    if (lead.nickname.equalsIgnoreCase(nickname)) return call.error(400, "This nickname is taken");
                }
                books.opened.put(account.uuid, true);
                books.leads.putIfAbsent(String.valueOf(account.userId),
                        new Lead(account, nickname, call.param("color", "#2E7D32")));
            }
            return call.ok(null);
        });
    }

    /** 0: copy trading not opened; 1: opened, a follower; 2: a lead trader. */
    static int identity(Books books, State.Account account) {
        if (books.leads.containsKey(String.valueOf(account.userId))) return 2;
        return books.opened.containsKey(account.uuid) ? 1 : 0;
    }

    static Map<String, Follow> follows(Books books, State.Account account) {
        return books.follows.computeIfAbsent(account.uuid, uuid -> new ConcurrentHashMap<>());
    }

    static Lead lead(Call call, String userId) {
        Lead lead = books(call.state).leads.get(userId);
        if (lead == null) throw new Call.Refused(call.error(400, "No such lead trader"));
        return lead;
    }

    static int followers(Books books, Lead lead) {
        int count = 0;
        for (Map<String, Follow> mine : books.follows.values()) {
            if (mine.containsKey(String.valueOf(lead.account.userId))) count++;
        }
        return count;
    }

    /** The lead's own copy-trading assets. */
    static BigDecimal assets(Lead lead) {
        return lead.account.balance(WALLET, CURRENCY).total();
    }

    static BigDecimal profitRate(Books books, Lead lead) {
        BigDecimal assets = assets(lead);
        return assets.signum() == 0 ? BigDecimal.ZERO : lead.profit.divide(assets, 4, RoundingMode.HALF_UP);
    }

    static BigDecimal followerPrincipal(Books books, Lead lead) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Follow> mine : books.follows.values()) {
            Follow follow = mine.get(String.valueOf(lead.account.userId));
            if (follow != null) sum = sum.add(follow.principal);
        }
        return sum;
    }

    static Map<String, Object> profitRow(Books books, Lead lead, int rank) {
        return obj("id", rank, "userId", String.valueOf(lead.account.userId), "nickname", lead.nickname,
                "color", lead.color, "curFollowerNum", followers(books, lead), "followerLimit", FOLLOWER_LIMIT,
                "level", 1, "profit", lead.profit, "profitRate", profitRate(books, lead), "drawdownRate", 0,
                "totalAssets", assets(lead).add(followerPrincipal(books, lead)), "profitRecentList", "",
                "rank", rank, "totalFollowerProfit", BigDecimal.ZERO);
    }

    static Map<String, Object> accountInfo(Call call, Lead lead) {
        Books books = books(call.state);
        State.Balance balance = lead.account.balance(WALLET, CURRENCY);
        return obj("userId", String.valueOf(lead.account.userId), "nickname", lead.nickname, "color", lead.color,
                "followerNum", followers(books, lead), "followerLmt", FOLLOWER_LIMIT,
                "profitRate", profitRate(books, lead), "profit", lead.profit, "assets", balance.total(),
                "totalAssets", balance.total().add(followerPrincipal(books, lead)), "settleProfit", BigDecimal.ZERO,
                "unSettleProfit", BigDecimal.ZERO, "shareProfitRate", SHARE_PROFIT_RATE, "posMargin", balance.hold,
                "maintMargin", BigDecimal.ZERO, "availableBalance", balance.available, "todayProfit", BigDecimal.ZERO,
                "unrealizedProfit", BigDecimal.ZERO, "historyProfit", lead.profit);
    }

    static Map<String, Object> myTraderRow(Follow follow) {
        return obj("userId", String.valueOf(follow.lead.account.userId), "nickname", follow.lead.nickname,
                "color", follow.lead.color, "assets", follow.principal.toPlainString(), "profit", "0",
                "profitRate", "0", "principal", follow.principal.toPlainString(),
                "slippage", follow.slippage == null ? "0" : follow.slippage, "leverage", null,
                "followUnit", follow.followUnit, "followTimestamp", follow.time, "status", 1,
                "stopProfitRate", follow.stopProfitRate, "stopLossRate", follow.stopLossRate);
    }

    static Double number(String value) {
        return value == null || value.isEmpty() || value.equals("null") ? null : Double.valueOf(value);
    }
}
