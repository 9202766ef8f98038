/*
 * Stand-in for the exchange's server (see ExchangeServer): the OTC (C2C) order group
 * (NewTradeSystemApi /spot/otc/order). An account orders from a merchant's ad with the quote it was
 * given (Otc's quote route); the order holds the coin's amount from the ad and walks its states:
 * 0 waiting for the buyer to pay, 1 paid (waiting for the seller to release), 2 cancelled,
 * 3 finished (the coin released to the buyer). The buyer confirms the payment and may cancel before
 * it (the merchant pays where the account sells: merchantPays); the seller releases (the account
 * through /finish, after a security verification, where it sells; the merchant where the account
 * buys: merchantReleases); the coins an account sells are held from its spot balance until it
 * releases them to the merchant.
 * Cancels are counted per account against a daily maximum. Each order keeps the chat between the
 * account and the merchant.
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

public final class OtcOrders implements ExchangeServer.Group {

    /** Cancels an account may make a day. */
    static final int MAX_CANCELS = 3;

    public static final class Order {
        public final int id;
        public final String orderNo;
        public final String account;
        public final Otc.Ad ad;
        /** 1: the account buys, 2: the account sells. */
        public final int side;
        public final BigDecimal quantity;
        public final BigDecimal amount;
        public final long created = System.currentTimeMillis();
        public volatile int status;
        public volatile Integer paidWith;
        public volatile Long paidAt;
        /** The order's chat: each message as the chat list sends it. */
        public final List<Map<String, Object>> chat = new CopyOnWriteArrayList<>();

        Order(int id, String account, Otc.Ad ad, int side, BigDecimal quantity, BigDecimal amount) {
            this.id = id;
            this.orderNo = "OTC" + (100000 + id);
            this.account = account;
            this.ad = ad;
            this.side = side;
            this.quantity = quantity;
            this.amount = amount;
        }
    }

    public static final class Book {
        public final List<Order> orders = new CopyOnWriteArrayList<>();
        final Map<String, Integer> cancels = new ConcurrentHashMap<>();
        /** "merchant uid coin" -> the coins merchants got from the accounts that sold to them. */
        public final Map<String, BigDecimal> merchantCoins = new ConcurrentHashMap<>();

        Order order(String id) {
            return orders.stream().filter(o -> String.valueOf(o.id).equals(id)).findFirst().orElse(null);
        }
    }

    public static Book book(State state) {
        return state.part(Book.class, Book::new);
    }

    /** The merchant confirms it received the buyer's payment: the coin goes to the buyer. */
    public static void merchantReleases(State state, Order order) {
        if (order.status == 1 && order.side == 1) {
            order.status = 3;
            State.Account buyer = state.accounts.values().stream().filter(a -> a.uuid.equals(order.account))
                    .findFirst().orElse(null);
            if (buyer != null) {
                State.Balance balance = buyer.balance("SPOT", Otc.market(state).coin(order.ad.coinId).shortName);
                balance.available = balance.available.add(order.quantity);
            }
        }
    }

    /** The merchant pays an order the account sells, by the ad's first payment method. */
    public static void merchantPays(Order order) {
        if (order.status == 0 && order.side == 2) {
            order.paidWith = order.ad.payMethods.get(0);
            order.paidAt = System.currentTimeMillis();
            order.status = 1;
        }
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/spot/otc/order/create", call -> {
            State.Account account = call.account();
            Otc.Market market = Otc.market(call.state);
            Map<String, Object> body = call.json();
            Otc.Quote quote = market.quotes.get(String.valueOf(body.get("quoteToken")));
            if (quote == null || !quote.account.equals(account.uuid) || quote.expiresAt < System.currentTimeMillis()) {
                return call.error(400, "The price has expired, please refresh it.");
            }
            Otc.Ad ad = market.ad(quote.adId);
            if (ad == null || !quote.adId.equals(String.valueOf(number(body.get("tradeId"))))) {
                return call.error(400, "The advertisement is no longer available.");
            }
            BigDecimal fiat = new BigDecimal(String.valueOf(body.get("fiatAmount")));
            if (fiat.compareTo(ad.min) < 0 || fiat.compareTo(ad.max) > 0) {
                return call.error(400, "The amount is outside the advertisement's limits.");
            }
            BigDecimal quantity = fiat.divide(ad.price, Otc.market(call.state).coin(ad.coinId).showPrecision, RoundingMode.DOWN);
            // where the account sells, its coins are held for the order
            State.Balance coins = ad.tradeType == 1 ? account.balance("SPOT", Otc.market(call.state).coin(ad.coinId).shortName) : null;
            synchronized (ad) {
                if (quantity.compareTo(ad.quantity) > 0) return call.error(400, "The advertisement has not enough left.");
                if (coins != null && quantity.compareTo(coins.available) > 0) return call.error(400, "Insufficient balance.");
                ad.quantity = ad.quantity.subtract(quantity);
                if (coins != null) {
                    coins.available = coins.available.subtract(quantity);
                    coins.hold = coins.hold.add(quantity);
                }
            }
            market.quotes.remove(String.valueOf(body.get("quoteToken")));
            // the merchant sells where it posted a selling ad (2): then the account buys
            Order order = new Order((int) call.state.nextId(), account.uuid, ad, ad.tradeType == 2 ? 1 : 2, quantity, fiat);
            book(call.state).orders.add(order);
            return call.ok(obj("orderId", String.valueOf(order.id)));
        });
        server.route("GET", "/spot/otc/order/getOrder", call -> {
            Order order = own(call, call.need("orderId"));
            return order == null ? call.error(400, "The order does not exist.") : call.ok(detail(call.state, order));
        });
        // The account's orders, newest first, filtered by side (tradeType), status and amount, and paged.
        server.route("GET", "/spot/otc/order/getOrderList", call -> {
            String account = call.account().uuid;
            String side = call.param("tradeType");
            String status = call.param("orderStatus");
            String amount = call.param("amount");
            int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
            int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
            List<Order> mine = new ArrayList<>();
            for (Order order : book(call.state).orders) {
                if (order.account.equals(account) && (side == null || side.equals(String.valueOf(order.side)))
                        && (status == null || status.equals(String.valueOf(order.status)))
                        && (amount == null || amount.isEmpty() || new BigDecimal(amount).compareTo(order.amount) == 0)) {
                    mine.add(0, order);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Order order : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
                rows.add(row(call.state, order));
            }
            return call.ok(rows);
        });
        server.route("POST", "/spot/otc/order/payConfirm", call -> {
            Order order = own(call, String.valueOf(call.json().get("orderId")));
            if (order == null) return call.error(400, "The order does not exist.");
            int method = number(call.json().get("paymentId"));
            if (order.side != 1 || order.status != 0) return call.error(400, "The order is not waiting for your payment.");
            if (!order.ad.payMethods.contains(method)) return call.error(400, "The merchant takes no such payment method.");
            order.paidWith = method;
            order.paidAt = System.currentTimeMillis();
            order.status = 1;
            return call.ok(true);
        });
        server.route("GET", "/spot/otc/order/config/maximum/cancel", call -> {
            String account = call.account().uuid;
            return call.ok(Math.max(0, MAX_CANCELS - book(call.state).cancels.getOrDefault(account, 0)));
        });
        server.route("GET", "/spot/otc/order/last/cancelable", call -> {
            Order order = own(call, call.need("orderId"));
            return call.ok(order != null && cancelable(call.state, order));
        });
        server.route("POST", "/spot/otc/order/cancel", call -> {
            Order order = own(call, String.valueOf(call.json().get("orderId")));
            if (order == null) return call.error(400, "The order does not exist.");
            if (!cancelable(call.state, order)) return call.error(400, "The order can no longer be cancelled.");
            order.status = 2;
            synchronized (order.ad) {
                order.ad.quantity = order.ad.quantity.add(order.quantity);
            }
            book(call.state).cancels.merge(order.account, 1, Integer::sum);
            return call.ok(true);
        });
        // The order's chat between the account and the merchant: its text messages and their read marks.
        server.route("GET", "/spot/otc/chat/message/list", call -> {
            Order order = own(call, call.need("orderId"));
            return order == null ? call.error(400, "The order does not exist.") : call.ok(order.chat);
        });
        server.route("POST", "/spot/otc/chat/message/text", call -> {
            State.Account account = call.account();
            Order order = own(call, String.valueOf(call.json().get("orderId")));
            if (order == null) return call.error(400, "The order does not exist.");
            long id = call.state.nextId();
            order.chat.add(new ConcurrentHashMap<>(obj("chatContent", String.valueOf(call.json().get("content")),
                    "chatContentType", 0, "chatType", 1, "gmtCreate", System.currentTimeMillis(), "id", id,
                    "orderId", order.id, "readState", 0, "receiveUid", order.ad.merchantUid, "sendUid", account.uuid,
                    "sendUserName", Otc.market(call.state).nicknames.getOrDefault(account.uuid, account.loginName()))));
            return call.ok(id);
        });
        server.route("POST", "/spot/otc/chat/message/read", call -> {
            Order order = own(call, String.valueOf(call.json().get("orderId")));
            if (order == null) return call.error(400, "The order does not exist.");
            List<String> ids = List.of(String.valueOf(call.json().get("id")).split(","));
            order.chat.stream().filter(m -> ids.contains(String.valueOf(m.get("id")))).forEach(m -> m.put("readState", 1));
            return call.ok(true);
        });
        // The seller releases a paid order with the token of its verification: the held coins go to the merchant.
        server.route("POST", "/spot/otc/order/finish", call -> {
            State.Account account = call.account();
            Order order = own(call, String.valueOf(number(call.json().get("orderId"))));
            if (order == null) return call.error(400, "The order does not exist.");
            if (order.side != 2 || order.status != 1) return call.error(400, "The buyer has not paid yet.");
            Object mfas = call.json().get("mfas");
            Object token = mfas instanceof Map ? ((Map<?, ?>) mfas).get("authToken") : null;
            if (token == null || !call.state.part(SecurityCentre.Verifications.class, SecurityCentre.Verifications::new)
                    .passed.remove(String.valueOf(token), account)) {
                return call.error(400, "Please pass the security verification first.");
            }
            String coin = Otc.market(call.state).coin(order.ad.coinId).shortName;
            State.Balance held = account.balance("SPOT", coin);
            synchronized (order) {
                if (order.status != 1) return call.error(400, "The buyer has not paid yet.");
                held.hold = held.hold.subtract(order.quantity);
                book(call.state).merchantCoins.merge(order.ad.merchantUid + " " + coin, order.quantity, BigDecimal::add);
                order.status = 3;
            }
            call.state.tell("balance", account);
            return call.ok(true);
        });
    }

    /** A buyer may cancel an order it has not paid, while its cancels last. */
    private static boolean cancelable(State state, Order order) {
        return order.side == 1 && order.status == 0 && book(state).cancels.getOrDefault(order.account, 0) < MAX_CANCELS;
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    /** The signed-in account's order with this id, or null. */
    private static Order own(Call call, String id) {
        String account = call.account().uuid;
        Order order = book(call.state).order(id);
        return order != null && order.account.equals(account) ? order : null;
    }

    private static Map<String, Object> detail(State state, Order order) {
        Otc.Market market = Otc.market(state);
        Otc.Coin coin = market.coin(order.ad.coinId);
        Otc.Fiat fiat = market.fiat(order.ad.fiatId);
        long now = System.currentTimeMillis();
        int payTerm = 15;
        int cancelCountDown = order.status == 0 ? (int) Math.max(0, payTerm * 60 - (now - order.created) / 1000) : 0;
        int waitCompleted = order.status == 1 ? (int) Math.max(0, payTerm * 60 - (now - order.paidAt) / 1000) : 0;
        List<Object> methods = new ArrayList<>();
        for (int id : order.ad.payMethods) {
            String[] method = market.payMethods.get(id);
            String holder = order.ad.merchant;
            String number = String.valueOf(1000_0000L + Math.abs((order.ad.merchantUid + id).hashCode()) % 9000_0000L);
            methods.add(obj("bankAddress", null, "bankName", method[0], "bankNumber", number, "bankType", id,
                    "color", method[1], "id", id, "payMethodName", method[0], "userName", holder,
                    "modelFieldsList", List.of(
                            field("name", "Name", holder, 0),
                            field("account", "Account", number, 1))));
        }
        return obj("appealInfo", null,
                "c2cOrder", obj("amount", order.amount.toPlainString(), "buyPayAccount", order.paidWith,
                        "cancelCountDown", cancelCountDown, "cryptoAssetName", coin.shortName, "gmtPay", order.paidAt,
                        "gmtResetCancel", null, "matchPayId", order.paidWith, "orderStatus", order.status,
                        "payCode", order.orderNo.substring(order.orderNo.length() - 6), "payTerm", payTerm,
                        "quantity", order.quantity.toPlainString(), "quote", order.ad.price.toPlainString(),
                        "quoteAssetName", fiat.shortName, "waitCompletedCountDown", waitCompleted),
                "merchantInfo", obj("buyCancelTimeAvg", "0", "buyCompleteRate", "100", "gmtCreate", order.created,
                        "gmtRegister", order.created, "isOnline", "true", "isPhoneBind", "true", "isMailBind", "true",
                        "isFollowed", "false", "isSeniorAuth", "false", "thumbUp", "false", "merchantLevel", 1,
                        "nickName", order.ad.merchant, "orderCompleteRate", "100", "realName", order.ad.merchant,
                        "realTradeCountBuy", 0, "realTradeCountSell", 0, "registerTime", order.created,
                        "releaseTime", 0, "tradeCount", 0, "tradeCountBuy", 0, "tradeCountSell", 0,
                        "tradeMonthCount", 0, "tradeMonthCountBuy", 0, "tradeMonthCountSell", 0,
                        "uid", order.ad.merchantUid, "marginAmount", "0", "marginCoinId", String.valueOf(coin.coinId),
                        "monthPayTimeAvg", "0", "monthReleaseTimeAvg", "0", "realBind", 1, "relationType", 0,
                        "releaseTimeAvg", "0", "userName", order.ad.merchant, "grad", "normal"),
                "orderInfo", obj("amount", order.amount.toPlainString(), "cryptoAssetId", coin.coinId,
                        "cryptoAssetName", coin.shortName, "gmtCreate", order.created, "orderId", order.id,
                        "orderNo", order.orderNo, "orderStatus", order.status, "quantity", order.quantity.toPlainString(),
                        "quote", order.ad.price.toPlainString(), "quoteAssetId", Integer.parseInt(fiat.currencyId),
                        "quoteAssetName", fiat.shortName, "quoteAssetSymbol", fiat.symbol, "side", order.side),
                "orderTag", obj("isFollowed", "false", "isShield", "false", "isAppeal", 0, "isAppealPremature", 0,
                        "isPremature", 0, "isSoonLock", 0, "specialCancelFlag", 0),
                "paymentMethod", methods);
    }

    private static Map<String, Object> row(State state, Order order) {
        Otc.Market market = Otc.market(state);
        Otc.Coin coin = market.coin(order.ad.coinId);
        Otc.Fiat fiat = market.fiat(order.ad.fiatId);
        long left = order.status == 0 ? Math.max(0, 15 * 60 - (System.currentTimeMillis() - order.created) / 1000) : 0;
        return obj("amount", order.amount.toPlainString(), "cancelCountDown", left,
                "cryptoAssetId", String.valueOf(coin.coinId), "cryptoAssetName", coin.shortName, "feeList", List.of(),
                "gmtCreate", order.created, "id", String.valueOf(order.id), "merchantNickName", order.ad.merchant,
                "merchantRealName", order.ad.merchant, "merchantUid", order.ad.merchantUid,
                "orderId", String.valueOf(order.id), "orderNo", order.orderNo, "orderStatus", order.status,
                "quantity", order.quantity.toPlainString(), "quote", order.ad.price.toPlainString(),
                "quoteAssetId", fiat.currencyId, "quoteAssetName", fiat.shortName, "symbol", null,
                "side", order.side, "cryptoIconUrl", null, "unReadMessageCount", 0, "bottomLineInVisible", "false");
    }

    private static Map<String, Object> field(String id, String name, String value, int index) {
        return obj("copyable", "true", "fieldId", id, "fieldType", "text", "index", index, "maxLength", null,
                "name", name, "remindWord", "", "required", "true", "value", value, "valueType", "text");
    }
}
