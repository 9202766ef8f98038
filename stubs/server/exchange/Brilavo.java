/*
 * Stand-in for the exchange's server (see ExchangeServer): the points programme group
 * (NewTradeSystemApi /lrs/*). Projects take part in point programmes: holding a project's coin in
 * the spot account earns its points each whole day (the coin's USDT value times the programme's
 * daily rate), kept as the account's POINTS balance of the point symbol; points are exchanged for
 * the programme's tokens at their ratios into the spot balance. Each issuance and exchange is
 * recorded, and each account's programme settings (auto-join, projects switched on) are kept.
 */
package exchange;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static exchange.Call.obj;

/**
 * Keeps one Book per server State, fetched through state.part, holding the two programmes, every
 * issuance and exchange record, and each account's issuance time and project switches. Points are
 * issued lazily: the user board, points list, points overview and issuance-records routes first
 * call issue, which counts whole days since the account's last issuance (its creation time at
 * first) and adds each day's points for every switched-on programme. Each day's amount uses the
 * spot balance and USDT rate at the time of the call. Only the whole days move issuedUpTo forward,
 * so the leftover part of a day carries into the next call. A project with no stored switch counts
 * as on, and auto-join counts as on until it is set. As an example, ETH worth 2000 USDT at a rate
 * of 0.001 earns 2 ERP a day, and exchanging 10 ERP adds 5 ERT and 0.1 USDT to the spot balance.
 */
final class Brilavo implements ExchangeServer.Group {

    static final String POINTS = "POINTS";
    static final int NOT_ENOUGH_POINTS = 41001;

    /** A points programme on a project's coin, with the tokens its points buy (token -> ratio). */
    static final class Programme {
        final String id;
        final String name;
        final String pointsSymbol;
        final String projectId;
        final String coin;
        final BigDecimal dailyRate;
        final Map<String, BigDecimal> tokens = new LinkedHashMap<>();

        Programme(String id, String name, String pointsSymbol, String projectId, String coin, String dailyRate, String... tokenRatios) {
            this.id = id;
            this.name = name;
            this.pointsSymbol = pointsSymbol;
            this.projectId = projectId;
            this.coin = coin;
            this.dailyRate = new BigDecimal(dailyRate);
            for (int i = 0; i + 1 < tokenRatios.length; i += 2) tokens.put(tokenRatios[i], new BigDecimal(tokenRatios[i + 1]));
        }
    }

    /** An issuance ("ISSUE", points) or an exchange ("EXCHANGE", points given, tokens got). */
    static final class Record {
        final String id;
        final String kind;
        final State.Account account;
        final Programme programme;
        final BigDecimal points;
        final BigDecimal position;
        final Map<String, BigDecimal> tokens = new LinkedHashMap<>();
        final long time;

        Record(String id, String kind, State.Account account, Programme programme, BigDecimal points, BigDecimal position, long time) {
            this.id = id;
            this.kind = kind;
            this.account = account;
            this.programme = programme;
            this.points = points;
            this.position = position;
            this.time = time;
        }
    }

    static final class Book {
        final Map<String, Programme> programmes = new LinkedHashMap<>();
        final List<Record> records = new CopyOnWriteArrayList<>();
        /** account uuid -> when its points were last issued */
        final Map<String, Long> issuedUpTo = new ConcurrentHashMap<>();
        /** account uuid -> auto-join; account uuid -> projectId -> switched on */
        final Map<String, Boolean> autoState = new ConcurrentHashMap<>();
        final Map<String, Map<String, Boolean>> projectStates = new ConcurrentHashMap<>();

        Book() {
            add(new Programme("101", "EtherRestake", "ERP", "1", "ETH", "0.001", "ERT", "0.5", "USDT", "0.01"));
            add(new Programme("102", "BitPoints", "BTP", "2", "BTC", "0.0005", "BPT", "2"));
        }

