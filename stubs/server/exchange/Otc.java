/*
 * Stand-in for the exchange's server (see ExchangeServer): the OTC (C2C) group (NewTradeSystemApi
 * /spot/otc). The platform trades some coins against some fiat currencies, paid by the payment
 * methods it knows; merchants post advertisements (a side, a coin, a fiat, a price, limits and the
 * methods they take). The ad list is filtered by the request (coin, fiat, side, amount, methods)
 * and paged; a quote for an ad is issued to the signed-in account with a token that expires. The
 * account's OTC nickname (set once, given back with its user info) and payment methods decide what
 * it may trade. Flags of the app's beans go as "true"/"false" (the API's Moshi reads a Boolean field
 * from a string); a bare Boolean reply (Response<Boolean>) goes as a JSON boolean.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public final class Otc implements ExchangeServer.Group {

    static final int PAGE_SIZE = 10;
    /** Seconds a quote holds its price. */
    static final long QUOTE_SECONDS = 60;
    /** An OTC nickname: 4 to 16 CJK ideographs, letters, digits or underscores. */
    static final String NICKNAME = "[\\u4e00-\\u9fa5a-zA-Z0-9_]{4,16}";

    public static final class Coin {
        final int coinId;
        final String shortName;
        final String name;
        final int showPrecision;

        Coin(int coinId, String shortName, String name, int showPrecision) {
            this.coinId = coinId;
            this.shortName = shortName;
            this.name = name;
            this.showPrecision = showPrecision;
        }
    }

    public static final class Fiat {
        final String currencyId;
        final String shortName;
        final String symbol;
        final List<String> payMethods;

        Fiat(String currencyId, String shortName, String symbol, List<String> payMethods) {
            this.currencyId = currencyId;
            this.shortName = shortName;
            this.symbol = symbol;
            this.payMethods = payMethods;
        }
    }

    /** A merchant's advertisement; tradeType 2: the merchant sells (a user buys), 1: the merchant buys. */
    public static final class Ad {
        public final String id;
        public final String merchant;
        public final String merchantUid;
        public final int tradeType;
        public final int coinId;
        public final String fiatId;
        public final BigDecimal price;
        public final BigDecimal min;
        public final BigDecimal max;
        public volatile BigDecimal quantity;
        public final List<Integer> payMethods;

        Ad(String id, String merchant, int tradeType, int coinId, String fiatId, String price, String min, String max,
           String quantity, Integer... payMethods) {
            this.id = id;
            this.merchant = merchant;
            this.merchantUid = "m" + Math.abs(merchant.hashCode());
            this.tradeType = tradeType;
            this.coinId = coinId;
            this.fiatId = fiatId;
            this.price = new BigDecimal(price);
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.quantity = new BigDecimal(quantity);
            this.payMethods = Arrays.asList(payMethods);
        }
    }

    /** A quote given to an account for an ad, good until it expires. */
    static final class Quote {
        final String adId;
        final String account;
        final long expiresAt;

        Quote(String adId, String account, long expiresAt) {
            this.adId = adId;
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    /** The OTC market: coins, fiats, payment methods, ads, quotes, and each account's nickname. */
    public static final class Market {
        final Map<Integer, String[]> payMethods = new ConcurrentHashMap<>();
        final List<Coin> coins = new CopyOnWriteArrayList<>();
        final List<Fiat> fiats = new CopyOnWriteArrayList<>();
        public final List<Ad> ads = new CopyOnWriteArrayList<>();
        final Map<String, Quote> quotes = new ConcurrentHashMap<>();
        /** account uuid -> OTC nickname */
        public final Map<String, String> nicknames = new ConcurrentHashMap<>();
        /** account uuid -> ids of its payment methods */
        public final Map<String, List<Integer>> accountPayMethods = new ConcurrentHashMap<>();

        Market() {
            payMethods.put(1, new String[]{"Bank Transfer", "#119E5F"});
            payMethods.put(2, new String[]{"Wise", "#2F6FE4"});
            payMethods.put(3, new String[]{"SEPA", "#E59940"});
            coins.add(new Coin(1, "USDT", "Tether", 2));
            coins.add(new Coin(2, "BTC", "Bitcoin", 6));
            fiats.add(new Fiat("101", "USD", "$", List.of("1", "2")));
            fiats.add(new Fiat("102", "EUR", "€", List.of("1", "3")));
            ads.add(new Ad("1001", "Alice Trading", 2, 1, "101", "1.01", "10", "5000", "12000", 1, 2));
            ads.add(new Ad("1002", "Bob Exchange", 2, 1, "101", "1.00", "100", "20000", "30000", 1));
            ads.add(new Ad("1003", "Carol Desk", 1, 1, "101", "0.99", "50", "10000", "8000", 2));
            ads.add(new Ad("1004", "Dave Coins", 2, 2, "101", "43000.00", "500", "50000", "2", 1));
            ads.add(new Ad("1005", "Eve Euro", 2, 1, "102", "0.93", "20", "3000", "5000", 3));
        }

        Coin coin(int id) {
            return coins.stream().filter(c -> c.coinId == id).findFirst().orElse(null);
        }

        Fiat fiat(String id) {
            return fiats.stream().filter(f -> f.currencyId.equals(id)).findFirst().orElse(null);
        }

        Ad ad(String id) {
            return ads.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
        }
    }

    public static Market market(State state) {
        return state.part(Market.class, Market::new);
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/spot/otc/public/currency/list", call -> {
            List<Object> rows = new ArrayList<>();
            for (Coin coin : market(call.state).coins) {
                rows.add(obj("coinId", coin.coinId, "innerCurrencyId", coin.coinId, "isShow", "true", "isTrade", "true",
                        "name", coin.name, "shortName", coin.shortName, "showPrecision", coin.showPrecision,
                        "tradePrecision", coin.showPrecision, "baseCurrencyName", coin.shortName));
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/otc/public/fiat/list", call -> {
            List<Object> rows = new ArrayList<>();
            for (Fiat fiat : market(call.state).fiats) {
                rows.add(obj("currencyId", fiat.currencyId, "name", fiat.shortName, "shortName", fiat.shortName,
                        "supportPayments", fiat.payMethods, "symbol", fiat.symbol, "url", null, "checked", "false"));
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/otc/public/payMethod/list", call -> {
            List<Object> rows = new ArrayList<>();
            market(call.state).payMethods.forEach((id, method) -> rows.add(payMethod(id, method)));
            return call.ok(rows);
        });
        // Each coin trades against every fiat that some ad of the side quotes it in.
        server.route("GET", "/spot/otc/public/trade/list", call -> {
            int side = Integer.parseInt(call.need("side"));
            Market market = market(call.state);
            List<Object> rows = new ArrayList<>();
            for (Coin coin : market.coins) {
                List<Object> quotes = market.ads.stream().filter(a -> a.coinId == coin.coinId && a.tradeType == side)
                        .map(a -> a.fiatId).distinct().map(market::fiat)
                        .map(f -> (Object) obj("coinId", f.currencyId, "name", f.shortName)).collect(Collectors.toList());
                if (!quotes.isEmpty()) {
                    rows.add(obj("cryptoAsset", obj("coinId", String.valueOf(coin.coinId), "name", coin.shortName),
                            "quoteAsset", quotes));
                }
            }
            return call.ok(rows);
        });
        server.route("GET", "/spot/otc/advertisement/public/list", call -> {
            Market market = market(call.state);
            int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
            String coinId = call.need("coinId");
            String tradeType = call.need("tradeType");
            String fiatId = call.need("quoteAssetId");
            String amount = call.param("amount");
            String payMethod = call.param("payMethod");
            List<Ad> matched = market.ads.stream()
                    .filter(a -> String.valueOf(a.coinId).equals(coinId) && String.valueOf(a.tradeType).equals(tradeType)
                            && a.fiatId.equals(fiatId))
                    .filter(a -> amount == null || amount.isEmpty()
                            || (new BigDecimal(amount).compareTo(a.min) >= 0 && new BigDecimal(amount).compareTo(a.max) <= 0))
                    .filter(a -> payMethod == null || payMethod.isEmpty()
                            || Arrays.stream(payMethod.split(",")).anyMatch(id -> a.payMethods.contains(Integer.valueOf(id.trim()))))
                    // the best price first: the lowest where the user buys, the highest where the user sells
                    .sorted(tradeType.equals("2") ? Comparator.comparing((Ad a) -> a.price)
                            : Comparator.comparing((Ad a) -> a.price).reversed())
                    .collect(Collectors.toList());
            List<Object> rows = new ArrayList<>();
            for (Ad ad : matched.subList(Math.min(matched.size(), (page - 1) * PAGE_SIZE), Math.min(matched.size(), page * PAGE_SIZE))) {
                rows.add(ad(call, market, ad));
            }
            return call.ok(obj("count", matched.size(), "page", page, "pageSize", PAGE_SIZE, "list", rows));
        });
        server.route("GET", "/spot/otc/order/quote", call -> {
            State.Account account = call.account();
            Market market = market(call.state);
            Ad ad = market.ad(call.need("id"));
            if (ad == null) return call.error(400, "The advertisement is no longer available.");
            String token = UUID.randomUUID().toString();
            market.quotes.put(token, new Quote(ad.id, account.uuid, System.currentTimeMillis() + QUOTE_SECONDS * 1000));
            Coin coin = market.coin(ad.coinId);
            Fiat fiat = market.fiat(ad.fiatId);
            return call.ok(obj("cryptoAssetId", ad.coinId, "cryptoAssetName", coin.shortName, "feeRatio", "0",
                    "maxTradeLimit", ad.max.toPlainString(), "minTradeLimit", ad.min.toPlainString(),
                    "price", ad.price.toPlainString(), "quoteAssetId", Integer.parseInt(ad.fiatId),
                    "quoteAssetName", fiat.shortName, "token", token, "tradeCount", ad.quantity.toPlainString(),
                    "remainTime", QUOTE_SECONDS, "payName", market.payMethods.get(ad.payMethods.get(0))[0],
                    "receiveAccountName", ad.merchant, "payAssetName", fiat.shortName));
        });
        server.route("POST", "/spot/otc/user/nickname/check", call ->
                call.ok(market(call.state).nicknames.containsKey(call.account().uuid)));
        // An account sets its nickname once, by the rule the app's form checks (4 to 16 letters, digits or underscores).
        server.route("POST", "/spot/otc/user/nickname/set", call -> {
            State.Account account = call.account();
            Object name = call.json().get("name");
            if (!(name instanceof String) || !((String) name).matches(NICKNAME)) return call.error(400, "Invalid nickname.");
            if (market(call.state).nicknames.putIfAbsent(account.uuid, (String) name) != null) {
                return call.error(400, "The nickname is already set.");
            }
            return call.ok(null);
        });
        // The account's OTC user: its ids, its nickname ("" until set) and when it was created.
        server.route("GET", "/spot/otc/user/userInfo", call -> {
            State.Account account = call.account();
            return call.ok(obj("userId", String.valueOf(account.userId), "channelUid", account.uuid,
                    "nickName", market(call.state).nicknames.getOrDefault(account.uuid, ""), "createTime", account.createdAt));
        });
        server.route("GET", "/spot/otc/user/payMethod/check", call ->
                call.ok(!market(call.state).accountPayMethods.getOrDefault(call.account().uuid, List.of()).isEmpty()));
    }

    private static Map<String, Object> payMethod(int id, String[] method) {
        return obj("color", method[1], "name", method[0], "payMethodId", id, "isRecommend", "false", "bankImage", null);
    }

    /** The ad's otcOrderOpen for the signed-in account: 2 while an order of it is open, 1 once all have ended, else 0. */
    private static int orderOpen(Call call, Ad ad) {
        State.Account account = call.accountOrNull();
        int open = 0;
        for (OtcOrders.Order order : OtcOrders.book(call.state).orders) {
            if (account != null && order.ad == ad && order.account.equals(account.uuid)) open = Math.max(open, order.status < 2 ? 2 : 1);
        }
        return open;
    }

    static Map<String, Object> ad(Call call, Market market, Ad ad) {
        List<Object> methods = new ArrayList<>();
        for (int id : ad.payMethods) methods.add(payMethod(id, market.payMethods.get(id)));
        return obj("id", ad.id, "blockType", 0, "cryptoAssetId", ad.coinId, "quoteAssetId", Integer.parseInt(ad.fiatId),
                "isFollowed", "false", "maxTradeLimit", ad.max.toPlainString(), "merchantLevel", 1,
                "merchantTags", List.of(), "minTradeLimit", ad.min.toPlainString(), "isOnline", "true",
                "orderCompleteRate", "100", "payMethod", ad.payMethods.stream().map(String::valueOf).collect(Collectors.joining(",")),
                "payMethods", methods, "payName", market.payMethods.get(ad.payMethods.get(0))[0], "payTerm", 15,
                "price", ad.price.toPlainString(), "takerLimit", 0, "thumbUp", "false",
                "tradeCount", ad.quantity.toPlainString(), "tradeMonthTimes", "0", "tradeType", ad.tradeType,
                "uid", ad.merchantUid, "userName", ad.merchant, "otcOrderOpen", orderOpen(call, ad));
    }
}
