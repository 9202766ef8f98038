/*
 * Stand-in for the exchange's server (see ExchangeServer): the earn group (NewTradeSystemApi
 * /earn/*, /bc/user/reward/listEarnRewardIncrease). It offers a few products (flexible and fixed
 * terms), takes subscriptions out of the spot balance into holdings, gives them back on
 * redemption, lists the holdings and keeps the subscribe, redeem and interest records and the
 * auto-subscribe settings of each account; the EARN balance of State holds each coin's sum. Interest
 * accrues per whole day held, at the product's rate, and is paid to the spot balance. Flags go out
 * as "true"/"false", as the app's Moshi reads them.
 */
package exchange;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import static exchange.Call.obj;

final class Earn implements ExchangeServer.Group {

    static final int NOT_ENOUGH_BALANCE = 40001;
    static final int BELOW_MINIMUM = 40002;
    static final int ABOVE_QUOTA = 40003;
    static final int NO_HOLDING = 40004;
    static final long DAY = 24L * 60 * 60 * 1000;
    /** The earn account's balance per coin: the sum of its holdings, which the wallet lists. */
    static final String EARN = "EARN";

    /** A product on offer: FLEXIBLE (period 0, redeemable any time) or FIXED (a term in days). */
    static final class Product {
        final String id;
        final String currency;
        final String fullName;
        final String type;
        final BigDecimal rate;
        final int period;
        final BigDecimal minQuantity;
        final BigDecimal userMaxQuantity;
        final BigDecimal totalQuantity;
        BigDecimal sold = BigDecimal.ZERO;

        Product(String id, String currency, String fullName, String type, String rate, int period,
                String minQuantity, String userMaxQuantity, String totalQuantity) {
            this.id = id;
            this.currency = currency;
            this.fullName = fullName;
            this.type = type;
            this.rate = new BigDecimal(rate);
            this.period = period;
            this.minQuantity = new BigDecimal(minQuantity);
            this.userMaxQuantity = new BigDecimal(userMaxQuantity);
            this.totalQuantity = new BigDecimal(totalQuantity);
        }

        boolean flexible() {
            return type.equals("FLEXIBLE");
        }
    }

    /** One subscription held: its quantity still earning, redeemed and being redeemed. */
    static final class Holding {
        final String id;
        final State.Account account;
        final Product product;
        final BigDecimal subscribed;
        BigDecimal quantity;
        BigDecimal redeemed = BigDecimal.ZERO;
        BigDecimal interestPaid = BigDecimal.ZERO;
        boolean autoSubscribe;
        final String subscribeType;
        final long createTime = System.currentTimeMillis();
        long paidUpTo = createTime;
        String state = "SUBSCRIBED";

        Holding(String id, State.Account account, Product product, BigDecimal quantity, boolean autoSubscribe) {
            this.id = id;
            this.account = account;
            this.product = product;
            this.subscribed = quantity;
            this.quantity = quantity;
            this.autoSubscribe = autoSubscribe;
            this.subscribeType = autoSubscribe ? "AUTO" : "MANUAL";
        }

        long endTime() {
            return product.flexible() ? 0 : createTime + product.period * DAY;
        }
    }

    /** A subscribe, redeem or interest record, newest last. */
    static final class Record {
        final String id;
        final String kind;
        final Holding holding;
        final BigDecimal quantity;
        final long time = System.currentTimeMillis();

        Record(String id, String kind, Holding holding, BigDecimal quantity) {
            this.id = id;
            this.kind = kind;
            this.holding = holding;
            this.quantity = quantity;
        }
    }

    static final class Book {
        final Map<String, Product> products = new LinkedHashMap<>();
        final List<Holding> holdings = new CopyOnWriteArrayList<>();
        final List<Record> records = new CopyOnWriteArrayList<>();
        /** account uuid -> productId -> auto-subscribe */
        final Map<String, Map<String, Boolean>> autoSubscribe = new ConcurrentHashMap<>();
        final Map<String, Boolean> autoSwitch = new ConcurrentHashMap<>();

        Book() {
            add(new Product("earn-usdt-flexible", "USDT", "Tether", "FLEXIBLE", "0.05", 0, "1", "100000", "10000000"));
            add(new Product("earn-usdt-30d", "USDT", "Tether", "FIXED", "0.08", 30, "10", "50000", "1000000"));
            add(new Product("earn-btc-flexible", "BTC", "Bitcoin", "FLEXIBLE", "0.02", 0, "0.0001", "10", "1000"));
            add(new Product("earn-eth-60d", "ETH", "Ethereum", "FIXED", "0.04", 60, "0.01", "100", "10000"));
        }