        private void add(Programme programme) {
            programmes.put(programme.id, programme);
        }
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/lrs/public/global/brilavo_project_info", call -> {
            List<Object> rows = new ArrayList<>();
            for (Programme p : book(call).programmes.values()) {
                rows.add(obj("projectId", p.projectId, "projectSymbol", p.coin, "brilavoProjectId", p.id,
                        "brilavoProjectName", p.name, "brilavoProjectSymbol", p.pointsSymbol, "customParam", null,
                        "desc", p.name + " gives " + p.pointsSymbol + " points for holding " + p.coin));
            }
            return call.ok(rows);
        });
        server.route("GET", "/lrs/public/global/project_common", call -> {
            Map<String, Object> projects = new LinkedHashMap<>();
            for (Programme p : book(call).programmes.values()) projects.put(p.projectId, obj("projectId", p.projectId, "projectSymbol", p.coin));
            return call.ok(new ArrayList<>(projects.values()));
        });
        server.route("GET", "/lrs/inner/homepage/user_board", call -> {
            State.Account account = call.account();
            issue(call, account);
            BigDecimal principal = BigDecimal.ZERO;
            List<String> coins = new ArrayList<>();
            for (Programme p : joined(call, account)) {
                if (!coins.contains(p.coin)) {
                    coins.add(p.coin);
                    principal = principal.add(usdt(call, account.balance(Spot.SPOT, p.coin).total(), p.coin));
                }
            }
            BigDecimal rewards = BigDecimal.ZERO;
            for (Record r : book(call).records) {
                if (r.account != account || !r.kind.equals("EXCHANGE")) continue;
                for (Map.Entry<String, BigDecimal> t : r.tokens.entrySet()) rewards = rewards.add(usdt(call, t.getValue(), t.getKey()));
            }
            return call.ok(obj("userInfo", obj("active", String.valueOf(book(call).autoState.getOrDefault(account.uuid, true))),
                    "userProject", obj("totalPrincipalAmount", plain(principal), "totalRewardAmount", plain(rewards), "projects", coins)));
        });
        server.route("GET", "/lrs/inner/my_points/list", call -> {
            State.Account account = call.account();
            issue(call, account);
            List<Object> rows = new ArrayList<>();
            for (Programme p : book(call).programmes.values()) {
                BigDecimal points = points(account, p).available;
                BigDecimal daily = daily(call, account, p);
                if (points.signum() == 0 && daily.signum() == 0) continue;
                rows.add(obj("rewardPointsSymbol", p.pointsSymbol, "rewardPointsSum", plain(points),
                        "rewardPointsDaily", plain(daily), "symbol", p.coin));
            }
            return call.ok(rows);
        });
        server.route("GET", "/lrs/public/homepage/airdrop_calendar", call -> {
            List<Object> rows = new ArrayList<>();
            for (Programme p : book(call).programmes.values()) {
                BigDecimal tvl = BigDecimal.ZERO;
                for (State.Account a : call.state.accounts.values()) tvl = tvl.add(usdt(call, a.balance(Spot.SPOT, p.coin).total(), p.coin));
                rows.add(obj("airdropStatus", 1, "endTime", null, "exchangeSymbolList", new ArrayList<>(p.tokens.keySet()),
                        "participateCurrencyList", List.of(p.coin), "brilavoProjectName", p.name, "brilavoProjectId", p.id,
                        "rewardPointSymbolList", List.of(p.pointsSymbol), "startTime", null, "tvl", plain(tvl)));
            }
            int holders = 0;
            for (State.Account a : call.state.accounts.values()) {
                for (Programme p : book(call).programmes.values()) {
                    if (points(a, p).available.signum() > 0) {
                        holders++;
                        break;
                    }
                }
            }
            return call.ok(obj("users", String.valueOf(holders), "projectPage", pageOf(call, rows)));
        });
        server.route("GET", "/lrs/inner/exchange/user_points_overview", call -> {
            State.Account account = call.account();
            issue(call, account);
            List<Object> rows = new ArrayList<>();
            for (Programme p : book(call).programmes.values()) {
                BigDecimal points = points(account, p).available;
                if (points.signum() == 0) continue;
                List<Object> tokens = new ArrayList<>();
                p.tokens.forEach((token, ratio) -> tokens.add(obj("tokenName", token, "exchangeRatio", plain(ratio))));
                rows.add(obj("brilavoProjectId", p.id, "pointsInfo", obj("pointsSymbol", p.pointsSymbol, "exchangeState", "true",
                        "brilavoProjectId", p.id, "userHolder", plain(points), "allowExchange", plain(points)), "tokenInfo", tokens));
            }
            return call.ok(rows);
        });
        server.route("POST", "/lrs/inner/exchange/create_order", this::exchange);
        server.routePrefix("GET", "/lrs/inner/exchange/records/", call -> {
            State.Account account = call.account();
            String id = call.path.substring("/lrs/inner/exchange/records/".length());
            List<Object> rows = new ArrayList<>();
            for (Record r : newestFirst(call, account, "EXCHANGE")) {
                if (!r.programme.id.equals(id)) continue;
                List<Object> targets = new ArrayList<>();
                r.tokens.forEach((token, amount) -> targets.add(obj("exchangeSymbol", token, "exchangeTokenAmount", plain(amount), "executeState", 1)));
                rows.add(obj("orderNo", r.id, "projectId", r.programme.projectId, "brilavoProjectId", r.programme.id,
                        "exchangePointsSymbol", r.programme.pointsSymbol, "exchangePointsAmount", plain(r.points),
                        "orderState", 1, "orderTime", r.time, "targetList", targets));
            }
            return call.ok(pageOf(call, rows));
        });
        server.route("GET", "/lrs/inner/my_points/issuance/records", call -> {
            State.Account account = call.account();
            issue(call, account);
            String id = call.param("projectId", "");
            List<Object> rows = new ArrayList<>();
            for (Record r : newestFirst(call, account, "ISSUE")) {
                if (!id.isEmpty() && !r.programme.id.equals(id)) continue;
                rows.add(obj("bizDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(r.time)),
                        "bizDateTimeStamp", r.time, "spotsSymbol", r.programme.coin, "rewardPointsSymbol", r.programme.pointsSymbol,
                        "sumPosition", plain(r.position), "rewardPointsDaily", plain(r.points), "brilavoProjectId", r.programme.id));
            }
            return call.ok(pageOf(call, rows));
        });
        server.route("GET", "/lrs/inner/homepage/user_project_settings", call -> {
            State.Account account = call.account();
            List<Object> rows = new ArrayList<>();
            Map<String, Boolean> states = projectStates(call, account);
            for (Map.Entry<String, List<Programme>> project : byProject(call).entrySet()) {
                List<String> tokens = new ArrayList<>();
                for (Programme p : project.getValue()) tokens.addAll(p.tokens.keySet());
                rows.add(obj("projectId", project.getKey(), "projectSymbol", project.getValue().get(0).coin,
                        "operationState", states.getOrDefault(project.getKey(), true) ? 1 : 0, "exchangeSymbolList", tokens));
            }
            return call.ok(obj("autoState", String.valueOf(book(call).autoState.getOrDefault(account.uuid, true)), "userProjects", rows));
        });
        server.route("POST", "/lrs/inner/user/activity/project_setting", call -> {
            State.Account account = call.account();
            book(call).autoState.put(account.uuid, "1".equals(call.param("autoState")));
            Object setting = call.json().get("setting");
            if (setting instanceof List) {
                for (Object item : (List<?>) setting) {
                    Map<?, ?> row = (Map<?, ?>) item;
                    String projectId = String.valueOf(((Number) row.get("projectId")).longValue());
                    projectStates(call, account).put(projectId, ((Number) row.get("state")).intValue() == 1);
                }
            }
            return call.ok(null);
        });
        server.route("GET", "/lrs/inner/homepage/page_project", call -> {
            State.Account account = call.account();
            List<Object> rows = new ArrayList<>();
            Map<String, Boolean> states = projectStates(call, account);
            for (Map.Entry<String, List<Programme>> project : byProject(call).entrySet()) {
                String coin = project.getValue().get(0).coin;
                List<Object> programmes = new ArrayList<>();
                int sort = 0;
                for (Programme p : project.getValue()) {
                    programmes.add(obj("poolsRewardPoints", plain(points(account, p).available),
                            "poolsRewardStakeAmount", plain(account.balance(Spot.SPOT, coin).total()),
                            "brilavoPointsSymbol", p.pointsSymbol, "brilavoProjectId", p.id, "brilavoProjectName", p.name,
                            "sort", sort++, "exchangeState", 1, "brilavoProjectNameIcon", null));
                }
                rows.add(obj("projectId", project.getKey(), "projectSymbol", coin,
                        "operationState", states.getOrDefault(project.getKey(), true) ? 1 : 0,
                        "totalPosition", plain(account.balance(Spot.SPOT, coin).total()), "brilavoProjects", programmes));
            }
            return call.ok(pageOf(call, rows));
        });
    }

    /** Gives the selected programme's points for its tokens at their ratios, into the spot balance. */
    private synchronized okhttp3.mockwebserver.MockResponse exchange(Call call) {
        State.Account account = call.account();
        Programme programme = book(call).programmes.get(call.need("brilavoProjectId"));
        if (programme == null) return call.error(400, "No such points programme");
        BigDecimal amount = new BigDecimal(call.need("exchangeAmount"));
        State.Balance points = points(account, programme);
        if (amount.signum() <= 0 || amount.compareTo(points.available) > 0) {
            return call.error(NOT_ENOUGH_POINTS, "Not enough points to exchange");
        }
        points.available = points.available.subtract(amount);
        Record record = new Record(String.valueOf(call.state.nextId()), "EXCHANGE", account, programme, amount, null,
                System.currentTimeMillis());
        programme.tokens.forEach((token, ratio) -> {
            BigDecimal got = amount.multiply(ratio);
            State.Balance spot = account.balance(Spot.SPOT, token);
            spot.available = spot.available.add(got);
            record.tokens.put(token, got);
        });
        book(call).records.add(record);
        call.state.tell("balance", account);
        return call.ok(null);
    }

    /** Issues the points of each whole day since the last issuance, for the coins the account holds. */
    private static synchronized void issue(Call call, State.Account account) {
        Book book = book(call);
        long from = book.issuedUpTo.computeIfAbsent(account.uuid, k -> account.createdAt);
        long days = (System.currentTimeMillis() - from) / Earn.DAY;
        if (days <= 0) return;
        for (Programme p : joined(call, account)) {
            BigDecimal position = account.balance(Spot.SPOT, p.coin).total();
            BigDecimal daily = daily(call, account, p);
            for (long d = 1; d <= days && daily.signum() > 0; d++) {
                State.Balance points = points(account, p);
                points.available = points.available.add(daily);
                book.records.add(new Record(String.valueOf(call.state.nextId()), "ISSUE", account, p, daily, position, from + d * Earn.DAY));
            }
        }
        book.issuedUpTo.put(account.uuid, from + days * Earn.DAY);
    }

    /** The points a day of holding gives now: the coin's USDT value times the daily rate. */
    private static BigDecimal daily(Call call, State.Account account, Programme p) {
        if (!joined(call, account).contains(p)) return BigDecimal.ZERO;
        BigDecimal value = usdt(call, account.balance(Spot.SPOT, p.coin).total(), p.coin);
        return value.multiply(p.dailyRate).setScale(4, RoundingMode.DOWN);
    }

    /** The programmes of the projects the account has switched on. */
    private static List<Programme> joined(Call call, State.Account account) {
        Map<String, Boolean> states = projectStates(call, account);
        List<Programme> list = new ArrayList<>();
        for (Programme p : book(call).programmes.values()) if (states.getOrDefault(p.projectId, true)) list.add(p);
        return list;
    }

    private static Map<String, List<Programme>> byProject(Call call) {
        Map<String, List<Programme>> projects = new LinkedHashMap<>();
        for (Programme p : book(call).programmes.values()) projects.computeIfAbsent(p.projectId, k -> new ArrayList<>()).add(p);
        return projects;
    }

    private static List<Record> newestFirst(Call call, State.Account account, String kind) {
        List<Record> list = new ArrayList<>();
        for (Record r : book(call).records) if (r.account == account && r.kind.equals(kind)) list.add(0, r);
        return list;
    }

    /** One page of the rows as pageNum and pageSize ask (the app's paged beans). */
    private static Map<String, Object> pageOf(Call call, List<Object> rows) {
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        int num = Math.max(1, Integer.parseInt(call.param("pageNum", "1")));
        int from = Math.min(rows.size(), (num - 1) * size);
        return obj("currentPage", num, "totalSize", rows.size(), "totalPage", (rows.size() + size - 1) / size,
                "records", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static State.Balance points(State.Account account, Programme p) {
        return account.balance(POINTS, p.pointsSymbol);
    }

    private static Map<String, Boolean> projectStates(Call call, State.Account account) {
        return book(call).projectStates.computeIfAbsent(account.uuid, k -> new ConcurrentHashMap<>());
    }

    private static BigDecimal usdt(Call call, BigDecimal amount, String coin) {
        return amount.multiply(Spot.usdtRate(call.state, coin));
    }

    private static Book book(Call call) {
        return call.state.part(Book.class, Book::new);
    }

    private static String plain(BigDecimal value) {
        return value == null ? null : value.stripTrailingZeros().toPlainString();
    }
}
