/*
 * Stand-in for the exchange's server (see ExchangeServer): the Me page's corner badges (MeApi
 * /uc/customer/private/v1/myPage/userCornerList): the badges the platform puts on the page's
 * entries (by their key, e.g. "referrals"), in the order of their priority, for a signed-in account.
 */
package exchange;

import static exchange.Call.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Me implements ExchangeServer.Group {

    /** The platform's badges: entry key -> badge text; an entry's priority is the order it was put in. */
    public static final class Corners {
        public final Map<String, String> byKey = new ConcurrentHashMap<>();
        final Map<String, Integer> priority = new ConcurrentHashMap<>();

        public void put(String key, String content) {
            priority.putIfAbsent(key, priority.size() + 1);
            byKey.put(key, content);
        }
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/customer/private/v1/myPage/userCornerList", call -> {
            call.account();
            Corners corners = corners(call.state);
            List<Object> shown = new ArrayList<>();
            corners.byKey.keySet().stream().sorted(Comparator.comparing(corners.priority::get)).forEach(key ->
                    shown.add(obj("id", corners.priority.get(key), "vajraKey", key,
                            "priority", corners.priority.get(key), "cornerContent", corners.byKey.get(key))));
            return call.ok(shown);
        });
    }

    public static Corners corners(State state) {
        return state.part(Corners.class, Corners::new);
    }
}
