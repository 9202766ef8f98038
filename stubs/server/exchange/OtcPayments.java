/*
 * Stand-in for the exchange's server (see ExchangeServer): the OTC payment methods of each account
 * (NewTradeSystemApi /spot/otc/user/payMethod). Each of the OTC group's payment methods asks for
 * the same fields (the holder's name and the account number); adding, editing or deleting one
 * takes the auth token of a passed security verification (SecurityCentre) in "mfas". An account's
 * methods can be switched on and off, and its method ids answer the OTC group's payMethod/check.
 */
package exchange;

import static exchange.Call.obj;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.mockwebserver.MockResponse;

/**
 * Keeps each account's saved OTC payment methods in a Book held by the run's State, keyed by
 * account uuid, with ids drawn from one shared counter. Every method asks for the same two fields,
 * and a post missing either, after trimming, is refused. Adding, editing and deleting each consume
 * a one-time verification token from "mfas", which must be bound to the calling account. After an
 * add, a delete or an on/off switch, checked() republishes the method ids of the switched-on
 * entries into the OTC market's accountPayMethods, which is where payMethod/check reads them.
 */
public final class OtcPayments implements ExchangeServer.Group {

    private static final Gson GSON = new Gson();
    /** fieldId, name, hint of the fields every method asks for */
    private static final String[][] FIELDS = {
            {"userName", "Name", "The account holder's name"},
            {"accountNo", "Account number", "The account number"},
    };

    /** One saved payment method of an account. */
    public static final class Saved {
        public final int id;
        public final int methodId;
        public final Map<String, String> values;
        public volatile boolean show = true;

        Saved(int id, int methodId, Map<String, String> values) {
            this.id = id;
            this.methodId = methodId;
            this.values = values;
        }
    }

    /** account uuid -> its saved payment methods */
    public static final class Book {
        final AtomicInteger nextId = new AtomicInteger(1);
        public final Map<String, List<Saved>> byAccount = new ConcurrentHashMap<>();

        public List<Saved> of(State.Account account) {
            return byAccount.computeIfAbsent(account.uuid, k -> new CopyOnWriteArrayList<>());
        }
    }

    public static Book book(State state) {
        return state.part(Book.class, Book::new);
    }

    @Override
    public void register(ExchangeServer server) {
        // the fields a method asks for, empty
        server.route("GET", "/spot/otc/user/payMethod", call -> {
            call.account();
            return call.ok(fields(Integer.parseInt(call.need("id")), Map.of()));
        });
        server.route("GET", "/spot/otc/user/payMethod/list", call -> {
            Otc.Market market = Otc.market(call.state);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Saved saved : book(call.state).of(call.account())) rows.add(detail(market, saved));
            return call.ok(rows);
        });
        server.route("POST", "/spot/otc/user/payMethod/add", call -> {
            State.Account account = call.account();
            int methodId = Integer.parseInt(call.need("methodId"));
            if (!Otc.market(call.state).payMethods.containsKey(methodId)) return call.error(400, "Unknown payment method");
            Map<String, String> values = values(call);
            if (values == null) return call.error(400, "Fill in every field");
            if (!verified(call, account)) return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the payment method first");
            Book book = book(call.state);
            Saved saved = new Saved(book.nextId.getAndIncrement(), methodId, values);
            book.of(account).add(saved);
            checked(call.state, account);
            return call.ok(saved.id);
        });
        server.route("POST", "/spot/otc/user/payMethod/update", call -> {
            State.Account account = call.account();
            Saved saved = saved(call, account);
            Map<String, String> values = values(call);
            if (saved == null || values == null) return call.error(400, "Fill in every field");
            if (!verified(call, account)) return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the payment method first");
            saved.values.putAll(values);
            return call.ok(saved.id);
        });
        server.route("POST", "/spot/otc/user/payMethod/delete", call -> {
            State.Account account = call.account();
            Saved saved = saved(call, account);
            if (saved == null) return call.error(400, "No such payment method");
            if (!verified(call, account)) return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the deletion first");
            book(call.state).of(account).remove(saved);
            checked(call.state, account);
            return call.ok(true);
        });
        server.route("POST", "/spot/otc/user/payMethod/on", call -> show(call, true));
        server.route("POST", "/spot/otc/user/payMethod/off", call -> show(call, false));
    }

    private static MockResponse show(Call call, boolean show) {
        State.Account account = call.account();
        Saved saved = saved(call, account);
        if (saved == null) return call.error(400, "No such payment method");
        saved.show = show;
        checked(call.state, account);
        return call.ok(true);
    }

    private static Saved saved(Call call, State.Account account) {
        String id = call.need("id");
        return book(call.state).of(account).stream()
                .filter(s -> String.valueOf(s.id).equals(id)).findFirst().orElse(null);
    }

    /** The posted fields' values by field id; null when one of the fields is left empty. */
    private static Map<String, String> values(Call call) {
        List<Map<String, Object>> posted = GSON.fromJson(call.need("fields"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        Map<String, String> values = new ConcurrentHashMap<>();
        for (Map<String, Object> field : posted) {
            Object value = field.get("value");
            if (field.get("fieldId") != null && value != null && !value.toString().trim().isEmpty()) {
                values.put(field.get("fieldId").toString(), value.toString().trim());
            }
        }
        for (String[] field : FIELDS) if (!values.containsKey(field[0])) return null;
        return values;
    }

    /** Takes the auth token in the call's "mfas" once: whether the account passed a verification for it. */
    private static boolean verified(Call call, State.Account account) {
        Object mfas = call.json().get("mfas");
        Object token = mfas instanceof Map ? ((Map<?, ?>) mfas).get("authToken") : null;
        return token != null && call.state.part(SecurityCentre.Verifications.class, SecurityCentre.Verifications::new)
                .passed.remove(token.toString(), account);
    }

    /** The ids of the account's switched-on methods, as the OTC group's payMethod/check reads them. */
    private static void checked(State state, State.Account account) {
        List<Integer> ids = new ArrayList<>();
        for (Saved saved : book(state).of(account)) if (saved.show) ids.add(saved.methodId);
        Otc.market(state).accountPayMethods.put(account.uuid, ids);
    }

    private static List<Map<String, Object>> fields(int methodId, Map<String, String> values) {
        List<Map<String, Object>> fields = new ArrayList<>();
        for (int i = 0; i < FIELDS.length; i++) {
            fields.add(obj("copyable", "true", "fieldId", FIELDS[i][0], "fieldType", "text", "index", i,
                    "maxLength", 64, "name", FIELDS[i][1], "remindWord", FIELDS[i][2], "required", "true",
                    "value", values.get(FIELDS[i][0]), "valueType", "text"));
        }
        return fields;
    }

    private static Map<String, Object> detail(Otc.Market market, Saved saved) {
        String[] method = market.payMethods.get(saved.methodId);
        return obj("id", String.valueOf(saved.id), "bankAddress", null, "bankName", "",
                "bankNumber", saved.values.get("accountNo"), "bankType", saved.methodId, "color", method[1],
                "show", String.valueOf(saved.show), "payMethodName", method[0], "qrCode", null,
                "userName", saved.values.get("userName"), "modelFieldsList", fields(saved.methodId, saved.values));
    }
}