        private void add(Product product) {
            products.put(product.id, product);
        }
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/earn/public/list/product", call -> call.ok(obj(
                "recommend", null,
                "products", groups(call, call.param("currencyName", "")))));
        server.route("GET", "/earn/user/list/product", call -> call.ok(groups(call, "")));
        server.route("GET", "/earn/user/list/recommendProducts", call -> {
            List<Map<String, Object>> right = new ArrayList<>();
            int count = Integer.parseInt(call.param("rightNumber", "3"));
            book(call).products.values().stream().sorted(Comparator.comparing((Product p) -> p.rate).reversed())
                    .limit(count).forEach(p -> right.add(topRate(p)));
            return call.ok(obj("left", new ArrayList<>(), "right", right));
        });
        server.route("GET", "/earn/user/subscribeRedeemRecommendProducts/list", call -> {
            String productId = call.need("productId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Product p : book(call).products.values()) {
                if (p.id.equals(productId)) continue;
                rows.add(obj("minQuantity", plain(p.minQuantity), "originalRate", null, "period", String.valueOf(p.period),
                        "productId", p.id, "productTag", "1", "productType", p.type, "rate", plain(p.rate),
                        "subscribeCurrencyFullName", p.fullName, "subscribeCurrencyName", p.currency,
                        "userMaxQuantity", plain(p.userMaxQuantity)));
            }
            return call.ok(rows);
        });
        // The products of the coin an OTC order bought, the best rate first.
        server.route("GET", "/earn/user/otcPageProduct/list", call -> {
            String currency = call.need("currencyName");
            List<Map<String, Object>> rows = new ArrayList<>();
            book(call).products.values().stream().filter(p -> p.currency.equals(currency))
                    .sorted(Comparator.comparing((Product p) -> p.rate).reversed())
                    .forEach(p -> rows.add(obj("minQuantity", plain(p.minQuantity), "originalRate", null,
                            "period", String.valueOf(p.period), "productId", p.id, "productTag", "1",
                            "productType", p.type, "rate", plain(p.rate), "subscribeCurrencyFullName", p.fullName,
                            "subscribeCurrencyName", p.currency, "userMaxQuantity", plain(p.userMaxQuantity))));
            return call.ok(rows);
        });
        server.route("GET", "/earn/user/listRemainingQty", call -> {
            State.Account account = call.account();
            List<Map<String, Object>> rows = new ArrayList<>();
            String currency = call.param("currencyName", "");
            for (Product p : book(call).products.values()) {
                if (!currency.isEmpty() && !p.currency.equalsIgnoreCase(currency)) continue;
                rows.add(obj("productId", p.id, "productRemainingQty", plain(p.totalQuantity.subtract(p.sold)),
                        "productName", name(p), "productType", p.type, "subscribeCurrencyName", p.currency,
                        "userRemainingQty", plain(p.userMaxQuantity.subtract(held(call, account, p))),
                        "userMaxQty", plain(p.userMaxQuantity)));
            }
            return call.ok(rows);
        });
        server.route("GET", "/earn/user/blacklist/status", call -> {
            call.account();
            return call.ok("false");
        });
        server.route("POST", "/earn/user/order/subscribe", this::subscribe);
        server.route("POST", "/earn/user/order/redeem/byProduct", call -> {
            State.Account account = call.account();
            Product product = product(call, call.need("productId"));
            Holding holding = null;
            for (Holding h : book(call).holdings) {
                if (h.account == account && h.product == product && h.quantity.signum() > 0) holding = h;
            }
            return redeem(call, holding, call.need("quantity"));
        });
        server.route("POST", "/earn/user/order/redeem/byOrder", call -> {
            State.Account account = call.account();
            String orderId = call.need("orderId");
            Holding holding = null;
            for (Holding h : book(call).holdings) {
                if (h.account == account && h.id.equals(orderId)) holding = h;
            }
            return redeem(call, holding, holding == null ? "0" : call.param("quantity", plain(holding.quantity)));
        });
        server.route("GET", "/earn/user/asset/list", this::assets);
        server.route("GET", "/earn/user/order/list/subscribe", call -> call.ok(records(call, "SUBSCRIBE")));
        server.route("GET", "/earn/user/order/list/redeem", call -> call.ok(records(call, "REDEEM")));
        server.route("GET", "/earn/user/interest/list", call -> call.ok(records(call, "INTEREST")));
        server.route("GET", "/bc/user/reward/listEarnRewardIncrease", call -> call.ok(records(call, "REWARD")));
        server.route("GET", "/earn/user/setting/getUserAutoSubscribe", call -> {
            State.Account account = call.account();
            String productId = product(call, call.need("productId")).id;
            return call.ok(setting(account, productId, autoSubscribe(call, account).getOrDefault(productId, false)));
        });
        server.route("POST", "/earn/user/setting/autoSubscribe", call -> {
            State.Account account = call.account();
            String productId = product(call, call.need("productId")).id;
            boolean enable = Boolean.parseBoolean(call.param("autoSubscribeEnable", "false"));
            autoSubscribe(call, account).put(productId, enable);
            for (Holding h : book(call).holdings) {
                if (h.account == account && h.product.id.equals(productId)) h.autoSubscribe = enable;
            }
            return call.ok(setting(account, productId, enable));
        });
        server.route("GET", "/earn/user/setting/getAutoSubscribeSwitch",
                call -> call.ok(String.valueOf(book(call).autoSwitch.getOrDefault(call.account().uuid, false))));
        server.route("POST", "/earn/user/setting/autoSubscribeSwitch", call -> {
            State.Account account = call.account();
            book(call).autoSwitch.put(account.uuid, Boolean.parseBoolean(call.need("autoSubscribeEnable")));
            return call.ok(null);
        });
    }

    private static Book book(Call call) {
        return call.state.part(Book.class, Book::new);
    }

    private static Map<String, Boolean> autoSubscribe(Call call, State.Account account) {
        return book(call).autoSubscribe.computeIfAbsent(account.uuid, k -> new ConcurrentHashMap<>());
    }

    private static Product product(Call call, String id) {
        Product product = book(call).products.get(id);
        if (product == null) throw new Call.Refused(call.fail(400, 400, "No such product: " + id));
        return product;
    }

    private static BigDecimal held(Call call, State.Account account, Product product) {
        BigDecimal sum = BigDecimal.ZERO;
        if (account == null) return sum;
        for (Holding h : book(call).holdings) {
            if (h.account == account && h.product == product) sum = sum.add(h.quantity);
        }
        return sum;
    }

    /** Takes the quantity from the spot balance into a new holding (a flexible one joins the one held). */
    private synchronized okhttp3.mockwebserver.MockResponse subscribe(Call call) {
        State.Account account = call.account();
        Product product = product(call, call.need("productId"));
        BigDecimal quantity = new BigDecimal(call.need("quantity"));
        if (quantity.compareTo(product.minQuantity) < 0) {
            return call.error(BELOW_MINIMUM, "The minimum subscription is " + plain(product.minQuantity) + " " + product.currency);
        }
        if (held(call, account, product).add(quantity).compareTo(product.userMaxQuantity) > 0
                || product.sold.add(quantity).compareTo(product.totalQuantity) > 0) {
            return call.error(ABOVE_QUOTA, "The amount is above the remaining quota");
        }
        State.Balance spot = account.balance(Spot.SPOT, product.currency);
        if (spot.available.compareTo(quantity) < 0) {
            return call.error(NOT_ENOUGH_BALANCE, "Insufficient balance");
        }
        spot.available = spot.available.subtract(quantity);
        State.Balance earn = account.balance(EARN, product.currency);
        earn.available = earn.available.add(quantity);
        product.sold = product.sold.add(quantity);
        boolean auto = Boolean.parseBoolean(call.param("autoSubscribeEnable", "false"));
        Book book = book(call);
        Holding holding = new Holding(String.valueOf(call.state.nextId()), account, product, quantity, auto);
        book.holdings.add(holding);
        book.records.add(new Record(holding.id, "SUBSCRIBE", holding, quantity));
        call.state.tell("balance", account);
        return call.ok(subscribeOrder(holding));
    }

    /** Gives the quantity of the holding back to the spot balance, with the interest it has earned. */
    private synchronized okhttp3.mockwebserver.MockResponse redeem(Call call, Holding holding, String amount) {
        if (holding == null || holding.quantity.signum() <= 0) return call.error(NO_HOLDING, "Nothing to redeem");
        accrue(call, holding);
        BigDecimal quantity = new BigDecimal(amount);
        if (quantity.signum() <= 0 || quantity.compareTo(holding.quantity) > 0) {
            return call.error(ABOVE_QUOTA, "The amount is above the redeemable amount");
        }
        holding.quantity = holding.quantity.subtract(quantity);
        holding.redeemed = holding.redeemed.add(quantity);
        holding.product.sold = holding.product.sold.subtract(quantity);
        if (holding.quantity.signum() == 0) holding.state = "REDEEM_SUCCESS";
        State.Balance spot = holding.account.balance(Spot.SPOT, holding.product.currency);
        spot.available = spot.available.add(quantity);
        State.Balance earn = holding.account.balance(EARN, holding.product.currency);
        earn.available = earn.available.subtract(quantity);
        Record record = new Record(String.valueOf(call.state.nextId()), "REDEEM", holding, quantity);
        book(call).records.add(record);
        call.state.tell("balance", holding.account);
        return call.ok(obj("createTime", String.valueOf(record.time), "currencyName", holding.product.currency,
                "id", record.id, "productId", holding.product.id, "productName", name(holding.product),
                "productType", holding.product.type, "quantity", plain(quantity),
                "redeemType", "FAST", "state", "REDEEM_SUCCESS"));
    }

    /** Pays the interest of each whole day held since the last payment into the spot balance. */
    private static void accrue(Call call, Holding holding) {
        long now = System.currentTimeMillis();
        long end = holding.product.flexible() ? now : Math.min(now, holding.endTime());
        long days = (end - holding.paidUpTo) / DAY;
        if (days <= 0 || holding.quantity.signum() <= 0) return;
        BigDecimal interest = holding.quantity.multiply(holding.product.rate).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN);
        holding.paidUpTo += days * DAY;
        holding.interestPaid = holding.interestPaid.add(interest);
        State.Balance spot = holding.account.balance(Spot.SPOT, holding.product.currency);
        spot.available = spot.available.add(interest);
        book(call).records.add(new Record(String.valueOf(call.state.nextId()), "INTEREST", holding, interest));
    }

    private okhttp3.mockwebserver.MockResponse assets(Call call) {
        State.Account account = call.account();
        List<Map<String, Object>> assets = new ArrayList<>();
        BigDecimal profit = BigDecimal.ZERO;
        BigDecimal lastDay = BigDecimal.ZERO;
        for (Holding h : book(call).holdings) {
            if (h.account != account) continue;
            accrue(call, h);
            BigDecimal price = Spot.usdtRate(call.state, h.product.currency);
            profit = profit.add(h.interestPaid.multiply(price));
            if (h.quantity.signum() <= 0) continue;
            BigDecimal perDay = h.quantity.multiply(h.product.rate).divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN);
            if (h.interestPaid.signum() > 0) lastDay = lastDay.add(perDay.multiply(price));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", h.id);
            item.put("productId", h.product.id);
            item.put("productName", name(h.product));
            item.put("productType", h.product.type);
            item.put("productTag", "1");
            item.put("subscribeCurrencyName", h.product.currency);
            item.put("quantity", plain(h.quantity));
            item.put("todayQuantity", plain(h.createTime > System.currentTimeMillis() - DAY ? h.quantity : BigDecimal.ZERO));
            item.put("interest", plain(h.interestPaid));
            item.put("rate", plain(h.product.rate));
            item.put("period", h.product.period);
            item.put("interestPerDay", plain(perDay));
            item.put("interestCurrencyName", h.product.currency);
            item.put("interestStartTime", h.createTime + DAY);
            item.put("interestEndTime", h.product.flexible() ? null : h.endTime());
            item.put("redeemTime", h.product.flexible() ? null : h.endTime());
            item.put("redeemEnable", "true");
            item.put("redeemingQty", "0");
            item.put("autoSubscribeEnable", String.valueOf(h.autoSubscribe));
            item.put("lastProfit", plain(h.interestPaid.signum() > 0 ? perDay : BigDecimal.ZERO));
            item.put("lastPrice", plain(price));
            item.put("createTime", h.createTime);
            item.put("subscribeScale", String.valueOf(h.product.minQuantity.scale()));
            item.put("minQuantity", plain(h.product.minQuantity));
            item.put("accruedInterest", "0");
            item.put("lockedDays", h.product.period);
            item.put("redeemPeriod", 0);
            assets.add(item);
        }
        return call.ok(obj("lastDayProfit", obj("quantity", plain(lastDay), "usdtAmount", plain(lastDay), "btcAmount", null),
                "totalProfit", obj("quantity", plain(profit), "usdtAmount", plain(profit), "btcAmount", null),
                "assets", assets));
    }

    /** The products by currency, each with its rate range (as NewTradeSystemApi's SpotEarnProduct). */
    private static List<Map<String, Object>> groups(Call call, String currency) {
        State.Account account = call.accountOrNull();
        Map<String, List<Product>> byCurrency = new LinkedHashMap<>();
        for (Product p : book(call).products.values()) {
            if (!currency.isEmpty() && !p.currency.equalsIgnoreCase(currency)) continue;
            byCurrency.computeIfAbsent(p.currency, c -> new ArrayList<>()).add(p);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Product>> entry : byCurrency.entrySet()) {
            BigDecimal min = null;
            BigDecimal max = null;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Product p : entry.getValue()) {
                min = min == null || p.rate.compareTo(min) < 0 ? p.rate : min;
                max = max == null || p.rate.compareTo(max) > 0 ? p.rate : max;
                boolean auto = account != null && autoSubscribe(call, account).getOrDefault(p.id, false);
                items.add(item(p, auto));
            }
            groups.add(obj("currencyName", entry.getKey(), "minRate", plain(min), "maxRate", plain(max),
                    "autoSubscribeEnable", "1", "reteUpdateEnable", "0", "riskTag", null, "productList", items));
        }
        return groups;
    }

    private static Map<String, Object> item(Product p, boolean autoSubscribe) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("productId", p.id);
        item.put("productName", name(p));
        item.put("productType", p.type);
        item.put("productTag", "1");
        item.put("subscribeCurrencyName", p.currency);
        item.put("subscribeCurrencyFullName", p.fullName);
        item.put("interestCurrencyName", p.currency);
        item.put("minQuantity", plain(p.minQuantity));
        item.put("totalQuantity", plain(p.totalQuantity));
        item.put("userMaxQuantity", plain(p.userMaxQuantity));
        item.put("period", String.valueOf(p.period));
        item.put("rate", plain(p.rate));
        item.put("rateType", 1);
        item.put("tierRate", new ArrayList<>());
        item.put("subscribeScale", String.valueOf(p.minQuantity.scale()));
        item.put("interestScale", "8");
        item.put("redeemPeriod", "0");
        item.put("interestPeriod", "1");
        item.put("interestStartingDays", "1");
        item.put("subscribeStartTime", "0");
        item.put("subscribeEndTime", "0");
        item.put("redeemAdvanceEnable", p.flexible() ? "1" : "0");
        item.put("isHot", "0");
        item.put("sort", "0");
        item.put("state", p.sold.compareTo(p.totalQuantity) < 0 ? "2" : "3");
        item.put("autoSubscribeEnable", String.valueOf(autoSubscribe));
        item.put("kycLevel", -1);
        return item;
    }

    private static Map<String, Object> topRate(Product p) {
        return obj("isHot", "0", "period", String.valueOf(p.period), "productId", p.id, "productName", name(p),
                "productTag", "1", "productType", p.type, "rate", plain(p.rate), "subscribeCurrencyName", p.currency,
                "subscribeEndTime", "0", "subscribeStartTime", "0", "state", "2", "minQuantity", plain(p.minQuantity));
    }

    private static Map<String, Object> subscribeOrder(Holding h) {
        return obj("autoSubscribeEnable", String.valueOf(h.autoSubscribe), "createTime", String.valueOf(h.createTime),
                "currencyName", h.product.currency, "durationDay", String.valueOf(h.product.period), "id", h.id,
                "interest", plain(h.interestPaid), "interestCurrencyName", h.product.currency,
                "interestEndTime", String.valueOf(h.endTime()), "interestPerDay",
                plain(h.subscribed.multiply(h.product.rate).divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN)),
                "interestStartTime", String.valueOf(h.createTime + DAY), "penaltyInterestQuantity", "0",
                "productId", h.product.id, "productName", name(h.product), "productType", h.product.type,
                "quantity", plain(h.subscribed), "quantityRedeemed", plain(h.redeemed), "quantityRedeeming", "0",
                "rate", plain(h.product.rate), "redeemAdvanceEnable", String.valueOf(h.product.flexible()),
                "redeemTime", String.valueOf(h.endTime()), "state", h.state);
    }

    /** The account's records of one kind, newest first, filtered and paged as the query asks. */
    private static List<Map<String, Object>> records(Call call, String kind) {
        State.Account account = call.account();
        for (Holding h : book(call).holdings) if (h.account == account) accrue(call, h);
        String currency = call.param("currencyName", "");
        String type = call.param("productType", "");
        String productId = call.param("productId", "");
        long start = Long.parseLong(call.param("startTime", "0"));
        long end = Long.parseLong(call.param("endTime", String.valueOf(Long.MAX_VALUE)));
        int limit = Integer.parseInt(call.param("limit", "100"));
        String from = call.param("from", "");
        String recordKind = kind.equals("REWARD") ? "INTEREST" : kind;
        Predicate<Record> wanted = r -> r.holding.account == account && r.kind.equals(recordKind)
                && (currency.isEmpty() || r.holding.product.currency.equalsIgnoreCase(currency))
                && (type.isEmpty() || r.holding.product.type.equals(type))
                && (productId.isEmpty() || r.holding.product.id.equals(productId))
                && r.time >= start && r.time <= end;
        List<Record> list = new ArrayList<>();
        for (Record r : book(call).records) if (wanted.test(r)) list.add(0, r);
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean after = from.isEmpty();
        for (Record r : list) {
            if (!after) {
                after = r.id.equals(from);
                continue;
            }
            if (rows.size() >= limit) break;
            rows.add(row(r));
        }
        return rows;
    }

    private static Map<String, Object> row(Record r) {
        Holding h = r.holding;
        Product p = h.product;
        switch (r.kind) {
            case "SUBSCRIBE":
                return obj("autoSubscribeEnable", String.valueOf(h.autoSubscribe), "createTime", r.time, "currencyName", p.currency,
                        "durationDay", p.period, "id", r.id, "interest", plain(h.interestPaid),
                        "interestCurrencyName", p.currency, "interestEndTime", p.flexible() ? null : h.endTime(),
                        "interestPerDay", plain(r.quantity.multiply(p.rate).divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN)),
                        "interestStartTime", h.createTime + DAY, "penaltyInterestQuantity", "0",
                        "productId", p.id, "productName", name(p), "productType", p.type, "productTag", "1",
                        "quantity", plain(r.quantity), "redeemedQty", plain(h.redeemed), "redeemingQty", "0",
                        "rate", plain(p.rate), "redeemAdvanceEnable", String.valueOf(p.flexible()),
                        "redeemTime", p.flexible() ? null : h.endTime(),
                        "state", h.quantity.signum() == 0 ? "REDEEM_SUCCESS" : "SUBSCRIBED", "subscribeType", h.subscribeType);
            case "REDEEM":
                return obj("createTime", r.time, "currencyName", p.currency, "id", r.id, "productId", p.id,
                        "productName", name(p), "productType", p.type, "quantity", plain(r.quantity),
                        "redeemType", "FAST", "state", "REDEEM_SUCCESS", "productTag", "1");
            default:
                return obj("id", r.id, "productName", name(p), "productId", p.id, "productType", p.type,
                        "productTag", "1", "rate", plain(p.rate), "interestCurrencyName", p.currency,
                        "interestCurrencyFullName", p.fullName, "profit", plain(r.quantity),
                        "subscribeCurrencyName", p.currency, "subscribeCurrencyFullName", p.fullName,
                        "createTime", r.time, "type", 1);
        }
    }

    private static Map<String, Object> setting(State.Account account, String productId, boolean enable) {
        long now = System.currentTimeMillis();
        return obj("id", account.uuid + ":" + productId, "productId", productId, "autoSubscribeEnable", String.valueOf(enable),
                "createTime", now, "updateTime", now);
    }

    private static String name(Product p) {
        return p.currency + (p.flexible() ? " Flexible" : " " + p.period + "-Day Fixed");
    }

    private static String plain(BigDecimal value) {
        return value == null ? null : value.stripTrailingZeros().toPlainString();
    }
}
