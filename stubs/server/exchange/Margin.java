/*
 * Stand-in for the exchange's server (see ExchangeServer): spot cross margin. A customer turns
 * cross margin on by agreeing to the margin lending terms (CrossMarginApi); from then on the
 * customer's profile says so (Customers, enableSpotCrossMargin). A spot order sent with
 * allowBorrow, or a transfer out of spot sent with it (Wallet), borrows what the spot balance lacks
 * of a lendable currency, up to what the account's own value carries at LEVERAGE; what a trade or a
 * transfer brings into spot of a borrowed currency repays its debt first. The account's overview tells the debt, the margin and the margin ratio (equity over
 * the maintenance margin).
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Margin implements ExchangeServer.Group {

    /** Hourly borrow rate of each lendable currency. */
    static final Map<String, String> BORROW_RATES = Map.of("USDT", "0.0000035", "BTC", "0.0000012", "ETH", "0.0000015");
    /** The account's value may reach this many times its equity. */
    static final BigDecimal LEVERAGE = BigDecimal.valueOf(3);
    /** Share of the debt that the equity must keep covering. */
    static final BigDecimal MAINTENANCE_RATE = new BigDecimal("0.1");

    /** Who agreed to the lending terms, what each spot balance owes, and the loans' history. */
    static final class Loans {
        final Set<Long> agreed = ConcurrentHashMap.newKeySet();
        final Map<State.Balance, BigDecimal> debts = new ConcurrentHashMap<>();
        final List<Map<String, Object>> borrowings = new ArrayList<>();
        final List<Map<String, Object>> repayments = new ArrayList<>();
        final Map<Map<String, Object>, State.Account> owners = new ConcurrentHashMap<>();
    }

    static Loans loans(State state) {
        return state.part(Loans.class, Loans::new);
    }

    static boolean agreed(State state, State.Account account) {
        return loans(state).agreed.contains(account.userId);
    }

    static boolean lendable(String currency) {
        return BORROW_RATES.containsKey(currency);
    }

    static BigDecimal debt(State state, State.Balance balance) {
        return loans(state).debts.getOrDefault(balance, BigDecimal.ZERO);
    }

    /**
     * Borrows what the balance lacks of needed, when the account may; else leaves it short. What an
     * order spends stays in the account as what it buys; what a transfer takes (leaves) no longer
     * carries debt.
     */
    static void borrowShortfall(State state, State.Account account, State.Balance balance, BigDecimal needed, boolean leaves) {
        BigDecimal shortfall = needed.subtract(balance.available);
        if (shortfall.signum() <= 0 || !agreed(state, account) || !lendable(balance.currency)) return;
        BigDecimal rate = Spot.usdtRate(state, balance.currency);
        BigDecimal room = room(state, account);
        if (leaves) room = room.subtract(needed.multiply(rate).multiply(LEVERAGE.subtract(BigDecimal.ONE)));
        if (rate.signum() <= 0 || shortfall.multiply(rate).compareTo(room) > 0) return;
        loans(state).debts.merge(balance, shortfall, BigDecimal::add);
        balance.available = balance.available.add(shortfall);
        record(state, account, loans(state).borrowings, obj("id", String.valueOf(state.nextId()), "currencyName", balance.currency,
                "createTime", System.currentTimeMillis(), "amount", shortfall.toPlainString(), "type", 1, "typeStr", "BORROW"));
    }

    /** What the balance holds free goes to its debt first. */
    static void repayFrom(State state, State.Account account, State.Balance balance) {
        BigDecimal debt = debt(state, balance);
        BigDecimal paid = debt.min(balance.available);
        if (paid.signum() <= 0) return;
        balance.available = balance.available.subtract(paid);
        if (debt.compareTo(paid) == 0) loans(state).debts.remove(balance);
        else loans(state).debts.put(balance, debt.subtract(paid));
        String total = paid.toPlainString();
        record(state, account, loans(state).repayments, obj("id", String.valueOf(state.nextId()), "currencyName", balance.currency,
                "createTime", System.currentTimeMillis(), "principalAmount", total, "interest", "0", "total", total));
    }

    private static void record(State state, State.Account account, List<Map<String, Object>> list, Map<String, Object> row) {
        synchronized (list) {
            list.add(0, row);
        }
        loans(state).owners.put(row, account);
    }

    /** The account's spot value and debt in USDT: {value, debt}. */
    private static BigDecimal[] totals(State state, State.Account account) {
        BigDecimal value = BigDecimal.ZERO;
        BigDecimal debt = BigDecimal.ZERO;
        for (State.Balance balance : account.balances.getOrDefault(Spot.SPOT, Map.of()).values()) {
            BigDecimal rate = Spot.usdtRate(state, balance.currency);
            value = value.add(balance.total().multiply(rate));
            debt = debt.add(debt(state, balance).multiply(rate));
        }
        return new BigDecimal[] {value, debt};
    }

    /** What the account may still borrow, in USDT. */
    static BigDecimal room(State state, State.Account account) {
        BigDecimal[] totals = totals(state, account);
        BigDecimal equity = totals[0].subtract(totals[1]);
        return equity.multiply(LEVERAGE.subtract(BigDecimal.ONE)).subtract(totals[1]).max(BigDecimal.ZERO);
    }

    /**
     * What the balance may spend (or, when it leaves, transfer out): its own, and what the account
     * may borrow of it.
     */
    static BigDecimal maxAvailable(State state, State.Account account, State.Balance balance, boolean leaves) {
        BigDecimal rate = Spot.usdtRate(state, balance.currency);
        if (!agreed(state, account) || !lendable(balance.currency) || rate.signum() <= 0) return balance.available;
        BigDecimal most = balance.available.add(room(state, account).divide(rate, 8, RoundingMode.DOWN));
        if (leaves) most = most.divide(LEVERAGE, 8, RoundingMode.DOWN);
        return most.max(balance.available).stripTrailingZeros();
    }

    /** The margin figures of the account's overview (/spot/account/balance). */
    static Map<String, Object> overview(State state, State.Account account) {
        BigDecimal[] totals = totals(state, account);
        BigDecimal equity = totals[0].subtract(totals[1]);
        BigDecimal maintenance = totals[1].multiply(MAINTENANCE_RATE);
        BigDecimal used = totals[1].divide(LEVERAGE.subtract(BigDecimal.ONE), 8, RoundingMode.HALF_UP);
        return obj("marginRatio", maintenance.signum() == 0 ? "0" : equity.divide(maintenance, 4, RoundingMode.HALF_UP).toPlainString(),
                "totalAccountValue", plain(totals[0]), "totalMargin", plain(equity), "freeMargin", plain(equity.subtract(used).max(BigDecimal.ZERO)),
                "usedMargin", plain(used), "maintenanceMargin", plain(maintenance), "totalBorrowed", plain(totals[1]),
                "leverage", equity.signum() <= 0 ? "0" : totals[0].divide(equity, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
    }

    private static String plain(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/customer/private/v1/marginLendingTerms", call -> {
            State.Account account = call.account();
            loans(call.state).agreed.add(account.userId);
            return call.ok("success");
        });
        server.route("GET", "/spot/feeRate/margin/borrowRate", call -> call.ok(new LinkedHashMap<>(BORROW_RATES)));
        server.route("GET", "/spot/asset/margin/borrowingHistory", call -> call.ok(history(call, loans(call.state).borrowings)));
        server.route("GET", "/spot/asset/margin/repaymentHistory", call -> call.ok(history(call, loans(call.state).repayments)));
    }

    private static List<Object> history(Call call, List<Map<String, Object>> list) {
        State.Account account = call.account();
        String currency = call.param("currency");
        List<Object> rows = new ArrayList<>();
        synchronized (list) {
            for (Map<String, Object> row : list) {
                if (loans(call.state).owners.get(row) != account) continue;
                if (currency == null || currency.isEmpty() || currency.equals(row.get("currencyName"))) rows.add(row);
            }
        }
        return rows;
    }
}
