/*
 * Stand-in for the exchange's server (see ExchangeServer): price reminders (NewTradeSystemApi
 * /market/pl): an account's price rules per pair, saved, listed per pair or all together, and deleted.
 * An account keeps at most LIMIT rules; one more is refused with the app's code 1009.
 */
package exchange;

import static exchange.Call.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MarketsReminders implements ExchangeServer.Group {

    /** The price rules one account keeps at most. */
    public static final int LIMIT = 10;

    /** One price rule of an account. */
    static final class Rule {
        final int priceId;
        final State.Account account;
        final int type;
        final String symbol;
        final String price;
        final int direction;
        final int customType;
        final int limitTimeUnit;
        final Integer timeCompare;

        Rule(int priceId, State.Account account, int type, String symbol, String price, int direction,
             int customType, int limitTimeUnit, Integer timeCompare) {
            this.priceId = priceId;
            this.account = account;
            this.type = type;
            this.symbol = symbol;
            this.price = price;
            this.direction = direction;
            this.customType = customType;
            this.limitTimeUnit = limitTimeUnit;
            this.timeCompare = timeCompare;
        }
    }

    public static final class Rules {
        final List<Rule> list = new CopyOnWriteArrayList<>();

        /** The number of rules the account keeps. */
        public int count(State.Account account) {
            return (int) list.stream().filter(rule -> rule.account == account).count();
        }

        /** Puts a rule for the account: a spot pair's price to rise to, once a day, as the app's price screen sets it. */
        public void put(State state, State.Account account, String symbol, String price) {
            list.add(new Rule((int) state.nextId(), account, 1, symbol, price, 1, 1, 2, null));
        }
    }

    /** The price rules of the server's state. */
    public static Rules reminders(State state) {
        return state.part(Rules.class, Rules::new);
    }

    private static List<Rule> rules(Call call) {
        return reminders(call.state).list;
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/market/pl/custom_rule/price/save", call -> {
            State.Account account = call.account();
            Markets.pair(call);
            int type = Integer.parseInt(call.need("type"));
            String price = call.need("price");
            if (new java.math.BigDecimal(price).signum() <= 0) return call.error(400, "Price must be above zero");
            if (reminders(call.state).count(account) >= LIMIT) return call.error(1009, "The number of price alerts is at its limit");
            String timeCompare = call.param("timeCompare");
            Rule rule = new Rule((int) call.state.nextId(), account, type, call.need("symbol"), price,
                    Integer.parseInt(call.param("direction", "0")), Integer.parseInt(call.param("customType", "0")),
                    Integer.parseInt(call.param("limitTimeUnit", "0")),
                    timeCompare == null ? null : Integer.valueOf(timeCompare));
            rules(call).add(rule);
            return call.ok(obj("priceId", String.valueOf(rule.priceId)));
        });
        server.route("GET", "/market/pl/custom_rule/sub_list", call -> {
            State.Account account = call.account();
            int type = Integer.parseInt(call.need("type"));
            Map<String, List<Object>> bySymbol = new LinkedHashMap<>();
            for (Rule rule : rules(call)) {
                if (rule.account == account && rule.type == type) {
                    bySymbol.computeIfAbsent(rule.symbol, s -> new ArrayList<>()).add(detail(rule));
                }
            }
            List<Object> rows = new ArrayList<>();
            bySymbol.forEach((symbol, prices) -> rows.add(obj("customPrice", prices, "symbol", symbol, "symbolUnified", symbol)));
            return call.ok(rows);
        });
        server.route("GET", "/market/pl/rule/list", call -> {
            State.Account account = call.account();
            int type = Integer.parseInt(call.need("type"));
            String symbol = call.need("symbol");
            List<Object> prices = new ArrayList<>();
            for (Rule rule : rules(call)) {
                if (rule.account == account && rule.type == type && rule.symbol.equals(symbol)) prices.add(detail(rule));
            }
            return call.ok(obj("custom", obj("priceInfo", obj("ruleId", null, "prices", prices))));
        });
        server.route("POST", "/market/pl/custom_rule/price/del", call -> {
            State.Account account = call.account();
            Object ids = call.json().get("priceIds");
            if (!(ids instanceof List)) return call.error(400, "priceIds is required");
            List<Integer> priceIds = new ArrayList<>();
            for (Object id : (List<?>) ids) priceIds.add(((Number) id).intValue());
            rules(call).removeIf(rule -> rule.account == account && priceIds.contains(rule.priceId));
            return call.ok(null);
        });
    }

    private static Map<String, Object> detail(Rule rule) {
        return obj("priceId", rule.priceId, "price", rule.price, "direction", rule.direction, "customType", rule.customType,
                "limitTimeUnit", rule.limitTimeUnit, "timeCompare", rule.timeCompare, "ruleId", 0);
    }
}
