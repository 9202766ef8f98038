/*
 * Stand-in for the exchange's server (see ExchangeServer): the wallet's funds calls. The coins the
 * pairs name and the networks each one moves on (and the EVM ones among them), the status of each network, a deposit address per
 * account and network, withdrawals on-chain and to another account (each debits the spot balance;
 * one to another account credits that account), their history, the withdrawal address book and the
 * whitelist setting, and the coins being delisted. Every answer is computed from the request and the state of the run.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public final class Funds implements ExchangeServer.Group {

    /** The spot account, which deposits credit and withdrawals debit. */
    static final String SPOT = "SPOT";

    /** A network a coin moves on. */
    static final class Chain {
        final String name;
        final String fullName;
        final Pattern address;
        final String prefix;
        final String fee;
        final String minimum;
        final int decimals;
        final boolean memo;

        Chain(String name, String fullName, String address, String prefix, String fee, String minimum, int decimals, boolean memo) {
            this.name = name;
            this.fullName = fullName;
            this.address = Pattern.compile(address);
            this.prefix = prefix;
            this.fee = fee;
            this.minimum = minimum;
            this.decimals = decimals;
            this.memo = memo;
        }

        boolean valid(String text) {
            return text != null && address.matcher(text).matches();
        }
    }

    static final Chain BTC = new Chain("BTC", "Bitcoin", "(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,59}", "bc1q", "0.0005", "0.001", 8, false);
    static final Chain ETH = new Chain("ETH", "Ethereum (ERC20)", "0x[0-9a-fA-F]{40}", "0x", "0.003", "0.01", 8, false);
    static final Chain TRX = new Chain("TRX", "Tron (TRC20)", "T[1-9A-HJ-NP-Za-km-z]{33}", "T", "1", "10", 6, false);
    static final Chain XRP = new Chain("XRP", "Ripple", "r[1-9A-HJ-NP-Za-km-z]{24,34}", "r", "0.25", "20", 6, true);

    /** The networks of each coin; a coin that none names moves on a network of its own name. */
    static final Map<String, List<Chain>> CHAINS = Map.of(
            "BTC", List.of(BTC),
            "ETH", List.of(ETH),
            "TRX", List.of(TRX),
            "USDT", List.of(ETH, TRX),
            "XRP", List.of(XRP)
    );

    /** A withdrawal: on-chain (to an address) or to another account of the exchange. */
    static final class Withdrawal {
        final String id;
        final State.Account account;
        final String currency;
        final String chain;
        final String address;
        final String memo;
        final BigDecimal amount;
        final BigDecimal fee;
        final String receiver;
        final long createTime = System.currentTimeMillis();
        volatile String status;

        Withdrawal(String id, State.Account account, String currency, String chain, String address, String memo,
                   BigDecimal amount, BigDecimal fee, String receiver, String status) {
            this.id = id;
            this.account = account;
            this.currency = currency;
            this.chain = chain;
            this.address = address;
            this.memo = memo;
            this.amount = amount;
            this.fee = fee;
            this.receiver = receiver;
            this.status = status;
        }
    }

    /** An entry of an account's withdrawal address book. */
    static final class Entry {
        final int id;
        final String address;
        final int currencyId;
        final String currency;
        final String network;
        final String memo;
        final String remark;
        final int universalAddress;
        final int type;
        final int accountType;
        final int verificationExemptType;
        volatile boolean whitelisted;
        final long createTime = System.currentTimeMillis();

        Entry(int id, Map<String, Object> body, String currency) {
            this.id = id;
            this.address = string(body.get("address"));
            this.currencyId = (int) number(body.get("currencyId"));
            this.currency = currency;
            this.network = string(body.get("network"));
            this.memo = string(body.get("memo"));
            this.remark = string(body.get("remark"));
            this.universalAddress = (int) number(body.get("universalAddress"));
            this.type = (int) number(body.get("type"));
            this.accountType = (int) number(body.get("accountType"));
            this.verificationExemptType = (int) number(body.get("verificationExemptType"));
            this.whitelisted = yes(body.get("whitelisted"));
        }
    }

    /** The universalAddress of an inner-transfer receiver (an e-mail, a phone or a uid). */
    private static final int INNER = 4;

    /** What this group keeps in the run's state. */
    static final class Book {
        /** account uuid + network -> deposit address */
        final Map<String, String> depositAddresses = new ConcurrentHashMap<>();
        final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();
        /** account uuid -> its address book */
        final Map<String, List<Entry>> addresses = new ConcurrentHashMap<>();
        /** account uuid -> withdrawals only to whitelisted addresses */
        final Map<String, Boolean> whitelistOnly = new ConcurrentHashMap<>();
        /** account uuid + currency + network -> the channels whose recovery it waits for */
        final Map<String, Object> subscriptions = new ConcurrentHashMap<>();
        /** currency + network -> closed for deposit ("deposit") or withdrawal ("withdrawal") */
        final Set<String> suspended = ConcurrentHashMap.newKeySet();
        /** currency -> the time (ms) it leaves the exchange, for the coins being delisted */
        final Map<String, Long> delistings = new ConcurrentHashMap<>();
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/wallet/private/basic/api/v1/currency/list", call -> call.ok(currencies(call)));
        server.route("GET", "/wallet/public/basic/api/v1/currency/list", call -> call.ok(currencies(call)));
        server.route("GET", "/wallet/private/basic/api/v1/currency/popular", call -> call.ok(coins(call.state)));
        server.route("GET", "/wallet/public/basic/api/v1/blockchain/list", call -> {
            List<Object> rows = new ArrayList<>();
            for (Chain chain : chains(call.state)) rows.add(obj("blockchain", chain.name, "fullName", chain.fullName,
                    "accountType", chain.memo ? "memo" : "address", "depositMultiAddressEnabled", "false"));
            return call.ok(rows);
        });
        // series 1, the EVM networks: those of the pairs' coins whose addresses take the 0x form
        server.route("GET", "/wallet/private/basic/api/v1/blockchain/list-series", call -> {
            List<Object> rows = new ArrayList<>();
            for (Chain chain : chains(call.state)) if ("1".equals(call.need("seriesId")) && chain.prefix.equals("0x")) {
                rows.add(obj("name", chain.name, "displayName", chain.name, "fullName", chain.fullName));
            }
            return call.ok(rows);
        });
        server.route("GET", "/wallet/public/basic/api/v1/currency/status/list", call -> {
            List<Object> rows = new ArrayList<>();
            for (String coin : coins(call.state)) {
                List<Object> chains = new ArrayList<>();
                // a coin is open for deposit (withdrawal) while all its networks are
                boolean deposit = true;
                boolean withdrawal = true;
                for (Chain chain : chainsOf(coin)) {
                    boolean in = open(call, coin, chain.name, "deposit");
                    boolean out = open(call, coin, chain.name, "withdrawal");
                    deposit &= in;
                    withdrawal &= out;
                    chains.add(obj("currencyId", id(call.state, coin), "currency", coin, "blockchain", chain.name,
                            "withdrawalEnable", out ? 1 : 0, "depositEnable", in ? 1 : 0,
                            "blockchainFullName", chain.fullName, "blockchainDisplayName", chain.name));
                }
                rows.add(obj("currency", coin, "currencyId", id(call.state, coin), "tradeEnable", 1,
                        "withdrawalEnable", withdrawal ? 1 : 0, "depositEnable", deposit ? 1 : 0,
                        "fullName", coin, "blockchains", chains));
            }
            return call.ok(rows);
        });
        ExchangeServer.Handler reasons = call -> {
            String coin = call.need("currency").toUpperCase(Locale.ROOT);
            List<Object> rows = new ArrayList<>();
            for (Chain chain : chainsOf(coin)) {
                boolean in = open(call, coin, chain.name, "deposit");
                boolean out = open(call, coin, chain.name, "withdrawal");
                rows.add(obj("blockchain", chain.name, "currency", coin, "currencyId", id(call.state, coin),
                        "depositReason", in ? 0 : 1, "depositRecoveryTime", 0,
                        "depositChannelType", subscribed(call, coin, chain.name, 1),
                        "withdrawalChannelType", subscribed(call, coin, chain.name, 2),
                        "withdrawalReason", out ? 0 : 1, "withdrawalRecoveryTime", 0,
                        "blockchainFullName", chain.fullName, "blockchainDisplayName", chain.name));
            }
            return call.ok(rows);
        };
        server.route("GET", "/wallet/private/user/api/v1/currency/status/reason", reasons);
        server.route("GET", "/wallet/public/user/api/v1/currency/status/reason", reasons);
        ExchangeServer.Handler subscribe = call -> {
            State.Account account = call.account();
            String key = account.uuid + " " + call.need("currency").toUpperCase(Locale.ROOT) + " " + call.param("blockchain", "")
                    + " " + call.param("type", "0");
            if (call.path.endsWith("/unsubscribe")) book(call).subscriptions.remove(key);
            else book(call).subscriptions.put(key, call.json().getOrDefault("channelType", List.of()));
            return call.ok(null);
        };
        server.route("POST", "/wallet/private/user/api/v1/currency/status/subscribe", subscribe);
        server.route("POST", "/wallet/private/user/api/v1/currency/status/unsubscribe", subscribe);

        // deposit addresses: one for each account and network, kept for the run
        ExchangeServer.Handler depositAddress = call -> {
            State.Account account = call.account();
            String coin = call.need("currency").toUpperCase(Locale.ROOT);
            Chain chain = chain(coin, call.param("blockchain", ""));
            if (chain == null) return call.error(400, "The network is not supported");
            if (!open(call, coin, chain.name, "deposit")) return call.error(21305, "Deposits on this network are suspended");
            String address = depositAddress(call, account, chain);
            if (call.path.endsWith("/depositAddress")) {
                return call.ok(obj("address", address, "memo", chain.memo ? String.valueOf(account.userId) : null));
            }
            return call.ok(obj("address", address, "blockchain", chain.name, "memo", chain.memo ? String.valueOf(account.userId) : null,
                    "isDefault", true));
        };
        server.route("POST", "/wallet/private/user/api/v1/depositAddress", depositAddress);
        server.route("POST", "/wallet/private/user/api/v1/deposit/address", depositAddress);

        // addresses
        server.route("POST", "/wallet/public/basic/api/v1/address/validate", call -> {
            Chain chain = chainNamed(call.need("blockchain"));
            String address = call.param("address", "");
            String memo = call.param("memo", "");
            boolean valid = chain == null ? !address.isEmpty() : chain.valid(address);
            boolean memoValid = chain == null || !chain.memo || memo.isEmpty() || memo.matches("[0-9]{1,10}");
            return call.ok(obj("address", String.valueOf(valid), "memo", String.valueOf(memoValid)));
        });
        server.route("GET", "/wallet/public/basic/api/v1/address/getMatchBlockchain", call -> {
            String address = call.param("address", "");
            List<String> names = new ArrayList<>();
            for (Chain chain : chains(call.state)) if (chain.valid(address)) names.add(chain.name);
            return call.ok(names);
        });
        server.route("GET", "/wallet/private/user/api/v1/withdrawal/fees", call -> {
            Chain chain = chain(call.need("currency").toUpperCase(Locale.ROOT), call.param("blockchain", ""));
            return chain == null ? call.error(400, "The network is not supported") : call.ok(chain.fee);
        });
        server.route("POST", "/wallet/private/asset/api/v1/withdrawal/verify/check", call -> {
            State.Account account = call.account();
            BigDecimal amount = amount(call.param("amount", "0"));
            BigDecimal available = account.balance(SPOT, call.need("currency").toUpperCase(Locale.ROOT)).available;
            return call.ok(obj("verifyDisabled", exempt(call, account) ? 1 : 0, "isBeyondAmountQuota", amount.compareTo(available) > 0 ? 1 : 0,
                    "availableAmountQuota", available, "usdValue", amount, "resToken", null));
        });

        // the coins being delisted, with the days left and what the account holds of each
        server.route("GET", "/wallet/private/basic/api/v1/currency/delists", call -> {
            State.Account account = call.account();
            long now = System.currentTimeMillis();
            List<Object> rows = new ArrayList<>();
            book(call).delistings.forEach((coin, at) -> rows.add(obj("currency", coin, "currencyId", id(call.state, coin),
                    "delistDate", at, "delistDay", String.valueOf(Math.max(0L, (at - now) / 86_400_000L)),
                    "usdtValue", account.balance(SPOT, coin).total().multiply(Spot.usdtRate(call.state, coin)).toPlainString())));
            return call.ok(rows);
        });
        // withdrawals
        server.route("POST", "/wallet/private/asset/api/v2/withdrawal", this::withdraw);
        server.route("GET", "/wallet/private/asset/api/v1/withdrawal/list", call -> {
            State.Account account = call.account();
            String coin = call.param("currency");
            List<Object> rows = new ArrayList<>();
            List<Withdrawal> all = new ArrayList<>(book(call).withdrawals);
            for (int i = all.size() - 1; i >= 0; i--) {
                Withdrawal w = all.get(i);
                if (w.account != account || (coin != null && !coin.isEmpty() && !coin.equalsIgnoreCase(w.currency))) continue;
                rows.add(record(call.state, w));
            }
            return call.ok(rows);
        });
        server.route("GET", "/wallet/private/asset/api/v1/withdrawal/detail", call -> {
            Withdrawal w = withdrawal(call, call.need("requestId"));
            return w == null ? call.error(404, "No such withdrawal") : call.ok(record(call.state, w));
        });
        server.route("GET", "/wallet/private/asset/api/v1/withdrawal/status", call -> {
            Withdrawal w = withdrawal(call, call.need("requestId"));
            return w == null ? call.error(404, "No such withdrawal")
                    : call.ok(obj("withdrawalRequestId", w.id, "status", w.status));
        });

        // the address book and the whitelist
        server.route("POST", "/wallet/private/user/api/v2/withdraw/address/list", call -> {
            State.Account account = call.account();
            Map<String, Object> query = call.json();
            List<Object> rows = new ArrayList<>();
            // the inner book (universalAddress 4) holds the receivers of inner transfers, which take any coin
            boolean inner = number(query.get("universalAddress")) == INNER;
            for (Entry entry : entries(call, account)) {
                if (inner != (entry.universalAddress == INNER)) continue;
                // a coin's book also holds the addresses of no one coin (universal and DeFi ones) that take one of its networks
                boolean ofNoCoin = entry.currencyId <= 0 && (entry.network == null || !(query.get("networks") instanceof List)
                        || ((List<?>) query.get("networks")).contains(entry.network));
                if (query.get("currencyId") != null && !inner && number(query.get("currencyId")) != entry.currencyId && !ofNoCoin) continue;
                if (query.get("whitelisted") != null && yes(query.get("whitelisted")) != entry.whitelisted) continue;
                if (query.get("type") != null && number(query.get("type")) != entry.type) continue;
                // the on-chain book's filters: one kind of address, and verified (exempt from the check) or not
                if (!inner && query.get("universalAddress") != null && number(query.get("universalAddress")) != entry.universalAddress) continue;
                if (query.get("verificationExemptType") != null
                        && (number(query.get("verificationExemptType")) != 0) != (entry.verificationExemptType != 0)) continue;
                String search = string(query.get("search"));
                if (search != null && !search.isEmpty() && !(entry.address + " " + entry.remark).toLowerCase(Locale.ROOT)
                        .contains(search.toLowerCase(Locale.ROOT))) continue;
                if (query.get("from") != null && entry.id <= number(query.get("from"))) continue;
                rows.add(entry(entry));
            }
            int limit = query.get("limit") == null ? rows.size() : (int) number(query.get("limit"));
            return call.ok(rows.subList(0, Math.min(limit, rows.size())));
        });
        server.route("POST", "/wallet/private/user/api/v2/address/add", call -> {
            State.Account account = call.account();
            Map<String, Object> body = call.json();
            String address = string(body.get("address"));
            if (address == null || address.isEmpty()) return call.error(400, "address is required");
            if (!verified(call, account)) {
                return call.error(11413, "Adding an address needs a security verification");
            }
            int type = (int) number(body.get("type"));
            String network = string(body.get("network"));
            Chain chain = network == null ? null : chainNamed(network);
            if (type == 0 && chain != null && !chain.valid(address)) return call.error(21101, "Invalid address");
            String coin = coinOf(call.state, (int) number(body.get("currencyId")));
            for (Entry entry : entries(call, account)) {
                if (entry.address.equals(address) && String.valueOf(entry.network).equals(String.valueOf(network))
                        && entry.currencyId == (int) number(body.get("currencyId"))) {
                    return call.error(21102, "The address is already in the address book");
                }
            }
            Entry entry = new Entry((int) call.state.nextId(), body, coin);
            entries(call, account).add(entry);
            return call.ok(String.valueOf(entry.id));
        });
        server.route("POST", "/wallet/private/user/api/v2/address/del", call -> {
            State.Account account = call.account();
            Object ids = call.json().get("ids");
            Set<Integer> gone = new TreeSet<>();
            if (ids instanceof List) for (Object id : (List<?>) ids) gone.add((int) number(id));
            entries(call, account).removeIf(entry -> gone.contains(entry.id));
            return call.ok(String.valueOf(gone.size()));
        });
        server.route("POST", "/wallet/private/user/api/v2/address/update", call -> {
            State.Account account = call.account();
            // each {id, whitelisted} of the request; putting an address on the whitelist needs a verification
            Map<Integer, Boolean> changes = new LinkedHashMap<>();
            Object items = call.json().get("idAndWhitelist");
            if (items instanceof List) for (Object item : (List<?>) items) {
                Map<?, ?> change = (Map<?, ?>) item;
                changes.put((int) number(change.get("id")), yes(change.get("whitelisted")));
            }
            if (call.json().get("id") != null) changes.put((int) number(call.json().get("id")), yes(call.json().get("whitelisted")));
            if (changes.containsValue(true) && !verified(call, account)) {
                return call.error(11413, "Whitelisting an address needs a security verification");
            }
            int changed = 0;
            for (Entry entry : entries(call, account)) {
                Boolean whitelisted = changes.get(entry.id);
                if (whitelisted != null) {
                    entry.whitelisted = whitelisted;
                    changed++;
                }
            }
            return changed == 0 ? call.error(404, "No such address") : call.ok(String.valueOf(changed));
        });
        server.route("GET", "/uc/customer/private/v2/withdrawalAddressWhitelist",
                call -> call.ok(book(call).whitelistOnly.getOrDefault(call.account().uuid, false)));
        server.route("POST", "/uc/customer/private/v2/withdrawalAddressWhitelist", call -> {
            State.Account account = call.account();
            if (!verified(call, account)) {
                return call.error(11413, "The setting needs a security verification");
            }
            book(call).whitelistOnly.put(account.uuid, call.param("intVal", "0").equals("1"));
            return call.ok(null);
        });
    }

    /**
     * Sends coins: to an address (accountType 0), to another account by e-mail (1), phone (2) or uid (3),
     * or to the linked partner-exchange account (4, PartnerExchange).
     */
    private okhttp3.mockwebserver.MockResponse withdraw(Call call) {
        State.Account account = call.account();
        if (!exempt(call, account) && !verified(call, account)) {
            return call.error(11413, "The withdrawal needs a security verification");
        }
        String coin = call.need("currency").toUpperCase(Locale.ROOT);
        BigDecimal amount = amount(call.need("amount"));
        if (amount.signum() <= 0) return call.error(21201, "The amount must be above zero");
        int accountType = (int) number(call.json().get("accountType"));
        State.Balance balance = account.balance(SPOT, coin);
        Book book = book(call);
        Withdrawal withdrawal;
        synchronized (call.state) {
            if (balance.available.compareTo(amount) < 0) return call.error(21202, "Insufficient balance");
            if (accountType == 0) {
                Chain chain = chain(coin, call.param("blockchain", ""));
                String address = call.need("address");
                if (chain == null) return call.error(400, "The network is not supported");
                if (!open(call, coin, chain.name, "withdrawal")) return call.error(21306, "Withdrawals on this network are suspended");
                if (!chain.valid(address)) return call.error(21101, "Invalid address");
                if (amount.compareTo(new BigDecimal(chain.minimum)) < 0) return call.error(21203, "The amount is below the minimum " + chain.minimum);
                if (book.whitelistOnly.getOrDefault(account.uuid, false) && !whitelisted(call, account, address)) {
                    return call.error(21204, "Withdrawals go only to whitelisted addresses");
                }
                balance.available = balance.available.subtract(amount);
                withdrawal = new Withdrawal(String.valueOf(call.state.nextId()), account, coin, chain.name, address,
                        call.param("memo", ""), amount, new BigDecimal(chain.fee), null, "PENDING");
            } else if (accountType == PartnerExchange.WITHDRAWAL_TYPE) {
                Long linked = PartnerExchange.linked(call.state, account);
                if (linked == null || !String.valueOf(linked).equals(call.param("account", ""))) {
                    return call.error(21207, "No partner-exchange account of this uid is linked");
                }
                balance.available = balance.available.subtract(amount);
                withdrawal = new Withdrawal(String.valueOf(call.state.nextId()), account, coin, "", "",
                        "", amount, BigDecimal.ZERO, String.valueOf(linked), "COMPLETED");
            } else {
                State.Account receiver = receiver(call.state, accountType, call.param("account", ""));
                if (receiver == null) return call.error(21205, "No account matches the receiver");
                if (receiver == account) return call.error(21206, "You cannot send to your own account");
                balance.available = balance.available.subtract(amount);
                State.Balance credited = receiver.balance(SPOT, coin);
                credited.available = credited.available.add(amount);
                withdrawal = new Withdrawal(String.valueOf(call.state.nextId()), account, coin, "", "",
                        "", amount, BigDecimal.ZERO, receiver.loginName(), "COMPLETED");
                call.state.tell("balance", receiver);
            }
            book.withdrawals.add(withdrawal);
        }
        call.state.tell("balance", account);
        return call.ok(obj("withdrawalRequestId", withdrawal.id));
    }

    /** Takes the call's auth token once: whether the account passed a security verification for it (SecurityCentre). */
    private static boolean verified(Call call, State.Account account) {
        String token = call.param("authToken");
        return token != null && call.state.part(SecurityCentre.Verifications.class, SecurityCentre.Verifications::new)
                .passed.remove(token, account);
    }

    private static State.Account receiver(State state, int type, String name) {
        String wanted = name.trim().toLowerCase(Locale.ROOT);
        for (State.Account account : state.accounts.values()) {
            if (type == 1 && account.email != null && account.email.equalsIgnoreCase(wanted)) return account;
            if (type == 2 && account.phone != null && !wanted.isEmpty()
                    && account.phone.replaceAll("[^0-9]", "").endsWith(wanted.replaceAll("[^0-9]", ""))) return account;
            if (type == 3 && (wanted.equals(String.valueOf(account.userId)) || wanted.equalsIgnoreCase(account.uuid))) return account;
        }
        return null;
    }

    /** Whether the call's destination (an address, or else a receiving account) is exempt from verification in the book. */
    private static boolean exempt(Call call, State.Account account) {
        String destination = call.param("address", call.param("account", ""));
        for (Entry entry : entries(call, account)) {
            if (entry.verificationExemptType != 0 && destination.equals(entry.address)) return true;
        }
        return false;
    }

    private static boolean whitelisted(Call call, State.Account account, String address) {
        for (Entry entry : entries(call, account)) if (entry.whitelisted && address.equals(entry.address)) return true;
        return false;
    }

    private static Map<String, Object> record(State state, Withdrawal w) {
        return obj("withdrawalRequestId", w.id, "withdrawalId", w.id, "currency", w.currency,
                "currencyId", String.valueOf(id(state, w.currency)), "parentCurrency", w.currency,
                "address", w.receiver != null ? w.receiver : w.address, "amount", w.amount.toPlainString(),
                "fee", w.fee.toPlainString(), "createTime", w.createTime, "status", w.status, "txId", null,
                "ipAddress", "127.0.0.1", "paymentId", w.memo, "canCancel", flag(w.status.equals("PENDING")),
                "fiatAccountId", "", "scope", w.receiver != null ? "INTERNAL" : "CHAIN", "netWork", w.chain,
                "memo", w.memo, "explorer", null);
    }

    private static Map<String, Object> entry(Entry e) {
        return obj("id", e.id, "address", e.address, "whitelisted", String.valueOf(e.whitelisted), "currency", e.currency,
                "universalAddress", e.universalAddress, "network", e.network, "memo", e.memo, "remark", e.remark,
                "type", e.type, "accountType", e.accountType, "verificationExemptType", e.verificationExemptType,
                "verificationExemptValidDate", null, "createTime", e.createTime, "displayNetWork", e.network,
                "displayName", e.remark);
    }

    private static Withdrawal withdrawal(Call call, String id) {
        State.Account account = call.account();
        for (Withdrawal w : book(call).withdrawals) if (w.account == account && w.id.equals(id)) return w;
        return null;
    }

    /** Every coin the pairs name, in order. */
    static List<String> coins(State state) {
        Set<String> coins = new TreeSet<>();
        for (State.Pair pair : state.pairs.values()) {
            coins.add(pair.base);
            coins.add(pair.quote);
        }
        return new ArrayList<>(coins);
    }

    static int id(State state, String coin) {
        return coins(state).indexOf(coin) + 1;
    }

    static String coinOf(State state, int id) {
        List<String> coins = coins(state);
        return id >= 1 && id <= coins.size() ? coins.get(id - 1) : null;
    }

    static List<Chain> chainsOf(String coin) {
        List<Chain> chains = CHAINS.get(coin);
        if (chains != null) return chains;
        return List.of(new Chain(coin, coin, "[0-9A-Za-z]{26,64}", coin.toLowerCase(Locale.ROOT), "0.1", "1", 8, false));
    }

    static List<Chain> chains(State state) {
        List<Chain> all = new ArrayList<>();
        for (String coin : coins(state)) {
            for (Chain chain : chainsOf(coin)) {
                boolean known = false;
                for (Chain seen : all) known |= seen.name.equals(chain.name);
                if (!known) all.add(chain);
            }
        }
        return all;
    }

    static Chain chain(String coin, String name) {
        List<Chain> chains = chainsOf(coin);
        if (name == null || name.isEmpty()) return chains.get(0);
        for (Chain chain : chains) if (chain.name.equalsIgnoreCase(name)) return chain;
        return null;
    }

    static Chain chainNamed(String name) {
        for (List<Chain> chains : CHAINS.values()) for (Chain chain : chains) if (chain.name.equalsIgnoreCase(name)) return chain;
        return null;
    }

    /** The wallet's coin list: each coin with its networks (NewCurrency / Blockchain). */
    private static List<Object> currencies(Call call) {
        State.Account account = call.accountOrNull();
        List<Object> rows = new ArrayList<>();
        for (String coin : coins(call.state)) {
            List<Object> chains = new ArrayList<>();
            for (Chain chain : chainsOf(coin)) {
                chains.add(obj("currencyId", id(call.state, coin), "currency", coin, "blockchainFullName", chain.fullName,
                        "blockchainDisplayName", chain.name, "blockchain", chain.name,
                        "withdrawalEnable", flag(open(call, coin, chain.name, "withdrawal")),
                        "depositEnable", flag(open(call, coin, chain.name, "deposit")),
                        "decimals", String.valueOf(chain.decimals), "minimum", chain.minimum, "txFee", chain.fee,
                        "depositDisclosure", null,
                        "depositAddress", account == null ? null : book(call).depositAddresses.get(account.uuid + " " + chain.name),
                        "currencyType", chain.memo ? "address-payment-id" : "address", "humanType", null, "type", null,
                        "tokenContractAddress", null, "tokenExplorerUrl", null, "confirmations", 2, "staking", null,
                        "minDeposit", chain.minimum, "depositConfirmation", 2, "depositConfirmationTime", 600,
                        "sendConfirmation", 2, "sendConfirmationTime", 600, "withdrawableConfirmation", 2,
                        "withdrawableConfirmationTime", 600, "isMultiChain", chainsOf(coin).size() > 1,
                        "currencyFullName", coin));
            }
            rows.add(obj("currency", coin, "currencyId", id(call.state, coin), "delisted", flag(false), "hexColor", "#1F8F5F",
                    "tradeEnable", flag(true), "isGeofenced", flag(false), "fullName", fullName(call.state, coin), "depositDisclosureUrl", null,
                    "specialInstructionsDeposit", null, "specialInstructionsWithdraw", null,
                    "specialInstructionsDepositLabel", null, "blockchains", chains, "delistDate", null,
                    "externalTransferEnabled", "true", "iconUrl", null));
        }
        return rows;
    }

    /** The coin's full name from its profile (CurrencyInfo), or its code where it has none. */
    private static String fullName(State state, String coin) {
        CurrencyInfo.Profile profile = state.part(CurrencyInfo.Profiles.class, CurrencyInfo.Profiles::new).byName.get(coin);
        return profile == null ? coin : profile.fullName;
    }

    /** A yes/no as the wallet's coin list sends it: "1" or "0" in a string. */
    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static String depositAddress(Call call, State.Account account, Chain chain) {
        return book(call).depositAddresses.computeIfAbsent(account.uuid + " " + chain.name, key -> {
            String hex = sha256(key);
            switch (chain.name) {
                case "ETH": return "0x" + hex.substring(0, 40);
                case "TRX": return "T" + base58(hex, 33);
                case "BTC": return "bc1q" + hex.substring(0, 38).replaceAll("[^02-9ac-hj-np-z]", "q");
                case "XRP": return "r" + base58(hex, 33);
                default: return chain.prefix + hex.substring(0, 34);
            }
        });
    }

    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private static String base58(String hex, int length) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; out.length() < length; i++) {
            out.append(BASE58.charAt(Integer.parseInt(hex.substring((i * 2) % 62, (i * 2) % 62 + 2), 16) % 58));
        }
        return out.toString();
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean open(Call call, String coin, String chain, String direction) {
        return !book(call).suspended.contains(coin + " " + chain + " " + direction);
    }

    /** Closes or opens deposits or withdrawals ("deposit" / "withdrawal") of a coin on a network. */
    public static void suspend(State state, String coin, String chain, String direction, boolean closed) {
        Book book = state.part(Book.class, Book::new);
        String key = coin + " " + chain + " " + direction;
        if (closed) book.suspended.add(key);
        else book.suspended.remove(key);
    }

    private static List<Integer> subscribed(Call call, String coin, String chain, int channel) {
        State.Account account = call.accountOrNull();
        if (account == null) return List.of();
        for (Map.Entry<String, Object> entry : book(call).subscriptions.entrySet()) {
            if (entry.getKey().startsWith(account.uuid + " " + coin + " " + chain + " ")
                    && entry.getValue() instanceof List && ((List<?>) entry.getValue()).stream()
                    .anyMatch(value -> number(value) == channel)) {
                return List.of(channel);
            }
        }
        return List.of();
    }

    private static List<Entry> entries(Call call, State.Account account) {
        return book(call).addresses.computeIfAbsent(account.uuid, key -> new CopyOnWriteArrayList<>());
    }

    private static Book book(Call call) {
        return call.state.part(Book.class, Book::new);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A yes/no of a request body: the app sends true, "true" or "1". */
    private static boolean yes(Object value) {
        return value != null && (String.valueOf(value).equals("true") || String.valueOf(value).equals("1"));
    }

    private static String string(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static double number(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value == null) return 0;
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
