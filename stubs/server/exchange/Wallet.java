/*
 * Stand-in for the exchange's server (see ExchangeServer): moving funds between one's own accounts
 * and converting small balances (NewTradeSystemApi /spot/asset/transfer, /spot/convert/trx). A
 * transfer takes the amount from the available balance of one account type and adds it to another's
 * (the app's codes spot, futures and ralvoVo name the SPOT, FUTURES and RALVOVO balances of State);
 * a conversion turns each chosen spot balance worth less than the threshold into TRX at the pairs'
 * last prices, less the fee. The earn account's holdings (EARN balances) are listed at their USDT
 * price for the wallet's overview. Flags go as strings, as in Spot.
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

final class Wallet implements ExchangeServer.Group {

    /** The app's account codes (BalanceType) in transfer calls. */
    static final String[] CODES = {"spot", "futures", "ralvoVo"};
    /** Spot balances worth less than this (in USDT) may be converted. */
    static final BigDecimal LOW_ASSET_THRESHOLD = new BigDecimal("5");
    static final BigDecimal CONVERT_FEE = new BigDecimal("0.02");
    static final String TRX = "TRX";
    /** The earn account's holdings. */
    static final String EARN = "EARN";

    /** What this group keeps: each account's transfers and conversions, and the currencies' ids. */
    static final class Books {
        final List<Map<String, Object>> transfers = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> conversions = new CopyOnWriteArrayList<>();
        final Map<String, Long> transferOwners = new ConcurrentHashMap<>();
        final Map<String, Long> conversionOwners = new ConcurrentHashMap<>();
        final Map<String, String> currencyIds = new ConcurrentHashMap<>();
    }

    static Books books(State state) {
        return state.part(Books.class, Books::new);
    }

    static String accountType(String code) {
        return code == null ? null : code.toUpperCase();
    }

    @Override
    public void register(ExchangeServer server) {
        // The currencies of the pairs, keyed by code, as the older currency listing (CircleApi) reads them.
        server.route("GET", "/currencies", call -> {
            Map<String, Object> currencies = new java.util.LinkedHashMap<>();
            for (State.Pair pair : Markets.pairs(call.state)) {
                for (String code : new String[] {pair.base, pair.quote}) {
                    if (currencies.containsKey(code)) continue;
                    currencies.put(code, obj("id", currencies.size() + 1, "name", code, "requiresPaymentId", false,
                            "minConf", 1, "disabled", false, "frozen", false, "isGeofenced", false, "delisted", false,
                            "isChildChain", false, "childChains", List.of(), "isMultiChain", false,
                            "depositDisabled", false, "withdrawalDisabled", false));
                }
            }
            return call.json(200, currencies);
        });
        server.route("GET", "/spot/asset/transfer/getBalance", call -> {
            State.Account account = call.account();
            String currency = call.need("currency").toUpperCase();
            Map<String, Object> balances = new java.util.LinkedHashMap<>();
            for (String code : CODES) {
                State.Balance balance = account.balance(accountType(code), currency);
                String available = balance.available.toPlainString();
                String max = Spot.SPOT.equals(accountType(code)) ? Margin.maxAvailable(call.state, account, balance, true).toPlainString() : available;
                balances.put(code, obj("currency", currency, "balance", available, "info", null, "maxAvailable", max));
            }
            return call.ok(balances);
        });
        server.route("POST", "/spot/asset/transfer", call -> {
            State.Account account = call.account();
            String currency = call.need("currency").toUpperCase();
            String from = call.need("fromAccount");
            String to = call.need("toAccount");
            BigDecimal amount = new BigDecimal(call.need("amount"));
            if (amount.signum() <= 0) return call.error(400, "The amount must be above zero");
            if (from.equals(to)) return call.error(400, "Choose two different accounts");
            synchronized (call.state) {
                State.Balance source = account.balance(accountType(from), currency);
                if (Spot.SPOT.equals(accountType(from)) && "true".equals(call.param("allowBorrow"))) Margin.borrowShortfall(call.state, account, source, amount, true);
                if (source.available.compareTo(amount) < 0) return call.error(400, "Insufficient balance");
                State.Balance target = account.balance(accountType(to), currency);
                source.available = source.available.subtract(amount);
                target.available = target.available.add(amount);
                if (Spot.SPOT.equals(accountType(to))) Margin.repayFrom(call.state, account, target);
                long id = call.state.nextId();
                Books books = books(call.state);
                books.transfers.add(0, obj("id", id, "fromAccount", from, "toAccount", to, "currency", currency,
                        "amount", amount.toPlainString(), "businessType", 1, "businessId", String.valueOf(id), "state", 1,
                        "remark", "", "createTime", System.currentTimeMillis(), "extra", null));
                books.transferOwners.put(String.valueOf(id), account.userId);
                call.state.tell("balance", account);
                return call.ok(id);
            }
        });
        server.route("GET", "/spot/asset/transfer/list", call -> {
            State.Account account = call.account();
            Books books = books(call.state);
            String currency = call.param("currency");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : books.transfers) {
                if (!Long.valueOf(account.userId).equals(books.transferOwners.get(String.valueOf(row.get("id"))))) continue;
                if (currency != null && !currency.isEmpty() && !currency.equalsIgnoreCase((String) row.get("currency"))) continue;
                rows.add(row);
            }
            return call.ok(rows);
        });
        // the futures wallet as the overview reads it, without positions (the futures group's own
        // answer, with their PnL, takes its place where that group is registered after this one)
        server.route("GET", "/v3/account/balance", call -> {
            State.Balance wallet = call.account().balance("FUTURES", "USDT");
            String eq = wallet.total().toPlainString();
            return call.ok(obj("state", "NORMAL", "eq", eq, "isoEq", "0", "im", "0", "mm", "0", "mmr", "0", "upl", "0",
                    "availMgn", wallet.available.toPlainString(), "details", List.of(obj("ccy", "USDT", "eq", eq, "isoEq", "0",
                            "avail", wallet.available.toPlainString()))));
        });
        server.route("GET", "/earn/user/asset/list", call -> {
            State.Account account = call.account();
            List<Object> assets = new ArrayList<>();
            for (State.Balance balance : account.balances.getOrDefault(EARN, Map.of()).values()) {
                if (balance.total().signum() == 0) continue;
                assets.add(obj("id", balance.currency, "productName", balance.currency, "subscribeCurrencyName", balance.currency,
                        "quantity", balance.total().toPlainString(), "period", 0, "redeemEnable", true,
                        "autoSubscribeEnable", false, "lastPrice", Spot.usdtRate(call.state, balance.currency).toPlainString()));
            }
            return call.ok(obj("lastDayProfit", null, "totalProfit", null, "assets", assets));
        });
        server.route("GET", "/spot/convert/trx/config", call -> call.ok(obj("singleTransLimit", "1000",
                "lowAssetThreshold", LOW_ASSET_THRESHOLD.toPlainString(), "fee", CONVERT_FEE.toPlainString())));
        server.route("GET", "/spot/convert/trx/currencyList", call -> {
            State.Account account = call.account();
            BigDecimal trxRate = Spot.usdtRate(call.state, TRX);
            List<Object> rows = new ArrayList<>();
            for (State.Balance balance : account.balances.getOrDefault(Spot.SPOT, Map.of()).values()) {
                if (balance.currency.equals(TRX) || balance.available.signum() <= 0) continue;
                BigDecimal usdt = balance.available.multiply(Spot.usdtRate(call.state, balance.currency));
                if (usdt.signum() <= 0 || usdt.compareTo(LOW_ASSET_THRESHOLD) >= 0 || trxRate.signum() == 0) continue;
                rows.add(obj("currencyId", currencyId(call.state, balance.currency), "coin", balance.currency,
                        "balance", balance.available.toPlainString(),
                        "usdtValue", usdt.setScale(4, RoundingMode.DOWN).toPlainString(),
                        "trxValue", usdt.divide(trxRate, 6, RoundingMode.DOWN).toPlainString(), "enable", "true"));
            }
            return call.ok(rows);
        });
        server.route("POST", "/spot/convert/trx/convert", call -> {
            State.Account account = call.account();
            Object ids = call.json().get("currencyIds");
            if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) return call.error(400, "Choose the coins to convert");
            BigDecimal trxRate = Spot.usdtRate(call.state, TRX);
            Books books = books(call.state);
            synchronized (call.state) {
                for (Object id : (List<?>) ids) {
                    String currency = currencyOf(call.state, String.valueOf(((Number) id).longValue()));
                    if (currency == null) return call.error(400, "Unknown coin: " + id);
                    State.Balance balance = account.balance(Spot.SPOT, currency);
                    BigDecimal usdt = balance.available.multiply(Spot.usdtRate(call.state, currency));
                    if (balance.available.signum() <= 0 || usdt.compareTo(LOW_ASSET_THRESHOLD) >= 0) {
                        return call.error(400, currency + " can't be converted");
                    }
                    BigDecimal trx = usdt.divide(trxRate, 6, RoundingMode.DOWN);
                    BigDecimal fee = trx.multiply(CONVERT_FEE).setScale(6, RoundingMode.UP);
                    String amount = balance.available.toPlainString();
                    balance.available = BigDecimal.ZERO;
                    State.Balance got = account.balance(Spot.SPOT, TRX);
                    got.available = got.available.add(trx.subtract(fee));
                    String orderId = String.valueOf(call.state.nextId());
                    books.conversions.add(0, obj("id", orderId, "createTime", String.valueOf(System.currentTimeMillis()),
                            "currencyName", currency, "amount", amount, "fee", fee.toPlainString(),
                            "convertedTrx", trx.subtract(fee).toPlainString()));
                    books.conversionOwners.put(orderId, account.userId);
                }
                call.state.tell("balance", account);
                return call.ok("true");
            }
        });
        server.route("GET", "/spot/convert/trx/allOrderDetails", call -> {
            State.Account account = call.account();
            Books books = books(call.state);
            int limit = Integer.parseInt(call.param("limit", "100"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : books.conversions) {
                if (rows.size() >= limit) break;
                if (Long.valueOf(account.userId).equals(books.conversionOwners.get((String) row.get("id")))) rows.add(row);
            }
            return call.ok(rows);
        });
    }

    /** The currency's id in conversion calls, given on first use. */
    static String currencyId(State state, String currency) {
        return books(state).currencyIds.computeIfAbsent(currency, c -> String.valueOf(state.nextId()));
    }

    static String currencyOf(State state, String id) {
        for (Map.Entry<String, String> entry : books(state).currencyIds.entrySet()) {
            if (entry.getValue().equals(id)) return entry.getKey();
        }
        return null;
    }
}
